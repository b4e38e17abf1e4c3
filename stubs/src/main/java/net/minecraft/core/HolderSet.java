// Stand-in for the game's net.minecraft.core.HolderSet: only what this mod calls.
package net.minecraft.core;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.tags.TagKey;

public interface HolderSet<T> {
    Stream<Holder<T>> stream();

    default boolean contains(T value) {
        return stream().anyMatch(h -> h.value() == value);
    }

    @SuppressWarnings("unchecked")
    static <T> HolderSet<T> direct(List<? extends Holder<T>> holders) {
        List<Holder<T>> copy = List.copyOf((List<Holder<T>>) holders);
        return copy::stream;
    }

    /** A tag's members, read from the registry each time so that tags loaded later are seen. */
    record Named<T>(TagKey<T> key, Supplier<List<Holder<T>>> members) implements HolderSet<T> {
        @Override
        public Stream<Holder<T>> stream() {
            return members.get().stream();
        }
    }
}
