/*
 * Gives every screen fragment the app-wide Session and KpayApi, read from the App component when
 * the fragment object is constructed, plus a progress dialog built on attach. Titles, navigation,
 * the keyboard and fragment display are forwarded to the host activity, which must be a
 * BaseActivity. Errors appear in an ErrorDialog, and tracking goes through the repository's
 * tracker. The helpers call getActivity and getContext without checks, so the fragment must be
 * attached when they run.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.google.gson.JsonObject;
import com.priralor.android.App;
import com.priralor.android.R;
import com.priralor.android.api.Indicator;
import com.priralor.android.api.KpayApi;
import com.priralor.android.api.ProgressIndicator;
import com.priralor.android.api.Response;
import com.priralor.android.api.Session;
import com.priralor.android.ui.base.BaseActivity;

/**
 * Base of the screen fragments: the session and the API from the app's component, a progress
 * dialog for API calls, and the title, navigation, keyboard, error and tracking helpers, most of
 * which go through the hosting BaseActivity.
 */
public class BaseFragment extends Fragment {
    /**
     * Field initializers run in the constructor, so App.getInstance must already exist whenever
     * any fragment is created, including when Android recreates one.
     */
    public Session session = getAppComponent().getSession();
    public KpayApi kpayApi = getAppComponent().getKpayApi();
    /**
     * A progress dialog to hand to API callbacks; made when the fragment is attached.
     */
    public ProgressIndicator progressIndicator;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Rebuilt on every attach with the new context, so the field always refers to a dialog
        // made for the current host.
        progressIndicator = Indicator.createDialog(context, false);
    }

    public AppComponent getAppComponent() {
        return App.getInstance().getAppComponent();
    }

    public BaseActivity getBaseActivity() {
        // The cast throws ClassCastException if the host is not a BaseActivity, and every
        // forwarding helper below depends on it.
        return (BaseActivity) getActivity();
    }

    /**
     * The root view; unlike getView it throws when there is none yet.
     */
    public View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view");
        }
        return view;
    }

    /**
     * The string resource as a title in the app's title font (see BaseActivity.formatTitle).
     */
    public CharSequence getStringResource(int resId) {
        return formatTitle(getString(resId));
    }

    public CharSequence formatTitle(String title) {
        return getBaseActivity().formatTitle(title);
    }

    public void setToolbarTitle(int resId) {
        getBaseActivity().setToolbarTitle(resId);
    }

    /**
     * Colours the status bar with a colour resource, from Lollipop on.
     */
    public void setStatusBarColor(int colorRes) {
        // Window.setStatusBarColor exists only from API 21, so older devices keep their status bar
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), colorRes));
        }
    }

    /**
     * Shows the fragment in the activity's R.id.container (see BaseActivity.showFragment).
     */
    public void showFragment(Fragment fragment, boolean addToBackStack) {
        getBaseActivity().showFragment(fragment, addToBackStack);
    }

    /**
     * Puts the fragment into the activity's view with the given id, in place of the one there,
     * with enter/exit animations for the change and its reversal. The tag is the fragment's class
     * name.
     */
    public void replaceFragment(int containerId, Fragment fragment, int enter, int exit, int popEnter, int popExit, boolean addToBackStack) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        // Using the class name as the tag lets the fragment be found later with findFragmentByTag
        // under that name.
        transaction.replace(containerId, fragment, fragment.getClass().getName());
        if (addToBackStack) {
            // The back stack entry has no name; popping it brings back the previous fragment with
            // the popEnter and popExit animations.
            transaction.addToBackStack(null);
        }
        // commit is asynchronous and throws if it is called after the activity has saved its
        // state.
        transaction.commit();
    }

    /**
     * Takes this fragment off the screen by popping the back stack entry that showed it.
     */
    public void dismiss() {
        // Pops whatever entry is on top. That removes this fragment only when its own transaction
        // was the last one added.
        getFragmentManager().popBackStack();
    }

    public void navigateBack() {
        getBaseActivity().navigateBack();
    }

    public void hideKeyboard() {
        getBaseActivity().hideKeyboard();
    }

    /**
     * Shows the message of a failed API response in an error dialog.
     */
    public void handleError(Response<JsonObject> response) {
        // Only the message is shown; the response's data is not used.
        showError(response.getMessage());
    }

    public void showError(String message) {
        // Shown through getFragmentManager, so the dialog belongs to the same fragment manager as
        // this fragment.
        ErrorDialog.newInstance(getString(R.string.base_error_title), message).show(getFragmentManager());
    }

    public void trackScreen(String screenName) {
        getAppComponent().getRepository().tracker.trackScreen(screenName);
    }

    public void trackEvent(AnalyticsTracker event) {
        getAppComponent().getRepository().tracker.trackEvent(event);
    }
}
