// Stand-in for the game's net.minecraft.world.damagesource.DamageTypes: only the types this mod's data names.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class DamageTypes {
    public static final ResourceKey<DamageType> GENERIC = key("generic");
    public static final ResourceKey<DamageType> MAGIC = key("magic");
    public static final ResourceKey<DamageType> INDIRECT_MAGIC = key("indirect_magic");
    public static final ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack");
    public static final ResourceKey<DamageType> FELL_OUT_OF_WORLD = key("out_of_world");
    public static final ResourceKey<DamageType> GENERIC_KILL = key("generic_kill");

    private static ResourceKey<DamageType> key(String path) {
        return ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace(path));
    }

    /** Fills the damage type registry, which the game reads from data. */
    public static void bootstrap() {
        Registry<DamageType> registry = RegistryAccess.INSTANCE.lookupOrThrow(Registries.DAMAGE_TYPE);
        for (ResourceKey<DamageType> key : new ResourceKey[] {GENERIC, MAGIC, INDIRECT_MAGIC, PLAYER_ATTACK, FELL_OUT_OF_WORLD, GENERIC_KILL}) {
            // Only these six types are registered, each with its key path as msgId; the game
            // registers every vanilla type, and some have other message ids, such as "player" for
            // player_attack and "outOfWorld" for out_of_world.
            Registry.register(registry, key, new DamageType(key.identifier().getPath()));
        }
    }

    private DamageTypes() {
    }
}
