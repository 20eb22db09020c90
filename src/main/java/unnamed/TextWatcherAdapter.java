/*
 * Adapts a Kotlin no-argument function to TextWatcher, calling it from onTextChanged on every
 * edit, whether typed or set in code. The other two callbacks do nothing. The function receives no
 * text, so it must read the field itself.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A TextWatcher that runs the given function each time the text changes.
 */
public class TextWatcherAdapter implements TextWatcher {
    public final Function0<Unit> onChange;

    public TextWatcherAdapter(Function0<Unit> onChange) {
        this.onChange = onChange;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onChange.invoke();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
