// Stand-in for the game's net.minecraft.world.entity.boss.enderdragon.EnderDragon: only what this mod calls.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class EnderDragon extends LivingEntity {
    /**
     * Max health stays 20 in this stub; the game's dragon has 200.
     */
    public EnderDragon(Level level) {
        super(EntityTypes.ENDER_DRAGON, level);
    }
}
