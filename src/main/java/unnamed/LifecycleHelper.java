/*
 * Keeps an app-defined lifecycle in step with the platform for activities and fragments that
 * implement LifecycleHolder. registerCallbacks hooks one ActivityCallbacks into the Application,
 * and each created FragmentActivity then gets FragmentEventCallbacks registered recursively on its
 * fragment manager. Those callbacks forward create, start and resume events, while a headless
 * LifecycleFragment child forwards pause, stop and destroy to its parent. On save-instance-state
 * and on stop, the activity and its whole fragment tree are set to CREATED through markState
 * rather than sent events. Objects that are not LifecycleHolders are skipped at every step.
 */
package unnamed;

import android.support.v4.app.FragmentTransaction;

import android.support.v4.app.FragmentManager;

import android.support.v4.app.Fragment;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.ReportFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;

public class LifecycleHelper {

    /**
     * Process-wide flag that keeps the callbacks from being registered on the Application more
     * than once.
     */
    public static AtomicBoolean callbacksRegistered = new AtomicBoolean(false);

    static public void dispatchActivityState(FragmentActivity activity, Lifecycle.State state) {
        dispatchStateToAll(activity, state);
    }

    static public void dispatchFragmentEvent(Fragment fragment, Lifecycle.Event event) {
        dispatchEvent(fragment, event);
    }

    /**
     * A null fragment is ignored as well, since instanceof is false for null.
     */
    static public void dispatchEvent(Fragment fragment, Lifecycle.Event event) {
        if (fragment instanceof LifecycleHolder) {
            ((LifecycleHolder) fragment)
                    .getLifecycle()
                    .handleLifecycleEvent(event);
        }
    }

    static public void registerCallbacks(Context context) {
        // getAndSet flips the flag atomically, so among racing or repeated calls only the first
        // sees false and goes on to register.
        if (callbacksRegistered.getAndSet(true)) {
            return;
        }

        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new ActivityCallbacks()
        );
    }

    /**
     * The activity is marked first, then its fragments from the top-level manager downwards.
     */
    static public void dispatchStateToAll(FragmentActivity activity, Lifecycle.State state) {
        dispatchObjectState(activity, state);

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        dispatchFragmentManagerState(fragmentManager, state);
    }

    static public void dispatchFragmentManagerState(FragmentManager fragmentManager, Lifecycle.State state) {
        // The code allows getFragments to return null or to hold null slots, and it skips both.
        Collection<Fragment> fragments = (Collection<Fragment>) fragmentManager.getFragments();

        if (fragments == null) {
            return;
        }

        for (Fragment fragment : fragments) {
            if (fragment == null) {
                continue;
            }
            dispatchObjectState(fragment, state);

            // Only added fragments have their child managers walked, so the recursion reaches
            // nested fragments of any depth but leaves out fragments that are not added.
            if (fragment.isAdded()) {
                dispatchFragmentManagerState(fragment.getChildFragmentManager(), state);
            }
        }
    }

    static public void dispatchObjectState(Object object, Lifecycle.State state) {
        if (object instanceof LifecycleHolder) {
            ((LifecycleHolder) object).getLifecycle().markState(state);
        }
    }

    /**
     * One instance is registered per process by registerCallbacks, and it shares a single
     * FragmentEventCallbacks across every activity.
     */
    static public class ActivityCallbacks
            extends ActivityLifecycleAdapter {
        final public FragmentEventCallbacks fragmentCallbacks = new FragmentEventCallbacks();

        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // The true flag makes the fragment callbacks fire also for fragments nested in child
            // fragment managers.
            if (activity instanceof FragmentActivity) {
                ((FragmentActivity) activity)
                        .getSupportFragmentManager()
                        .registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
            }
            // ReportFragment.injectIfNeededIn adds the architecture library's reporting fragment
            // to every created activity, FragmentActivity or not.
            ReportFragment.injectIfNeededIn(activity);
        }

        /**
         * Both saving state and stopping move the activity and all its fragments back to CREATED
         * through dispatchActivityState.
         */
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            if (activity instanceof FragmentActivity) {
                LifecycleHelper.dispatchActivityState(((FragmentActivity) activity), Lifecycle.State.CREATED);
            }
        }

        public void onActivityStopped(Activity activity) {
            if (activity instanceof FragmentActivity) {
                LifecycleHelper.dispatchActivityState(((FragmentActivity) activity), Lifecycle.State.CREATED);
            }
        }
    }

    /**
     * Forwards create, start and resume events for every fragment of a registered activity, nested
     * ones included.
     */
    static public class FragmentEventCallbacks
            extends FragmentManager.FragmentLifecycleCallbacks {
        public void onFragmentCreated(FragmentManager fragmentManager, Fragment fragment, Bundle savedInstanceState) {
            LifecycleHelper.dispatchFragmentEvent(fragment, Lifecycle.Event.ON_CREATE);
            // Only holder fragments get a reporting child, because only they can receive the
            // events it forwards.
            if (!(fragment instanceof LifecycleHolder)) {
                return;
            }

            // Attach a headless child fragment that reports pause, stop and destroy to its parent.
            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            // The tag lookup keeps a fragment from getting a second reporting child, for example
            // when its child manager already holds one restored from saved state.
            if (childFragmentManager.findFragmentByTag("android.arch.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
                FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
                transaction.add(new LifecycleFragment(), "android.arch.lifecycle.LifecycleDispatcher.report_fragment_tag");
                // commit schedules the add asynchronously, so the child joins after this callback
                // returns.
                transaction.commit();
            }
        }

        public void onFragmentResumed(FragmentManager fragmentManager, Fragment fragment) {
            LifecycleHelper.dispatchFragmentEvent(fragment, Lifecycle.Event.ON_RESUME);
        }

        public void onFragmentStarted(FragmentManager fragmentManager, Fragment fragment) {
            LifecycleHelper.dispatchFragmentEvent(fragment, Lifecycle.Event.ON_START);
        }
    }

    /**
     * Headless child fragment that relays its own destroy, pause and stop to its parent fragment,
     * calling super first in each hook.
     */
    static public class LifecycleFragment
            extends Fragment {
        public void onDestroy() {
            super.onDestroy();
            dispatchParentEvent(Lifecycle.Event.ON_DESTROY);
        }

        public void onPause() {
            super.onPause();
            dispatchParentEvent(Lifecycle.Event.ON_PAUSE);
        }

        public void onStop() {
            super.onStop();
            dispatchParentEvent(Lifecycle.Event.ON_STOP);
        }

        public void dispatchParentEvent(Lifecycle.Event event) {
            // getParentFragment is null when this fragment sits directly in an activity, and
            // dispatchEvent then does nothing.
            LifecycleHelper.dispatchFragmentEvent(getParentFragment(), event);
        }
    }
}
