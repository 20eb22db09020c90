/*
 * Binds the referral screen: the code text comes from the view model's value, and the copy and
 * share clicks go to the presenter's methods. Either setter stores its object, marks the binding
 * dirty and requests a rebind; executeBindings then rewrites all three views together.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.priralor.android.R;

/**
 * Binding of layout fragment_referral_info: slot 0 is the root, 1 the referral code text, 2 and 3
 * the copy and share buttons. Setting the view model or presenter marks the binding dirty; the
 * next rebind writes the code and the buttons' click handlers.
 */
public class FragmentReferralInfoBindingImpl extends ReferralInfoBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.referral_code_txt_view, 1);
        sViewsWithIds.put(R.id.referral_copy_btn, 2);
        sViewsWithIds.put(R.id.referral_share_btn, 3);
    }

    private final TextView codeText;
    private final View copyButton;
    private final View shareButton;
    private ReferralInfoViewModel viewModel;
    private ReferralInfoPresenter presenter;
    /**
     * True from any invalidation until the next executeBindings starts; it is read and written
     * only under this object's lock, and hasPendingBindings reports it.
     */
    private boolean dirty;

    public FragmentReferralInfoBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private FragmentReferralInfoBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        codeText = (TextView) bindings[1];
        copyButton = (View) bindings[2];
        shareButton = (View) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(ReferralInfoViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public void setPresenter(ReferralInfoPresenter presenter) {
        this.presenter = presenter;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        // A null view model clears the text, and a null presenter removes both click listeners
        // rather than keeping old ones.
        codeText.setText(viewModel == null ? null : viewModel.getValue());
        copyButton.setOnClickListener(presenter == null ? null : presenter::copyReferralCode);
        shareButton.setOnClickListener(presenter == null ? null : presenter::shareReferralCode);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Variables are set only through the typed setters; every generic id is reported as
        // unknown.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change inside the view model shows only after a setter or
        // invalidateAll requests a rebind.
        return false;
    }
}
