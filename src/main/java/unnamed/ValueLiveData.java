/*
 * Makes LiveData's setValue public; callers must be on the main thread.
 */
package unnamed;

import android.arch.lifecycle.LiveData;

public class ValueLiveData<T> extends LiveData<T> {

    public ValueLiveData() { }

    @Override public void setValue(T value) {
        super.setValue(value);
    }

}
