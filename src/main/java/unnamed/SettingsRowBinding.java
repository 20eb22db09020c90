/*
 * Data binding for a settings list row inflated from layout_settings_list_item. inflate builds
 * instances through DataBindingUtil, using the default component unless one is passed.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding for one settings list row, with icon, title, subtitle and status views assigned once in
 * the constructor.
 */
public abstract class SettingsRowBinding extends PlainBinding {
    public final ImageView iconView;
    public final FontTextView titleView;
    public final FontTextView subtitleView;
    public final FontTextView statusText;

    /**
     * localFieldCount goes to the parent binding unchanged; the four views are stored as given.
     */
    public SettingsRowBinding(DataBindingComponent dataBindingComponent, View root, int localFieldCount, ImageView iconView, FontTextView titleView, FontTextView subtitleView, FontTextView statusText) {
        super(dataBindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.statusText = statusText;
    }

    public static SettingsRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Fetches DataBindingUtil's default component and delegates to the four-argument form.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingsRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, DataBindingComponent component) {
        // The generic return type of DataBindingUtil.inflate is inferred as SettingsRowBinding;
        // with attachToParent true, the root is added to parent.
        return DataBindingUtil.inflate(inflater, R.layout.layout_settings_list_item, parent, attachToParent, component);
    }

}
