package cn.lanvovik.dawn_star_mod_1788780026.client.mixin;

import cn.lanvovik.dawn_star_mod_1788780026.client.ExampleModClient;
import cn.lanvovik.dawn_star_mod_1788780026.client.TrinketScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_437;
import net.minecraft.class_490;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 在 {@link net.minecraft.class_490} 与 {@link cn.lanvovik.dawn_star_mod_1788780026.client.TrinketScreen} 中
 * 处理本 mod 快捷键；已处理时取消原按键处理。
 */
@Environment(EnvType.CLIENT)
@Mixin(class_437.class)
public abstract class DawnScreenKeybindsMixin {
    /**
     * Runs after the base screen's own key handling, so a focused field such as the recipe book
     * search box takes typed keys first; only a key it left unhandled reaches this mod's keys.
     */
    @Inject(method = "method_25404", at = @At("RETURN"), cancellable = true)
    private void dawnTrinket$toggleAbilitiesInScreens(int keyCode, int scanCode, int modifiers,
            CallbackInfoReturnable<Boolean> cir) {
        if (cir.getReturnValueZ()) return;
        // Any other screen type keeps its normal key handling untouched.
        if (!((class_437) (Object) this instanceof class_490) && !((class_437) (Object) this instanceof TrinketScreen)) {
            return;
        }
        // Setting the return value marks the key handled, so it never reaches the subclass's own
        // bindings. An unhandled key falls through unchanged.
        if (ExampleModClient.tryHandleKeyInScreens(keyCode, scanCode)) {
            cir.setReturnValue(true);
        }
    }
}
