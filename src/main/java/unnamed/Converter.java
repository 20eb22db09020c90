/*
 * Implementations receive items through onNext and then end with either onError or onComplete.
 */
package unnamed;

/** An observer of T: values, then one error or completion. */
public interface Converter<T> {
    void onNext(T t);
    void onError(Throwable e);
    void onComplete();
}
