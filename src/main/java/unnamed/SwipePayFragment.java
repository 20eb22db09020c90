/*
 * Shows the swipe-to-pay screen for a payment that a PaymentDialog configures, and validates the
 * payment with the server once the user confirms the swipe. show builds the fragment with its
 * config, reference and PIN, then puts it in place of the activity content. onViewCreated binds
 * the toolbar, the swipe view and any custom content from the config's view factory. A confirmed
 * swipe calls validate: success hands the response to the config's verified listener and
 * dismisses, and failure resets the swipe progress through the handler and shows an error dialog.
 */
package unnamed;

import com.google.gson.JsonObject;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.priralor.android.R;
import com.priralor.android.api.CallbackOfResponse;
import com.priralor.android.api.Indicator;
import com.priralor.android.api.ProgressIndicator;
import com.priralor.android.api.Response;
import com.priralor.android.api.v5.ValidatePayload;
import com.priralor.android.custom.views.SwipePayView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.support.v4.app.FragmentTransaction;

public class SwipePayFragment extends BaseFragment implements SwipePayView.SwipeListener {

    public Toolbar toolbar;
    public SwipePayView swipePayView;
    /**
     * Given by show through setConfig and not kept in saved state; onViewCreated dismisses when it
     * is null.
     */
    public PaymentDialog config;
    /**
     * Handles only message 100, which postDismissMessage sends to reset the swipe view's progress;
     * other codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case (100): {
                    swipePayView.resetProgress();
                    break;
                }
            }
        }
    };
    /**
     * Reference of payment
     */
    public String reference;
    /**
     * Account PIN
     */
    public String pin;


    public final void validate() {

        ProgressIndicator progressIndicator = Indicator.createDialog(getContext(), false);
        final CallbackOfResponse<JsonObject> callback = new CallbackOfResponse<JsonObject>(getContext(), progressIndicator) {
            @Override
            public void onFailure(Response<JsonObject> errorBodyResponse) {
                // Either a context or an activity is enough to go on; only a fully detached
                // fragment returns early, and its swipe progress is then not reset.
                if (getContext() == null && getActivity() == null)
                    return;
                dismissProgress(SwipePayFragment.this);
                // The title is picked by the first check that matches, in this order: the response
                // code, then "insufficient funds" in the lower-cased message, then a further
                // message check, and a general title otherwise.
                ErrorDialog errorDialog = ErrorDialog.newInstance("".equals(errorBodyResponse.getCode()) ? getString(R.string.error_title_daily_transaction_limit_exceeded) : errorBodyResponse.getMessage().toLowerCase().contains("insufficient funds")
                        ? getString(R.string.error_insufficient_funds) : errorBodyResponse.getMessage().toLowerCase().contains("") ? getString(R.string.error_title_validation) : getString(R.string.error_message_general),
                        "".equals(errorBodyResponse.getCode()) || errorBodyResponse.getMessage().toLowerCase().contains("insufficient funds") || "".equals(errorBodyResponse.getCode()) || errorBodyResponse.getMessage().toLowerCase().contains("") ?
                                errorBodyResponse.getMessage() : getString(R.string.error_message_general));
                errorDialog.show(getFragmentManager());
                onPaymentFailed();
            }

            @Override
            public void onSuccess(Response<JsonObject> errorBodyResponse) {
                if (getContext() == null && getActivity() == null) {
                    return;
                }
                // A null body is replaced with an empty JsonObject so the verified listener always
                // receives data.
                if (errorBodyResponse.getData() == null) {
                    errorBodyResponse.setData(new JsonObject());
                }
                // Without a verified listener the fragment still dismisses, so the response goes
                // nowhere.
                if (getConfig(SwipePayFragment.this).verifiedListener != null) {
                    getConfig(SwipePayFragment.this).verifiedListener.onVerified(getConfig(SwipePayFragment.this), errorBodyResponse);
                }
                dismiss();

            }
        };
        // config must be set here. usePin picks between the two validation endpoints, but the PIN
        // is in the payload either way.
        ValidatePayload payload = ValidatePayload.create(config.verificationToken, pin, reference);
        (config.usePin ? kpayApi.validateWithPin(payload) : kpayApi.validateWithoutPin(payload)).enqueue(callback);
    }

    public void loadImage(final ImageView imageView, String slug) {
        if (imageView != null) {
            // A null view skips the request. DiskCacheStrategy.ALL caches both the source image
            // and the resized result.
            DrawableTypeRequest imageRequest = Glide.with(getContext()).load(ImageUrlBuilder.thumbnailUrl(slug));
            imageRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
            imageRequest.into(imageView);
        }
    }

    public void loadUserImage(final ImageView imageView, String slug) {
        if (imageView != null) {
            // Glide.with(this) ties the request to this fragment's lifecycle; loadImage passes the
            // context instead. The placeholder shows while loading, and the circle transform crops
            // the result round.
            DrawableTypeRequest imageRequest = Glide.with(this).load(ImageUrlBuilder.thumbnailUrl(slug));
            imageRequest.placeholder(R.drawable.ic_default_user);
            imageRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
            imageRequest.transform(new CircleTransform(getContext()));
            imageRequest.into(imageView);
        }
    }

    /**
     * Records a payment the server refused; the thumb is already back at its start, so the user
     * can swipe again or go back.
     */
    public final void onPaymentFailed() {
        trackEvent(AnalyticsTracker.buttonClick("Swipe to pay screen", "Payment failed"));
    }

    /**
     * Posts the message that resets the swipe view's progress
     */
    public final void postDismissMessage() {
        // The message is queued on the handler's looper instead of resetting the view right away.
        Message message = this.handler.obtainMessage(100);
        this.handler.sendMessage(message);
    }


    /**
     * Set configuration
     *
     * @param config Payment Configuration
     */
    public void setConfig(PaymentDialog config) {
        this.config = config;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    /**
     * Sets title of the toolbar
     *
     * @param title Title of the toolbar
     */
    public void setTitle(CharSequence title) {
        // Valid only after bindViews, since toolbar is null until then.
        this.toolbar.setTitle(title);
    }

    /**
     * Transaction reference
     *
     * @param reference Transaction reference
     */
    public void setReference(String reference) {
        this.reference = reference;
    }

    /**
     * Binds views
     */
    public final void bindViews(View view) {
        this.toolbar = (Toolbar) view.findViewById(R.id.swipe_toolbar);
        this.swipePayView = (SwipePayView) view.findViewById(R.id.swipe_to_pay);
        this.swipePayView.setSwipeListener(this);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        FrameLayout container = (FrameLayout) view.findViewById(R.id.container);
        // The view factory is optional; without it, or when it returns null, the container stays
        // empty.
        PaymentDialog.SwipeContentFactory factory = config.viewFactory;
        View child = factory != null ? factory.createView(this, inflater, container) : null;
        if (child != null) container.addView(child);
    }

    /**
     * Swipe listener
     */
    @Override
    public void onSwipeMove() {

    }

    @Override
    public void onSwipeCancelled() {

    }

    /**
     * Swipe confirmed
     */
    @Override
    public void onSwipeConfirmed() {
        validate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_swipe_to_pay_new, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the arguments under "args" when both they and outState exist. The config,
        // reference and PIN fields are not saved.
        if ((outState != null) && (getArguments() != null)) outState.putBundle("args", getArguments());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment the system recreated has lost its config (listeners and view factory can't
        // be saved), so it goes back to the code screen.
        if (config == null) {
            dismiss();
            return;
        }
        bindViews(view);
    }

    public static SwipePayView getSwipePayView(SwipePayFragment fragment) {
        return fragment.swipePayView;
    }

    public static PaymentDialog getConfig(SwipePayFragment fragment) {
        return fragment.config;
    }

    public static void dismissProgress(SwipePayFragment fragment) {
        fragment.postDismissMessage();
    }

    public static void show(PaymentDialog paymentDialog, String ref, String pin) {
        // paymentDialog supplies both the host activity and the config, so it must return a
        // non-null activity here.
        FragmentActivity activity = paymentDialog.getBaseActivity();
        SwipePayFragment fragment = new SwipePayFragment();
        fragment.setConfig(paymentDialog);
        fragment.setReference(ref);
        fragment.setPin(pin);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // animationsFor must return at least four resource ids, in setCustomAnimations order:
        // enter, exit, pop enter, pop exit.
        int[] animations = ScreenInsets.animationsFor(activity);
        transaction.setCustomAnimations(animations[0], animations[1], animations[2], animations[3]);
        // Added to the back stack when allowed, so back brings the previous content back.
        if (transaction.isAddToBackStackAllowed()) transaction.addToBackStack(null);
        // Replaces whatever is in the activity's content view, and is tagged with PaymentDialog's
        // class name.
        transaction.replace(android.R.id.content, fragment, PaymentDialog.class.getName());
        // Commits even after the activity has saved its state; if the activity is then restored,
        // this transaction can be lost.
        transaction.commitAllowingStateLoss();

    }

}
