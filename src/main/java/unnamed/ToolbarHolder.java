/*
 * Lets a component expose the AppBarLayout it hosts to whoever needs it.
 */
package unnamed;

import android.support.design.widget.AppBarLayout;

public abstract interface ToolbarHolder {
	public abstract AppBarLayout getAppBarLayout();
}
