package cn.lanvovik.dawn_star_mod_1788780026.mixin;

import cn.lanvovik.dawn_star_mod_1788780026.item.ModItems;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_8170;
import net.minecraft.class_8174;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hidden archaeology reward: on a brush-unearthed block (suspicious sand /
 * gravel), a tiny roll drops an Eternal Dawn Star Shard as bonus loot.
 */
@Mixin(class_8174.class)
public abstract class BrushableBlockEntityMixin {

    private static final double ARCHAEOLOGY_SHARD_CHANCE = 0.005; // ~0.5% per dig

    @Inject(method = "method_49220(Lnet/minecraft/class_1657;)V", at = @At("TAIL"))
    private void dawnTrinket$archaeologyEternalShard(class_1657 player, CallbackInfo ci) {
        // Only on the server, for a server player, on a block of the brushable type, and then only
        // with the random roll below the chance.
        class_8174 self = (class_8174) (Object) this;
        class_1937 level = self.method_10997();
        // Client-side brushing and non-server players never roll, so the shard is spawned only
        // once per brush.
        if (level == null || level.field_9236 || !(player instanceof class_3222)) {
            return;
        }
        if (!(self.method_11010().method_26204() instanceof class_8170)
                || level.field_9229.method_43057() >= ARCHAEOLOGY_SHARD_CHANCE) {
            return;
        }
        class_2338 pos = self.method_11016();
        // Drop the shard just above the block, without initial motion.
        class_1542 shard = new class_1542(level, pos.method_10263() + 0.5, pos.method_10264() + 1.0,
                pos.method_10260() + 0.5, new class_1799(ModItems.ETERNAL_DAWN_STAR_SHARD), 0.0, 0.0, 0.0);
        // Applies the item entity's default pickup delay before the shard enters the world.
        shard.method_6988();
        level.method_8649(shard);
    }
}
