// Stand-in for the game's net.minecraft.world.item.ItemStackTemplate: only what this mod calls.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import net.minecraft.core.component.DataComponentPatch;

/** An immutable description of a stack: item, count and component patch. */
public record ItemStackTemplate(Item item, int count, DataComponentPatch components) {
    /** Saved as a stack; read through lambdas so that this class can load before ItemStack does. */
    public static final Codec<ItemStackTemplate> CODEC =
            Codec.of(template -> ItemStack.CODEC.encodeStart(template.create()), json -> of(ItemStack.CODEC.parse(json)));

    public ItemStackTemplate(Item item, DataComponentPatch components) {
        this(item, 1, components);
    }

    public static ItemStackTemplate of(ItemStack stack) {
        return new ItemStackTemplate(stack.getItem(), stack.getCount(), stack.getComponentsPatch());
    }

    public ItemStack create() {
        ItemStack stack = new ItemStack(item, count);
        stack.applyComponents(components);
        return stack;
    }
}
