package cn.lanvovik.dawn_star_mod_1788251976.mixin;

import cn.lanvovik.dawn_star_mod_1788251976.item.ModItems;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes immortal items indestructible: as dropped {@link ItemEntity}s they never burn,
 * take damage, or despawn.
 *
 * <ul>
 *   <li>{@code fireImmune()} — always {@code true}.</li>
 *   <li>{@code hurtServer()} — always returns {@code false}, so the entity is never hurt.</li>
 *   <li>{@code tick()} — keeps {@code age} below the despawn age of 6000 ticks, so the
 *       item persists indefinitely.</li>
 * </ul>
 */
@Mixin(ItemEntity.class)
public abstract class ItemEntityMixin {

    @Shadow private int age;

    /**
     * Also true for any stack with the unbreakable component, not just the listed mod items.
     */
    private boolean dawnStarMod$isImmortalItem() {
        ItemStack stack = ((ItemEntity) (Object) this).getItem();
        return !stack.isEmpty() && (stack.is(ModItems.UNBREAKABLE_DAWN_STAR)
                || stack.is(ModItems.PRIMORDIAL_DAWN_STAR)
                || stack.is(ModItems.ETERNAL_DAWN_STAR_FRAGMENT)
                || stack.is(ModItems.STAR_FORGE_UPGRADE)
                || stack.is(ModItems.DAWN_FORGE_UPGRADE)
                || stack.has(DataComponents.UNBREAKABLE));
    }

    @Inject(method = "fireImmune", at = @At("HEAD"), cancellable = true)
    private void dawnStarMod$immortalFireImmune(CallbackInfoReturnable<Boolean> cir) {
        if (dawnStarMod$isImmortalItem()) {
            // Returning true from the head skips vanilla, so lava and fire never destroy these
            // entities.
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "hurtServer", at = @At("HEAD"), cancellable = true)
    private void dawnStarMod$immortalHurt(ServerLevel level, DamageSource source, float damage,
                                          CallbackInfoReturnable<Boolean> cir) {
        if (dawnStarMod$isImmortalItem()) {
            // Reporting no damage leaves the entity untouched by every damage source, including
            // the void check handled elsewhere by vanilla.
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void dawnStarMod$noDespawn(CallbackInfo ci) {
        // Runs before vanilla increments age, so stay one below the limit.
        if (dawnStarMod$isImmortalItem() && age >= 5999) {
            // Holding age at 5998 means vanilla's increment reaches at most 5999, one short of the
            // 6000 despawn age.
            age = 5998;
        }
    }
}
