/*
 * Wraps the adapter Gson would otherwise use for any Collection type in
 * EmptyCollectionFixTypeAdapter.
 */
package com.priralor.android.api.hack;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.Collection;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class EmptyCollectionFixTypeAdapterFactory implements TypeAdapterFactory {
  @SuppressWarnings("unchecked") @Override public <T> TypeAdapter<T> create(Gson gson,
      TypeToken<T> type) {
    // Returning null tells Gson this factory does not handle the type, so other factories are
    // tried.
    if (!Collection.class.isAssignableFrom(type.getRawType())) return null;
    // getDelegateAdapter skips this factory, so the wrapper never wraps itself.
    TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
    // nullSafe reads JSON null as null and writes null values without calling the wrapper.
    return (TypeAdapter<T>) new EmptyCollectionFixTypeAdapter<Object, Collection<Object>>(
        (TypeToken<Collection<Object>>) type, (TypeAdapter<Collection<Object>>) delegate).nullSafe();
  }
}
