/*
 * Protects item entities whose stack ModDropProtection.isIndestructibleDrop accepts. On the
 * server, every call to method_5773 calls method_35190 on such an entity. Damage whose source has
 * the class_8103.field_42249 tag is refused at the start of method_5643.
 */
package cn.lanvovik.dawn_star_mod_1788780026.mixin;

import cn.lanvovik.dawn_star_mod_1788780026.handler.ModDropProtection;

import net.minecraft.class_1282;
import net.minecraft.class_1542;
import net.minecraft.class_8103;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Engine-level backstop for the "never despawn / never explosion" permission.
 * Indestructible mod drops cannot despawn and ignore explosion damage.
 */
@Mixin(class_1542.class)
public abstract class ItemEntityMixin {

    /**
     * Runs at the head of every call, so the marking is reapplied each time rather than set once.
     */
    @Inject(method = "method_5773", at = @At("HEAD"))
    private void dawnTrinket$neverDespawn(CallbackInfo ci) {
        class_1542 self = (class_1542) (Object) this;
        // Mark the drop as never despawning.
        if (!self.method_37908().field_9236 && ModDropProtection.isIndestructibleDrop(self.method_6983())) {
            self.method_35190();
        }
    }

    @Inject(method = "method_5643", at = @At("HEAD"), cancellable = true)
    private void dawnTrinket$explosionProof(class_1282 source, float amount,
                                              CallbackInfoReturnable<Boolean> cir) {
        class_1542 self = (class_1542) (Object) this;
        if (source.method_48789(class_8103.field_42249)
                && ModDropProtection.isIndestructibleDrop(self.method_6983())) {
            // Setting the return value cancels the rest of method_5643, so vanilla damage handling
            // never runs for these drops; other sources still fall through.
            cir.setReturnValue(false);
        }
    }
}
