package unnamed;

/** RxJava 1's rx.Producer under another name. */
public interface RequestHandler extends rx.Producer {
}
