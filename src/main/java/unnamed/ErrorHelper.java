package unnamed;

import rx.Observer;
import rx.exceptions.Exceptions;

/** RxJava 1's rx.exceptions.Exceptions under the name the Rx pieces use. */
public final class ErrorHelper {
    public static Throwable getFinalCause(Throwable e) { return Exceptions.getFinalCause(e); }
    public static void addCause(Throwable e, Throwable cause) { Exceptions.addCause(e, cause); }
    public static void throwIfFatal(Throwable t) { Exceptions.throwIfFatal(t); }

    /** Rethrows a fatal error, else hands it, with the value being delivered, to the observer's onError. */
    public static void throwOrReport(Throwable t, Converter<?> o, Object value) {
        Exceptions.throwIfFatal(t);
        o.onError(OnErrorWrapper.wrapOnError(t, value));
    }

    public static void handleDeliveryError(Throwable t, Observer<?> o, Object value) {
        Exceptions.throwOrReport(t, o, value);
    }
}
