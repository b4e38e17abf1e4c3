package cn.lanvovik.dawn_star_mod_1788251976.client.mixin;

import cn.lanvovik.dawn_star_mod_1788251976.ModClientState;
import cn.lanvovik.dawn_star_mod_1788251976.client.ExampleModClient;
import cn.lanvovik.dawn_star_mod_1788251976.item.ModItems;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * 在 {@link LivingEntity#tickEffects()} 绘制效果粒子时为<strong>本机</strong>拥有晨星者去掉效果粒子。
 * 通过 {@code @Redirect} 改写其中的 {@link List#isEmpty()}。
 */
@Environment(EnvType.CLIENT)
@Mixin(LivingEntity.class)
public abstract class LivingEntityEffectParticlesMixin {

    /**
     * Replaces the isEmpty check on the effect-particle list inside the particle method. Returning
     * true makes that code act as if there were no effects, so no particles spawn.
     */
    @Redirect(
            method = "tickEffects",
            at = @At(
                    value = "INVOKE",
                    target = "Ljava/util/List;isEmpty()Z"
            )
    )
    private boolean dawnStar$hideAmbientParticles(List<ParticleOptions> list) {
        // Particles are suppressed only when the potion-particles toggle is off, the entity is the
        // local client player, and that player owns a dawn star. Every other case returns the real
        // result.
        if (!ModClientState.potionParticles) {
            LivingEntity self = (LivingEntity) (Object) this;
            if (self instanceof LocalPlayer player) {
                if (Minecraft.getInstance().player == player && dawnStar$ownsDawnStar(player)) {
                    return true;
                }
            }
        }
        return list.isEmpty();
    }

    /**
     * Searches every inventory slot, then the client copy of the dawn-star trinket slot, and stops
     * at the first match.
     */
    private static boolean dawnStar$ownsDawnStar(LocalPlayer player) {
        Inventory inv = player.getInventory();
        for (int i = 0; i < inv.getContainerSize(); i++) {
            if (ModItems.isFlightStar(inv.getItem(i))) {
                return true;
            }
        }
        return ModItems.isFlightStar(ExampleModClient.trinketDawnStar);
    }
}
