/*
 * Gives access to a bound remote service and releases the binding.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.IInterface;

public interface ServiceHolder<T extends IInterface> {
    T getService() throws DeadObjectException;

    void unbind();
}
