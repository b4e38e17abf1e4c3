// Stand-in for the game's codec library class com.mojang.serialization.Codec: only what this mod calls.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;

/** Two-way conversion between A and Gson JSON. Decoding errors are IllegalArgumentException. */
public interface Codec<A> {
    /**
     * The library's parse and encodeStart take a DynamicOps and return a DataResult, so failures
     * there come back as an error result rather than an exception.
     */
    A parse(JsonElement json);

    JsonElement encodeStart(A value);

    static <A> Codec<A> of(Function<? super A, ? extends JsonElement> encoder, Function<? super JsonElement, ? extends A> decoder) {
        return new Codec<>() {
            @Override
            public A parse(JsonElement json) {
                return decoder.apply(json);
            }

            @Override
            public JsonElement encodeStart(A value) {
                return encoder.apply(value);
            }
        };
    }

    Codec<Boolean> BOOL = of(JsonPrimitive::new, json -> primitive(json, "boolean", JsonPrimitive::isBoolean).getAsBoolean());
    Codec<Integer> INT = of(JsonPrimitive::new, json -> {
        JsonPrimitive p = primitive(json, "int", JsonPrimitive::isNumber);
        try {
            // Fractions and numbers outside the int range are rejected here, while the library's
            // INT codec narrows any JSON number with Number.intValue.
            return new BigDecimal(p.getAsString()).intValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            throw new IllegalArgumentException("Not an int: " + json);
        }
    });
    Codec<String> STRING = of(JsonPrimitive::new, json -> primitive(json, "string", JsonPrimitive::isString).getAsString());

    private static JsonPrimitive primitive(JsonElement json, String what, Predicate<JsonPrimitive> test) {
        if (json instanceof JsonPrimitive p && test.test(p)) return p;
        throw new IllegalArgumentException("Not a " + what + ": " + json);
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(s -> encodeStart(from.apply(s)), json -> to.apply(parse(json)));
    }

    default Codec<List<A>> listOf() {
        return of(list -> {
            JsonArray array = new JsonArray();
            for (A a : list) array.add(encodeStart(a));
            return array;
        }, json -> {
            if (!(json instanceof JsonArray array)) throw new IllegalArgumentException("Not a list: " + json);
            List<A> list = new ArrayList<>(array.size());
            for (int i = 0; i < array.size(); i++) {
                try {
                    list.add(parse(array.get(i)));
                } catch (IllegalArgumentException e) {
                    throw new IllegalArgumentException("[" + i + "]: " + e.getMessage(), e);
                }
            }
            return list;
        });
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of((value, obj) -> obj.add(name, encodeStart(value)), obj -> {
            JsonElement json = obj.get(name);
            if (json == null) throw new IllegalArgumentException("Missing field \"" + name + "\" in " + obj);
            return parseField(name, json);
        });
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return MapCodec.of((value, obj) -> {
            if (value != null && value.isPresent()) obj.add(name, encodeStart(value.get()));
        }, obj -> {
            JsonElement json = obj.get(name);
            return json == null || json.isJsonNull() ? Optional.empty() : Optional.of(parseField(name, json));
        });
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return MapCodec.of((value, obj) -> {
            if (value != null && !Objects.equals(value, defaultValue)) obj.add(name, encodeStart(value));
        }, obj -> {
            JsonElement json = obj.get(name);
            return json == null || json.isJsonNull() ? defaultValue : parseField(name, json);
        });
    }

    private A parseField(String name, JsonElement json) {
        try {
            return parse(json);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Field \"" + name + "\": " + e.getMessage(), e);
        }
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return of(map -> {
            JsonObject obj = new JsonObject();
            map.forEach((k, v) -> {
                JsonElement key = keyCodec.encodeStart(k);
                if (!(key instanceof JsonPrimitive p && p.isString()))
                    throw new IllegalArgumentException("Map key must encode to a string, got: " + key);
                obj.add(p.getAsString(), valueCodec.encodeStart(v));
            });
            return obj;
        }, json -> {
            if (!(json instanceof JsonObject obj)) throw new IllegalArgumentException("Not a map: " + json);
            Map<K, V> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
                try {
                    map.put(keyCodec.parse(new JsonPrimitive(e.getKey())), valueCodec.parse(e.getValue()));
                } catch (IllegalArgumentException ex) {
                    throw new IllegalArgumentException("Key \"" + e.getKey() + "\": " + ex.getMessage(), ex);
                }
            }
            return map;
        });
    }
}
