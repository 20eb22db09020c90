package unnamed;

import android.content.Context;

/**
 * Provides a {@link Context}.
 */
public interface BaseComponent {
    /**
     * Gets context
     *
     * @return context
     */
    Context getContext();
}
