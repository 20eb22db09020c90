/*
 * Null-tolerant equality test and a factory wrapping any value in a ValueWrapper.
 */
package unnamed;

public final class Values {

  public static boolean equal(Object wrapper, Object car) {
    return wrapper == car || wrapper != null && wrapper.equals(car);
  }

  public static ValueWrapper wrap(Object car){
    return new ValueWrapper(car, null);
  }
}
