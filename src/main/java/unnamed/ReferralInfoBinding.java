/*
 * Abstract data-binding base for the referral info layout. Screen code passes a
 * ReferralInfoViewModel and a ReferralInfoPresenter to the generated subclass through these
 * setters, and the layout reads them.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding of fragment_referral_info: shows the view model's referral code and hands the copy and
 * share buttons to the presenter.
 */
public abstract class ReferralInfoBinding extends ViewDataBinding {

    /**
     * localFieldCount is the number of observable fields the generated binding tracks, and it is
     * passed unchanged to ViewDataBinding.
     */
    public ReferralInfoBinding(DataBindingComponent component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    public abstract void setViewModel(ReferralInfoViewModel viewModel);

    public abstract void setPresenter(ReferralInfoPresenter presenter);
}
