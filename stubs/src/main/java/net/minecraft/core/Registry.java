// Stand-in for the game's net.minecraft.core.Registry: only what this mod calls.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

/** Maps ids to values in registration order; tags are bound when the data is loaded. */
public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<Identifier, List<Holder<T>>> tags = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        registry.add(id, value);
        return value;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        return register(registry, key.identifier(), value);
    }

    public static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, Identifier id, T value) {
        return registry.add(id, value);
    }

    private Holder.Reference<T> add(Identifier id, T value) {
        // Registration is never closed in this stub; the game's registry throws once it has been
        // frozen after loading.
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration of " + id + " in " + key.identifier());
        }
        Holder.Reference<T> ref = new Holder.Reference<>(ResourceKey.create(key, id), value);
        byId.put(id, ref);
        // A value registered under a second id is silently re-pointed here; the game's registry
        // rejects a duplicate value just as it rejects a duplicate id.
        byValue.put(value, ref);
        return ref;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public Identifier getKey(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref == null ? null : ref.key().identifier();
    }

    public T getValue(Identifier id) {
        Holder.Reference<T> ref = byId.get(id);
        return ref == null ? null : ref.value();
    }

    public Optional<Holder.Reference<T>> get(Identifier id) {
        return Optional.ofNullable(byId.get(id));
    }

    public Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
        Holder.Reference<T> ref = byId.get(key.identifier());
        if (ref == null) throw new IllegalStateException("Missing key " + key);
        return ref;
    }

    public Holder.Reference<T> wrapAsHolder(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        if (ref == null) throw new IllegalStateException("Unregistered value in " + key.identifier() + ": " + value);
        return ref;
    }

    public Stream<Holder.Reference<T>> listElements() {
        return new ArrayList<>(byId.values()).stream();
    }

    public Stream<T> stream() {
        return listElements().map(Holder.Reference::value);
    }

    public HolderSet.Named<T> getOrThrow(TagKey<T> tag) {
        return new HolderSet.Named<>(tag, () -> tags.getOrDefault(tag.location(), List.of()));
    }

    public boolean is(TagKey<T> tag, T value) {
        return tags.getOrDefault(tag.location(), List.of()).stream().anyMatch(h -> h.value() == value);
    }

    /** Called by the data loader with each tag's resolved member ids. */
    public void bindTag(Identifier tag, List<Identifier> members) {
        List<Holder<T>> holders = new ArrayList<>();
        for (Identifier id : members) {
            Holder.Reference<T> ref = byId.get(id);
            if (ref == null) throw new IllegalStateException("Tag " + tag + " names unknown " + id);
            holders.add(ref);
        }
        tags.put(tag, holders);
    }
}
