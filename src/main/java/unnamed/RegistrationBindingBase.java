/*
 * Data-binding base for the first sign-up step. The generated subclass passes every view of the
 * layout to the constructor, which keeps only the seven that screen code reads or changes. The
 * terms link comes from an included layout, so it is exposed as its own binding rather than as a
 * view.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priralor.android.design.widgets.FontButton;
import com.priralor.android.design.widgets.FontEditText;
import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding of layout_content_new_registration_step_one, the sign-up name form: first name, surname
 * and referrer fields, the included terms-and-conditions link and the next button. The logo, the
 * form container, the referrer's input layout and the two texts are not kept.
 */
public abstract class RegistrationBindingBase extends ViewDataBinding {
    public final FontButton nextButton;
    public final FontEditText firstNameInput;
    public final FontEditText referrerInput;
    public final FontEditText lastNameInput;
    public final LayoutTermsAndConditionsBinding termsLayout;
    public final TextInputLayout firstNameLayout;
    public final TextInputLayout lastNameLayout;

    /**
     * The argument order is fixed by the generated subclass. logo, form, referrerLayout,
     * instruction and question are accepted but not stored, so no field refers to them.
     */
    public RegistrationBindingBase(DataBindingComponent component, View root, int localFieldCount,
            FontButton nextButton, FontEditText firstNameInput, FontEditText referrerInput,
            FontEditText lastNameInput, ImageView logo, LayoutTermsAndConditionsBinding termsLayout,
            LinearLayout form, TextInputLayout firstNameLayout, TextInputLayout referrerLayout,
            TextInputLayout lastNameLayout, FontTextView instruction, FontTextView question) {
        // ViewDataBinding must be constructed before the fields are assigned; localFieldCount
        // tells it how many observable fields the binding tracks.
        super(component, root, localFieldCount);
        this.nextButton = nextButton;
        this.firstNameInput = firstNameInput;
        // The referrer's input is kept but its TextInputLayout is not. Hints and error text can
        // therefore be set on the first-name and surname layouts, but there is no field for the
        // referrer's layout.
        this.referrerInput = referrerInput;
        this.lastNameInput = lastNameInput;
        this.termsLayout = termsLayout;
        this.firstNameLayout = firstNameLayout;
        this.lastNameLayout = lastNameLayout;
    }
}
