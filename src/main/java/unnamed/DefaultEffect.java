/*
 * Restarts a view animation each time Glide shows a resource, building a fresh Animation from the
 * factory on every call.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.bumptech.glide.request.animation.GlideAnimation;

/** Glide 3's ViewAnimation: starts an animation from its factory on the target's view. */
public class DefaultEffect<R> implements GlideAnimation<R> {
    public interface Factory {
        Animation build();
    }

    public final Factory factory;

    public DefaultEffect(Factory factory) {
        this.factory = factory;
    }

    @Override
    public boolean animate(R current, ViewAdapter adapter) {
        View view = adapter.getView();
        if (view != null) {
            // Stops any animation still running on the view, so the new one starts from its
            // beginning.
            view.clearAnimation();
            view.startAnimation(factory.build());
        }
        // Returning false tells Glide the animation did not set the resource, so the target still
        // sets it itself.
        return false;
    }
}
