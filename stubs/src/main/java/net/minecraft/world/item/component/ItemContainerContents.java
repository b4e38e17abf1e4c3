// Stand-in for the game's net.minecraft.world.item.component.ItemContainerContents: only what this mod calls.
package net.minecraft.world.item.component;

import java.util.List;

import com.mojang.serialization.Codec;
import net.minecraft.world.item.ItemStackTemplate;

/** The items stored in a container item (a chest or shulker box picked up with its contents). */
public record ItemContainerContents(List<ItemStackTemplate> items) {
    public static final Codec<ItemContainerContents> CODEC =
            ItemStackTemplate.CODEC.listOf().xmap(ItemContainerContents::new, ItemContainerContents::items);

    /**
     * One stream backs the result, so it can be iterated only once, unlike the game's.
     */
    public Iterable<ItemStackTemplate> nonEmptyItems() {
        return items.stream().filter(t -> t.count() > 0)::iterator;
    }
}
