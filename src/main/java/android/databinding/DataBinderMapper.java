/*
 * Builds one ordered list of binding mappers when constructed, then answers each lookup with the
 * first non-null binding found in that list. The constructor seeds the list through add, and both
 * getDataBinder overloads only read it, stopping at the first answer.
 */
package android.databinding;

import android.view.View;

import com.priralor.android.DataBinderMapperImpl;

import java.util.ArrayList;
import java.util.List;

import unnamed.e0;

/**
 * The mapper DataBindingUtil creates: asks the app's mapper and the mappers it depends on, in
 * that order, for the binding of a layout.
 */
public class DataBinderMapper {
    public static final int TARGET_MIN_SDK = 19;

    /**
     * Filled once in the constructor and never changed afterwards; its order decides which mapper
     * wins when more than one could answer.
     */
    private final List<e0> mappers = new ArrayList<>();

    public DataBinderMapper() {
        add(new DataBinderMapperImpl());
    }

    /**
     * Depth first: a mapper is appended before anything its a() yields, so every element comes
     * after the mapper that led to it.
     */
    private void add(e0 mapper) {
        mappers.add(mapper);
        for (e0 dependency : mapper.a()) {
            add(dependency);
        }
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        for (e0 mapper : mappers) {
            ViewDataBinding binding = mapper.b(component, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    /**
     * Same walk as the single-view overload, but through c(); null when no mapper answers.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        for (e0 mapper : mappers) {
            ViewDataBinding binding = mapper.c(component, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    /** The app's layouts declare no binding variables, so no tag names a layout id. */
    public int getLayoutId(String tag) {
        return 0;
    }

    /** Binding variable ids come from BR; this app declares no variables. */
    public String convertBrIdToString(int id) {
        return null;
    }
}
