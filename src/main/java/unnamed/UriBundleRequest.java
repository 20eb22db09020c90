/*
 * The constructor takes a name, a Bundle and a Uri list but keeps none of them, so instances carry
 * no state.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import java.util.List;

public class UriBundleRequest {

    public UriBundleRequest(String name, Bundle arrayThumbnailHeaders, List<Uri> arrayEnclosure) {
    }
}
