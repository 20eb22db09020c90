/*
 * Gathers what binding code shares: the ServiceBinder from getInstance, an application context,
 * the handler that runs callbacks and timeouts, the bind timeout, and one lock object. Static
 * accessors hand each of these to callers holding the supervisor.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

/** Keeps the service bindings of the process (Play services' GmsClientSupervisor): the binder, context, handler, timeout and lock. */
public class ServiceSupervisor {
    public final Context context;
    public final Handler handler;
    public final ServiceBinder tracker = ServiceBinder.getInstance();
    public final long bindTimeout;
    public final Object lock = new Object();

    public ServiceSupervisor(Context context, Handler handler, long bindTimeout) {
        // Keeping the application context instead of the one passed in means the supervisor never
        // holds on to an Activity.
        this.context = context.getApplicationContext();
        this.handler = handler;
        this.bindTimeout = bindTimeout;
    }

    public static ServiceBinder getTracker(ServiceSupervisor s) { return s.tracker; }
    public static Context getContext(ServiceSupervisor s) { return s.context; }
    public static Handler getHandler(ServiceSupervisor s) { return s.handler; }
    public static long getBindTimeout(ServiceSupervisor s) { return s.bindTimeout; }
    public static Object getLock(ServiceSupervisor s) { return s.lock; }
}
