/*
 * Fixes describeContents at 0 for every subclass; the method is final, so no subclass can change
 * it.
 */
package unnamed;

import android.os.Parcelable;

public abstract class BaseParcelable implements Parcelable {

    @Override
    public final int describeContents() {
        return 0;
    }
}
