/*
 * A string-to-string map plus a Gson adapter for it. Factory hands Gson an Adapter for
 * PaymentMedia and its subclasses; on read the Adapter accepts either a JSON object or a string
 * that itself holds JSON, and on write it always emits a plain object.
 */
package com.priralor.android.api.v5.wallet;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class PaymentMedia extends HashMap<String, String> {

    public PaymentMedia() {}

    public PaymentMedia(int initialCapacity) {
        super(initialCapacity);
    }

    public static class Factory implements TypeAdapterFactory {

        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Returning null tells Gson this factory does not handle the type, so Gson moves on to
            // the next factory.
            if (!PaymentMedia.class.isAssignableFrom(type.getRawType())) {
                return null;
            }
            // getDelegateAdapter skips this factory and returns the adapter Gson would otherwise
            // use, so Adapter does not end up calling itself.
            final TypeAdapter delegate = gson.getDelegateAdapter(this, type);

            Adapter adapter = new Adapter(gson, type, delegate);

            // nullSafe reads a JSON null as null and writes a null map as JSON null, so read and
            // write never receive null.
            return (TypeAdapter<T>) adapter.nullSafe();
        }
    }

    public static class Adapter extends TypeAdapter<PaymentMedia> {

        public final TypeAdapter<PaymentMedia> delegate;

        public final Gson gson;

        public final TypeToken<PaymentMedia> typeToken;

        public Adapter(Gson gson, TypeToken typeToken, TypeAdapter delegate) {
            this.gson = gson;
            this.delegate = delegate;
            this.typeToken = typeToken;
        }

        @Override
        public PaymentMedia read(JsonReader reader) throws IOException {
            // The media may arrive as a JSON object encoded inside a string
            if (reader.peek() == JsonToken.STRING) {
                // For example, the string "{\"k\":\"v\"}" is unwrapped and parsed by the delegate
                // into a map with k mapped to v.
                final JsonReader delegateReader =
                        gson.newJsonReader(new StringReader(reader.nextString()));
                return delegate.read(delegateReader);
            }
            return delegate.read(reader);
        }

        @Override
        public void write(JsonWriter writer, PaymentMedia value) throws IOException {
            writer.beginObject();
            // Writes each entry by hand instead of through the delegate; every value goes out as a
            // JSON string, and a null value becomes JSON null.
            for(Entry<String, String> entry : value.entrySet()) {
                writer.name(entry.getKey()).value(entry.getValue());
            }
            writer.endObject();
        }
    }

}
