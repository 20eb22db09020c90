/*
 * Exposes the column of fragment_recent that receives one row per recent beneficiary. inflate
 * creates the concrete binding through DataBindingUtil.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.priralor.android.R;

/**
 * Binding of fragment_recent: the column the recent beneficiaries' rows are added to.
 */
public abstract class BeneficiaryListBinding extends PlainBinding {
    /**
     * Rows are added here one by one, and nothing in the binding clears it.
     */
    public final LinearLayout beneficiaryContainer;

    public BeneficiaryListBinding(DataBindingComponent component, View root, int localFieldCount, LinearLayout beneficiaryContainer) {
        super(component, root, localFieldCount);
        this.beneficiaryContainer = beneficiaryContainer;
    }

    public static BeneficiaryListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_recent, parent, attachToParent);
    }
}
