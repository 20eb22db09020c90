package unnamed;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

/** RxJava 1's RxJavaPlugins, whose error handler renders onNext values for error messages. */
public final class PluginHooks {
    public static final PluginHooks INSTANCE = new PluginHooks();

    public static PluginHooks getInstance() { return INSTANCE; }

    public ErrorRenderer getErrorHandler() { return new ErrorRenderer(RxJavaPlugins.getInstance().getErrorHandler()); }

    public static final class ErrorRenderer {
        public final RxJavaErrorHandler handler;
        public ErrorRenderer(RxJavaErrorHandler handler) { this.handler = handler; }
        public String renderValue(Object value) { return handler.handleOnNextValueRendering(value); }
    }
}
