package unnamed;

import android.content.Context;

/**
 * Provides a {@link Context}.
 */
public interface ContextProvider {
    /**
     * Gets context
     *
     * @return context
     */
    Context getContext();
}
