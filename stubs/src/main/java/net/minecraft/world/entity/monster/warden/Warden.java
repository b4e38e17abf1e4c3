// Stand-in for the game's net.minecraft.world.entity.monster.warden.Warden: only what this mod calls.
package net.minecraft.world.entity.monster.warden;

import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Warden extends LivingEntity {
    /**
     * Max health stays 20 in this stub; the game's Warden has 500.
     */
    public Warden(Level level) {
        super(EntityTypes.WARDEN, level);
    }
}
