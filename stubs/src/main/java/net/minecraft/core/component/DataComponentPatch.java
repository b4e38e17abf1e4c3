// Stand-in for the game's net.minecraft.core.component.DataComponentPatch: only what this mod calls.
package net.minecraft.core.component;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/** Components set on a stack on top of its item's defaults. */
public record DataComponentPatch(Map<DataComponentType<?>, Object> values) {
    public static final DataComponentPatch EMPTY = new DataComponentPatch(Map.of());

    /** JSON object keyed by component id; components without a codec are not saved. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final Codec<DataComponentPatch> CODEC = Codec.of(patch -> {
        JsonObject json = new JsonObject();
        patch.values.forEach((type, value) -> {
            if (type.codec() != null) {
                json.add(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString(),
                        ((Codec) type.codec()).encodeStart(value));
            }
        });
        return json;
    }, json -> {
        Builder builder = builder();
        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
            DataComponentType type = BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(e.getKey()));
            if (type == null || type.codec() == null) throw new IllegalArgumentException("Unknown component " + e.getKey());
            builder.set(type, type.codec().parse(e.getValue()));
        }
        return builder.build();
    });

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Only set values are kept; the game's patch builder also has remove() and records removed
         * components, which this stub cannot express.
         */
        private final Map<DataComponentType<?>, Object> values = new LinkedHashMap<>();

        public <T> Builder set(DataComponentType<T> type, T value) {
            values.put(type, value);
            return this;
        }

        public DataComponentPatch build() {
            return new DataComponentPatch(Map.copyOf(values));
        }
    }
}
