/*
 * Exposes a view group's children's alpha as one animatable Property: set stores the value in a
 * view tag and applies it to each current child, and get reads the tag back.
 */
package unnamed;

import android.support.design.R;
import android.util.Property;
import android.view.ViewGroup;

public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {
  public static final Property<ViewGroup, Float> a = new ChildrenAlphaProperty("childrenAlpha");

  public ChildrenAlphaProperty(String str) {
    super(Float.class, str);
  }

  @Override
  public Float get(ViewGroup viewGroup) {
    // A group that was never set has no tag, so it reports fully opaque 1.0; children added after
    // a set keep their own alpha.
    Float f = (Float) viewGroup.getTag(R.id.mtrl_internal_children_alpha_tag);
    if (f != null) {
      return f;
    }
    return Float.valueOf(1.0f);
  }

  @Override
  public void set(ViewGroup viewGroup, Float valueOf) {
    float floatValue = valueOf.floatValue();
    viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, Float.valueOf(floatValue));
    int childCount = viewGroup.getChildCount();
    for (int i = 0; i < childCount; i++) {
      viewGroup.getChildAt(i).setAlpha(floatValue);
    }
  }
}
