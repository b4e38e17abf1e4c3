// Stand-in for the game's net.minecraft.world.damagesource.DamageSources: only what this mod calls.
package net.minecraft.world.damagesource;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public final class DamageSources {
    public DamageSource source(ResourceKey<DamageType> key, Entity causingEntity) {
        return new DamageSource(RegistryAccess.INSTANCE.lookupOrThrow(Registries.DAMAGE_TYPE).getOrThrow(key), causingEntity);
    }

    public DamageSource generic() {
        return source(DamageTypes.GENERIC, null);
    }

    public DamageSource magic() {
        return source(DamageTypes.MAGIC, null);
    }

    public DamageSource fellOutOfWorld() {
        return source(DamageTypes.FELL_OUT_OF_WORLD, null);
    }

    public DamageSource playerAttack(Player player) {
        return source(DamageTypes.PLAYER_ATTACK, player);
    }
}
