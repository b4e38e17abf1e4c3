package cn.lanvovik.dawn_star_mod_1788780026.client.mixin;

import cn.lanvovik.dawn_star_mod_1788780026.handler.PlayerAbilityToggles;
import cn.lanvovik.dawn_star_mod_1788780026.item.ModItems;
import cn.lanvovik.dawn_star_mod_1788780026.trinket.TrinketAccess;
import cn.lanvovik.dawn_star_mod_1788780026.trinket.TrinketSlot;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2394;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * 在 {@link class_1309#method_6050()} 绘制效果粒子时为<strong>本机</strong>拥有晨星者去掉效果粒子。
 * 通过 {@code @Redirect} 改写其中的 {@link List#isEmpty()}。
 */
@Environment(EnvType.CLIENT)
@Mixin(class_1309.class)
public abstract class LivingEntityEffectParticlesMixin {

    /**
     * Replaces the isEmpty check on the effect-particle list inside the particle method. Returning
     * true makes that code act as if there were no effects, so no particles spawn.
     */
    @Redirect(
            method = "method_6050",
            at = @At(
                    value = "INVOKE",
                    target = "Ljava/util/List;isEmpty()Z"
            )
    )
    private boolean dawnStar$hideAmbientParticles(List<class_2394> list) {
        // Particles are suppressed only when this toggle is on, the entity is the local client
        // player, and that player owns a dawn star. Every other case returns the real result.
        if (PlayerAbilityToggles.particlesView()) {
            class_1309 self = (class_1309) (Object) this;
            if (self instanceof class_746 player) {
                if (class_310.method_1551().field_1724 == player && dawnStar$ownsDawnStar(player)) {
                    return true;
                }
            }
        }
        return list.isEmpty();
    }

    /**
     * Searches the main inventory, then the second stack list, then the client copy of the
     * dawn-star trinket slot, and stops at the first match.
     */
    private static boolean dawnStar$ownsDawnStar(class_746 player) {
        class_1661 inv = player.method_31548();
        for (class_1799 stack : inv.field_7547) {
            if (ModItems.isDawnStar(stack)) {
                return true;
            }
        }
        for (class_1799 stack : inv.field_7544) {
            if (ModItems.isDawnStar(stack)) {
                return true;
            }
        }
        return ModItems.isDawnStar(TrinketAccess.clientStack(TrinketSlot.DAWN_STAR.getIndex()));
    }
}
