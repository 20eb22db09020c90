/*
 * Draws the signed-in user's KYC level, limits and step rows from UserData, and lets each row open
 * its step. onViewCreated wires the row clicks once. onResume draws the cached user at once, then
 * asks the server for a fresh copy and draws again when UpdateUserCallback reports the update.
 * showLevel fills every view from one UserData, using stepState and showStep for the four step
 * rows. openStep puts a step screen into the container.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.priralor.android.R;
import com.priralor.android.api.UpdateUserCallback;
import com.priralor.android.api.model.UserData;

/**
 * The account's level (Lite, Classic, Premium) with the transaction limits the server gives it, and the
 * verification steps that raise it: profile photo, BVN, government ID and proof of address, each
 * with its state. A step opens its own screen; "upgrade your account" walks through the photo and
 * the steps after it ("open_next_fragment" names the next one). The user is reloaded on every
 * resume, so a step just taken shows its new state.
 */
public class TransactionLimitFragment extends BaseFragment {
    /**
     * The highest KYC level.
     */
    public static final int LEVEL_PREMIUM = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transaction_limit_content, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each tap opens a new instance of that row's step screen.
        view.findViewById(R.id.uploadProfilePicture).setOnClickListener(v -> openStep(new ProfileVerificationFragment()));
        view.findViewById(R.id.verifyBvn).setOnClickListener(v -> openStep(new BvnVerificationFragment()));
        view.findViewById(R.id.uploadId).setOnClickListener(v -> openStep(new IdVerificationFragment()));
        view.findViewById(R.id.verifyAddressText).setOnClickListener(v -> openStep(new AddressVerificationFragment()));
        // Starts at the profile photo screen and passes the BVN screen's class name as the step to
        // open next.
        view.findViewById(R.id.upgradeYourAccount).setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putString("open_next_fragment", BvnVerificationFragment.class.getName());
            Fragment firstStep = new ProfileVerificationFragment();
            firstStep.setArguments(args);
            openStep(firstStep);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("Transaction limit");
        // Draws from the cached session user right away, so the screen shows values while the
        // request runs.
        showLevel(session.user());
        kpayApi.getUser(session.user().phone).enqueue(new UpdateUserCallback(getContext(), null, session) {
            @Override
            public void onUpdated() {
                // The reply may arrive after the view is gone, and showLevel calls requireView,
                // which would throw; so it runs only while a view exists. The user is read from
                // the session again, not from a captured copy.
                if (getView() != null) showLevel(TransactionLimitFragment.this.session.user());
            }
        });
    }

    public final void showLevel(UserData user) {
        View view = requireView();
        ((TextView) view.findViewById(R.id.accountType)).setText(user.kycLevel());
        ((RatingBar) view.findViewById(R.id.accountStars)).setRating(user.kycLevel);
        ((TextView) view.findViewById(R.id.transactionLimits)).setText(getString(R.string.profile_transaction_limits,
                CurrencyFormatter.parseNaira(user.maximumDailyLimit), CurrencyFormatter.parseNaira(user.maximumTransactionAmount),
                CurrencyFormatter.parseNaira(user.payoutLimit)));
        ((TextView) view.findViewById(R.id.upgradeInfo)).setText(user.kycLevel >= LEVEL_PREMIUM
                ? R.string.account_limit_info_highest : R.string.account_limit_info_upgrade);
        // Level 3 or above hides the upgrade button; level 2, for example, shows it along with the
        // upgrade text.
        view.findViewById(R.id.upgradeYourAccount).setVisibility(user.kycLevel >= LEVEL_PREMIUM ? View.GONE : View.VISIBLE);

        // The photo and BVN steps have no pending state: a non-blank logoUrl or bvn counts as
        // done.
        showStep(view, R.id.uploadProfilePicture, R.string.account_step_profile_photo,
                StringUtils.isBlank(user.logoUrl) ? R.string.account_step_not_done : R.string.account_step_done);
        showStep(view, R.id.verifyBvn, R.string.account_step_bvn,
                StringUtils.isBlank(user.bvn) ? R.string.account_step_not_done : R.string.account_step_done);
        // The ID and address steps are done when the confirmed value exists, and pending when only
        // the temp value does.
        showStep(view, R.id.uploadId, R.string.account_step_id,
                stepState(user.getGovernment_issuedId() != null, user.getTempGovernment_issuedId() != null));
        showStep(view, R.id.verifyAddressText, R.string.account_step_address,
                stepState(user.getUserAddress() != null, user.getTempUserAddress() != null));
    }

    /**
     * A confirmed step is done; one the user sent that is not yet confirmed is pending.
     */
    public final int stepState(boolean confirmed, boolean pending) {
        // Confirmed wins: (true, true) is done, (false, true) is pending, (false, false) is not
        // done.
        return confirmed ? R.string.account_step_done : pending ? R.string.account_step_pending : R.string.account_step_not_done;
    }

    /**
     * Fills one row with the account_step_row string, built from the step's title and its state
     * text.
     */
    public final void showStep(View view, int rowId, int titleRes, int stateRes) {
        ((TextView) view.findViewById(rowId)).setText(getString(R.string.account_step_row, getString(titleRes), getString(stateRes)));
    }

    /**
     * Every step goes into R.id.container with the same four animations.
     */
    public final void openStep(Fragment step) {
        replaceFragment(R.id.container, step, R.anim.enter_from_right, R.anim.exit_from_left,
                R.anim.enter_from_left, R.anim.exit_from_right, true);
    }
}
