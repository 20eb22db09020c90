/*
 * Gson adapter for collection types that reads an empty JSON object {} as a new empty collection
 * of the requested type, so a payload sending {} where a list is expected can still be read.
 * Tokens that do not start an object go to the wrapped delegate, and writing always goes to the
 * delegate.
 */
package com.priralor.android.api.hack;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.reflect.TypeToken;

/**
 * Reads an empty JSON object ({}) as an empty collection; anything else goes to the delegate.
 */
public class EmptyCollectionFixTypeAdapter<E, T extends Collection<E>> extends TypeAdapter<T> {
  /**
   * Built with no instance creators, so it makes collections from the declared type's constructor
   * or Gson's default collection classes.
   */
  public final ConstructorConstructor constructorConstructor =
      new ConstructorConstructor(Collections.emptyMap());
  public final TypeToken<T> typeToken;
  public final TypeAdapter<T> delegate;

  public EmptyCollectionFixTypeAdapter(TypeToken<T> typeToken, TypeAdapter<T> delegate) {
    this.typeToken = typeToken;
    this.delegate = delegate;
  }

  @Override public T read(JsonReader in) throws IOException {
    switch (in.peek()) {
      case BEGIN_OBJECT:
        in.beginObject();
        if (in.peek() != JsonToken.END_OBJECT) break;
        in.endObject();
        // Builds a fresh instance for typeToken; for a field declared as List<String>, for
        // example, this gives an empty ArrayList.
        return constructorConstructor.get(typeToken).construct();
      default:
        break;
    }
    return delegate.read(in);
  }

  @Override public void write(JsonWriter out, T value) throws IOException {
    delegate.write(out, value);
  }
}
