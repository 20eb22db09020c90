/*
 * Abstract holder for the fourteen views of the personal-details sign-up form, kept in public
 * final fields set once in the constructor. The phone, email, date-of-birth, state and LGA fields
 * each come with a TextInputLayout, but the address field has none. The subclass maps the views
 * and passes them in the constructor's alphabetical field order.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.RadioGroup;

import com.priralor.android.design.widgets.FontButton;
import com.priralor.android.design.widgets.FontEditText;
import com.priralor.android.design.widgets.FontRadioButton;

/**
 * Binding of layout_content_personal_details: the phone, email, date-of-birth, gender, address,
 * state and LGA fields of sign-up, and the next button.
 */
public abstract class LayoutContentPersonalDetailsBinding extends PlainBinding {
    public final FontEditText addressInput;
    public final FontEditText dobInput;
    public final TextInputLayout dobLayout;
    public final FontEditText emailInput;
    public final TextInputLayout emailLayout;
    /**
     * Only the group and the male button are held, so any other choice is read through
     * genderGroup, for example from its checked id.
     */
    public final RadioGroup genderGroup;
    public final FontEditText lgaInput;
    public final TextInputLayout lgaLayout;
    public final FontRadioButton maleRadioButton;
    public final FontButton nextButton;
    public final FontEditText phoneInput;
    public final TextInputLayout phoneLayout;
    public final FontEditText stateInput;
    public final TextInputLayout stateLayout;

    /**
     * The fourteen views follow localFieldCount in alphabetical field order; none is null-checked.
     */
    public LayoutContentPersonalDetailsBinding(DataBindingComponent component, View root, int localFieldCount,
            FontEditText addressInput, FontEditText dobInput, TextInputLayout dobLayout,
            FontEditText emailInput, TextInputLayout emailLayout, RadioGroup genderGroup,
            FontEditText lgaInput, TextInputLayout lgaLayout, FontRadioButton maleRadioButton,
            FontButton nextButton, FontEditText phoneInput, TextInputLayout phoneLayout,
            FontEditText stateInput, TextInputLayout stateLayout) {
        super(component, root, localFieldCount);
        this.addressInput = addressInput;
        this.dobInput = dobInput;
        this.dobLayout = dobLayout;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.genderGroup = genderGroup;
        this.lgaInput = lgaInput;
        this.lgaLayout = lgaLayout;
        this.maleRadioButton = maleRadioButton;
        this.nextButton = nextButton;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.stateInput = stateInput;
        this.stateLayout = stateLayout;
    }
}
