package unnamed;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding for one settings list row, with icon, title, subtitle and value views assigned once in
 * the constructor.
 */
public abstract class SettingsRowBinding extends ViewDataBinding {
    public final ImageView iconImage;
    public final FontTextView titleText;
    public final FontTextView subtitleText;
    public final FontTextView valueText;

    public SettingsRowBinding(Object dataBindingComponent, View root, int localFieldCount, ImageView iconImage, FontTextView titleText, FontTextView subtitleText, FontTextView valueText) {
        super(dataBindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    public static SettingsRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Falls back to the default binding component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingsRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The cast is valid only while this layout id maps to this binding type.
        return (SettingsRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_settings_list_item, parent, attachToParent, component);
    }

}
