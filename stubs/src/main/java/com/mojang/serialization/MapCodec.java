// Stand-in for the game's codec library class com.mojang.serialization.MapCodec: only what this mod calls.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.BiConsumer;
import java.util.function.Function;

/** Reads/writes some fields of a JSON object (inline, alongside other fields). */
public abstract class MapCodec<A> {
    public abstract A decode(JsonObject object);

    public abstract void encode(A value, JsonObject into);

    public static <A> MapCodec<A> of(BiConsumer<A, JsonObject> encoder, Function<JsonObject, A> decoder) {
        return new MapCodec<>() {
            @Override
            public A decode(JsonObject object) {
                return decoder.apply(object);
            }

            @Override
            public void encode(A value, JsonObject into) {
                encoder.accept(value, into);
            }
        };
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    public Codec<A> codec() {
        return Codec.of(value -> {
            JsonObject obj = new JsonObject();
            encode(value, obj);
            return obj;
        }, json -> {
            // A non-object input throws here, while the library's codec reports such input as an
            // error result instead of throwing.
            if (!(json instanceof JsonObject obj)) throw new IllegalArgumentException("Not a JSON object: " + json);
            return decode(obj);
        });
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of((s, obj) -> encode(from.apply(s), obj), obj -> to.apply(decode(obj)));
    }
}
