/*
 * Static access to a Context's Resources, delegating to BaseContextHelper.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

public final class ResourceHelper extends BaseContextHelper {

    public static Resources getResources(Context context) {
        return BaseContextHelper.getResources(context);
    }
}
