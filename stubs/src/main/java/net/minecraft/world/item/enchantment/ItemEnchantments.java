// Stand-in for the game's net.minecraft.world.item.enchantment.ItemEnchantments: only what this mod calls.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.serialization.Codec;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;

/** Enchantment levels on a stack, saved as {"minecraft:looting": 3}. */
public record ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
    /**
     * Any int level passes here, where the game's codec keeps levels to 1 through 255; an unknown
     * id throws instead of giving a decode error.
     */
    public static final Codec<ItemEnchantments> CODEC = Codec.unboundedMap(Identifier.CODEC, Codec.INT).xmap(map -> {
        Registry<Enchantment> registry = RegistryAccess.INSTANCE.lookupOrThrow(Registries.ENCHANTMENT);
        Map<Holder<Enchantment>, Integer> levels = new LinkedHashMap<>();
        map.forEach((id, level) -> levels.put(registry.get(id).orElseThrow(), level));
        return new ItemEnchantments(levels);
    }, enchantments -> {
        Registry<Enchantment> registry = RegistryAccess.INSTANCE.lookupOrThrow(Registries.ENCHANTMENT);
        Map<Identifier, Integer> map = new LinkedHashMap<>();
        enchantments.levels.forEach((holder, level) -> map.put(registry.getKey(holder.value()), level));
        return map;
    });

    public int getLevel(Holder<Enchantment> enchantment) {
        return levels.entrySet().stream().filter(e -> e.getKey().is(enchantment)).mapToInt(Map.Entry::getValue)
                .findFirst().orElse(0);
    }
}
