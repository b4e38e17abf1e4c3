// Stand-in for the game's net.minecraft.world.item.alchemy.PotionContents: only what this mod calls.
package net.minecraft.world.item.alchemy;

import java.util.List;
import java.util.Optional;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * This record keeps only the potion and custom effects; the game's record also holds an optional
 * custom color and custom name.
 */
public record PotionContents(Optional<Holder<Potion>> potion, List<MobEffectInstance> customEffects) {
    public static final PotionContents EMPTY = new PotionContents(Optional.empty(), List.of());
    public static final Codec<PotionContents> CODEC = RecordCodecBuilder.create(i -> i.group(
            Identifier.CODEC.<Holder<Potion>>xmap(id -> BuiltInRegistries.POTION.get(id).orElseThrow(),
                    h -> BuiltInRegistries.POTION.getKey(h.value())).optionalFieldOf("potion").forGetter(PotionContents::potion),
            MobEffectInstance.CODEC.listOf().optionalFieldOf("custom_effects", List.of()).forGetter(PotionContents::customEffects)
    ).apply(i, PotionContents::new));

    public PotionContents(Holder<Potion> potion) {
        this(Optional.of(potion), List.of());
    }

    public static ItemStack createItemStack(Item item, Holder<Potion> potion) {
        ItemStack stack = new ItemStack(item);
        stack.set(DataComponents.POTION_CONTENTS, new PotionContents(potion));
        return stack;
    }

    public boolean isPotionWithoutCustomEffects() {
        return potion.isPresent() && customEffects.isEmpty();
    }
}
