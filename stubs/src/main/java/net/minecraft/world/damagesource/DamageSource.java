// Stand-in for the game's net.minecraft.world.damagesource.DamageSource: only what this mod calls.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Holder.Reference<DamageType> type;
    private final Entity causingEntity;

    public DamageSource(Holder.Reference<DamageType> type, Entity causingEntity) {
        this.type = type;
        this.causingEntity = causingEntity;
    }

    public boolean is(TagKey<DamageType> tag) {
        return RegistryAccess.INSTANCE.lookupOrThrow(Registries.DAMAGE_TYPE).is(tag, type.value());
    }

    public Entity getEntity() {
        return causingEntity;
    }

}
