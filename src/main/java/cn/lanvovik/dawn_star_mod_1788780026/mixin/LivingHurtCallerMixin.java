package cn.lanvovik.dawn_star_mod_1788780026.mixin;

import cn.lanvovik.dawn_star_mod_1788780026.handler.LivingHurtCaller;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Exposes LivingEntity#actuallyHurt so PlayerMagicResistanceMixin can finish
 * normal hurt processing after scaling magic damage.
 */
@Mixin(class_1309.class)
public abstract class LivingHurtCallerMixin implements LivingHurtCaller {

    /**
     * Lets code outside the entity class run the vanilla protected hurt step with a changed
     * amount.
     */
    @Override
    @Invoker("method_6074")
    public abstract void dawnStar$runVanillaActuallyHurt(class_1282 source, float amount);
}
