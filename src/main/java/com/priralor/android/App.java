/*
 * Sets up the process-wide application object. On creation it stores itself as a static singleton,
 * registers one activity-lifecycle tracker, builds two dependency-injection components in a fixed
 * order, and wraps the default crash handler so crashes are reported before the earlier handler
 * runs. The nested tracker turns per-activity pause and resume events into app-level foreground
 * and background changes, using a 500 ms grace delay, and notifies registered listeners. When the
 * app returns after more than 180 seconds away, the tracker shows a session-timeout dialog that
 * sends the user to the login screen.
 */
package com.priralor.android;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.priralor.android.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.AppComponent;
import unnamed.AppLog;
import unnamed.AppModule;
import unnamed.BaseComponent;
import unnamed.CrashReporter;
import unnamed.DaggerAppComponent;
import unnamed.DaggerBaseComponent;

public class App extends Application {
    /**
     * Null until onCreate runs, so getInstance returns null before the application object exists.
     */
    public static App instance;
    /**
     * The tracker registered in onCreate; other code can add listeners to it or read isForeground
     * from it.
     */
    public ForegroundTracker foregroundTracker;
    public AppComponent appComponent;

    /**
     * Built first in onCreate, because appComponent takes its context from this component.
     */
    public BaseComponent baseComponent;

    public static App getInstance() {
        return instance;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else, so code run later in onCreate can already reach the app
        // through getInstance.
        instance = this;
        // The one tracker of the app: a second registered tracker would show the session-timeout
        // dialog a second time on the same resume.
        registerActivityLifecycleCallbacks(
                foregroundTracker = new ForegroundTracker()
        );

        DaggerBaseComponent.Builder builder = DaggerBaseComponent.builder();

        builder.appModule(new AppModule(this));
        baseComponent = builder.build();

        // Must stay after baseComponent is built, since its context comes from
        // baseComponent.getContext().
        AppComponent.Builder builder1 = DaggerAppComponent.builder();
        builder1.context(baseComponent.getContext());
        appComponent = builder1.build();

        // Captured before the replacement is installed, so the earlier handler still receives
        // every crash after it has been reported.
        Thread.UncaughtExceptionHandler preUEH = Thread.getDefaultUncaughtExceptionHandler();

        // Report the crash, then hand it on to the previous handler
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            CrashReporter.logException(e);

            if (preUEH != null)
                preUEH.uncaughtException(thread, e);
        });
    }

    /**
     * The app counts as foreground from a resume until 500 ms pass after a pause with no resume in
     * between. Moving between activities pauses one and resumes the next inside that window, so it
     * reports neither a background nor a foreground change.
     */
    public static class ForegroundTracker implements ActivityLifecycleCallbacks {
        /**
         * Set only through getInstance or createInstance.
         */
        public static ForegroundTracker instance = null;

        public interface ForegroundListener {
            void onForeground();
            void onBackground();
        }

        /**
         * Starts as paused and not foreground, so the first resume counts as coming to the
         * foreground.
         */
        public boolean paused = true;
        public boolean foreground = false;

        /**
         * Built without a looper argument, so it binds to the thread that creates the tracker.
         * Created in onCreate, that is the main thread, where lifecycle callbacks also run.
         */
        public Handler handler = new Handler();
        /**
         * Copy-on-write, so a listener can add or remove listeners while they are being notified.
         */
        public List<ForegroundListener> listeners = new CopyOnWriteArrayList<>();
        /**
         * Keeps the last posted check so that a later pause or a resume can cancel it.
         */
        public Runnable backgroundCheck;
        public long resumedTime;
        /**
         * Wall-clock millis of the latest pause; it stays 0 until the first pause, and the timeout
         * check relies on this to skip the first launch.
         */
        public long pausedTime;
        public static final String TAG = ForegroundTracker.class.getName();

        static {
            new ArrayList<>();
        }

        public static ForegroundTracker getInstance(Application app) {
            if (instance == null)
                createInstance(app);

            return instance;
        }

        /**
         * Registers only when no instance exists, so repeated calls never add duplicate callbacks.
         */
        public static ForegroundTracker createInstance(Application app) {
            if (instance == null) {
                instance = new ForegroundTracker();
                app.registerActivityLifecycleCallbacks(instance);
            }
            return instance;
        }

        public boolean isForeground() {
            return foreground;
        }

        public final void setResumedTime(long time){
            resumedTime = time;
        }

        public final void setPausedTime(long time){
            pausedTime = time;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            paused = true;
            long time = System.currentTimeMillis();
            setPausedTime(time);

            // Cancels an earlier pending check so only one check is queued at a time.
            if (backgroundCheck != null)
                handler.removeCallbacks(backgroundCheck);

            // The app counts as backgrounded only if no activity resumes within 500 ms
            handler.postDelayed(backgroundCheck = () -> {
                // Both flags are read again when the check fires; a resume in the meantime clears
                // paused, and the change is then skipped.
                if (foreground && paused) {
                    foreground = false;
                    AppLog.debug(TAG, "went background");
                    for (ForegroundListener listener : listeners) {
                        // Each listener runs in its own try, so one that throws does not stop the
                        // rest from being told.
                        try {
                            listener.onBackground();
                        } catch (Exception exc) {
                            AppLog.error(TAG, "Listener threw exception!: " + exc.toString());
                        }
                    }
                } else {
                    AppLog.debug(TAG, "still foreground");
                }
            }, 500);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            paused = false;

            // True on the first resume and after the delayed check has marked the app as
            // background.
            boolean wasBackground = !foreground;
            foreground = true;

            if (backgroundCheck != null) {
                // Cancels the pending check, so a quick switch between activities never reports
                // background.
                handler.removeCallbacks(backgroundCheck);
            }

            if (wasBackground) {
                long time = System.currentTimeMillis();
                // Updated only on a real return to the foreground, so resumedTime minus pausedTime
                // is the time spent away plus the 500 ms grace.
                setResumedTime(time);
                AppLog.debug(TAG, "went foreground");

                for (ForegroundListener listener : listeners) {
                    try {
                        listener.onForeground();
                    } catch (Exception exc) {
                        AppLog.error(TAG, "Listener threw exception!: " + exc.toString());
                    }
                }
                // After more than 3 minutes in the background the session is over
                long difference = resumedTime - pausedTime;
                // toSeconds truncates. A pause at 1,000,000 ms and a resume at 1,200,000 ms give
                // 200 s, which shows the dialog, while 180,999 ms gives 180 s, which does not.
                long seconds = TimeUnit.MILLISECONDS.toSeconds(difference);
                // A pausedTime of 0 means no pause has happened yet, so a cold start never times
                // out. The class-name check keeps the dialog off the login screen itself.
                if(seconds > 180 && pausedTime != 0 && !activity.getClass().getSimpleName().equals("LoginActivity")) {
                    final Dialog customAlertDialog = new Dialog(activity);
                    customAlertDialog.setContentView(R.layout.custom_alert_dialog);
                    TextView dialogTitle = customAlertDialog.findViewById(R.id.dialog_title);
                    TextView alertMessage = customAlertDialog.findViewById(R.id.alertMessage);
                    dialogTitle.setText(R.string.user_session_timeout);
                    alertMessage.setText(R.string.user_has_been_logged_out);
                    Button okButton = customAlertDialog.findViewById(R.id.alert_dialog_ok_button);
                    // finishAffinity closes this activity and those below it in its task, so back
                    // cannot return to the screens of the ended session.
                    okButton.setOnClickListener(view -> {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        customAlertDialog.dismiss();
                        activity.startActivity(intent);
                        activity.finishAffinity();
                    });
                    // Cancelling with back or an outside touch takes the same path as OK, so
                    // leaving the dialog always leads to login.
                    customAlertDialog.setOnCancelListener(dialogInterface -> {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        customAlertDialog.dismiss();
                        activity.startActivity(intent);
                        activity.finishAffinity();
                    });
                    customAlertDialog.show();
                }
            } else {
                AppLog.debug(TAG, "still foreground");
            }

        }

        /**
         * Only pause and resume drive the state; the other lifecycle callbacks do nothing.
         */
        @Override
        public void onActivityDestroyed(Activity activity) {

        }


        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }


        @Override
        public void onActivityStarted(Activity activity) {

        }


        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }
    }
}
