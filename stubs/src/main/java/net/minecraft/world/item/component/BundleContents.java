// Stand-in for the game's net.minecraft.world.item.component.BundleContents: only what this mod calls.
package net.minecraft.world.item.component;

import java.util.List;

import com.mojang.serialization.Codec;
import net.minecraft.world.item.ItemStackTemplate;

/**
 * Bundle weight is not tracked here, unlike the game's record.
 */
public record BundleContents(List<ItemStackTemplate> items) {
    public static final BundleContents EMPTY = new BundleContents(List.of());
    public static final Codec<BundleContents> CODEC =
            ItemStackTemplate.CODEC.listOf().xmap(BundleContents::new, BundleContents::items);

    public int size() {
        return items.size();
    }
}
