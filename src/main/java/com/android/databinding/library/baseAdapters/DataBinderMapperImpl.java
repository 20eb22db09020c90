/*
 * Answers every lookup with null, for a single view and for a view array alike, so a caller that
 * tries mappers in turn, as DataBinderMapper does, moves on to the next one.
 */
package com.android.databinding.library.baseAdapters;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import unnamed.e0;

/**
 * The mapper of the data-binding adapters library: it has no layouts of its own.
 */
public class DataBinderMapperImpl extends e0 {
    @Override
    public ViewDataBinding b(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding c(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }
}
