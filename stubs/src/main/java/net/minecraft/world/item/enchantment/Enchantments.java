// Stand-in for the game's net.minecraft.world.item.enchantment.Enchantments: only what this mod calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Enchantments {
    public static final ResourceKey<Enchantment> LOOTING =
            ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace("looting"));

    /** Fills the enchantment registry, which the game reads from data. */
    public static void bootstrap() {
        Registry.register(RegistryAccess.INSTANCE.lookupOrThrow(Registries.ENCHANTMENT), LOOTING, new Enchantment(3));
    }

    private Enchantments() {
    }
}
