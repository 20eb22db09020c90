/*
 * Shows the session's referral code through data binding. onCreateView inflates the binding and
 * attaches a view model holding session.referralCode() and a presenter built on the same session.
 * onViewCreated then sets the toolbar title, and onResume reports the screen to trackScreen each
 * time the fragment resumes.
 */
package unnamed;

import android.databinding.DataBindingUtil;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priralor.android.R;
import com.priralor.android.ui.base.BaseActivity;

import java.util.Objects;

public class ReferralInfoFragment extends BaseFragment {

    public final void setupToolbar() {
        // requireNonNull throws if the fragment is detached, and the cast requires the host to be
        // a BaseActivity.
        ActionBar actionBar = ((BaseActivity) Objects.requireNonNull(getActivity())).getSupportActionBar();

        // If the activity has no action bar, the title is left unchanged.
        if(actionBar != null) {
            actionBar.setTitle(getStringResource(R.string.referral_info));
        }
    }

    public final void bindViews(ReferralInfoBinding binding) {
        ReferralInfoViewModel viewModel = new ReferralInfoViewModel();
        viewModel.setValue(session.referralCode());
        binding.setViewModel(viewModel);
        binding.setPresenter(new ReferralInfoPresenter(session));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ReferralInfoBinding binding = (ReferralInfoBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_referral_info, container, false);
        bindViews(binding);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        trackScreen("Referral Info Screen");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
    }
}
