// Stand-in for the game's net.minecraft.world.entity.boss.wither.WitherBoss: only what this mod calls.
package net.minecraft.world.entity.boss.wither;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class WitherBoss extends LivingEntity {
    public WitherBoss(Level level) {
        super(EntityTypes.WITHER, level);
    }

    @Override
    public float getMaxHealth() {
        return 300.0F;
    }

    /** The Wither's own drop: one Nether Star that does not despawn. */
    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean killedByPlayer) {
        ItemEntity star = spawnAtLocation(level, new ItemStack(Items.NETHER_STAR));
        if (star != null) star.setExtendedLifetime();
    }
}
