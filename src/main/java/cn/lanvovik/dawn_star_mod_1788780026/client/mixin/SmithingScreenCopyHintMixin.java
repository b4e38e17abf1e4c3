/*
 * Draws a denial hint on the class_4895 screen after each render. It does this only when the
 * hovered slot has index 1 and the stack held by the screen's menu passes
 * CopyRestrictions.isContainerLike. Any other case returns without drawing anything.
 */
package cn.lanvovik.dawn_star_mod_1788780026.client.mixin;

import cn.lanvovik.dawn_star_mod_1788780026.crafting.CopyRestrictions;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4895;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 锻造画面：鼠标悬停在基底槽且手持容器类物品时，提示该物品无法复制。
 * <p>在渲染结束时于 {@code mouseX/mouseY} 处绘制提示。
 */
@Environment(EnvType.CLIENT)
@Mixin(class_4895.class)
public abstract class SmithingScreenCopyHintMixin {

    /**
     * Created once and reused on every frame.
     */
    private static final class_2561 HINT = class_2561.method_43471("message.dawn_star_mod_1788780026.smithing_copy_denied");

    /**
     * The hook runs at method_25394's return, so the hint is drawn over everything the screen has
     * already drawn this frame.
     */
    @Inject(method = "method_25394", at = @At("RETURN"))
    private void dawnTrinket$renderContainerHint(class_332 graphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        var accessor = (AbstractContainerScreenDawnAccessor) (Object) this;
        class_1735 hovered = accessor.getHoveredSlot();
        // A null slot or any index other than 1 ends the hook; only slot index 1 shows the hint.
        if (hovered == null || hovered.field_7874 != 1) {
            return;
        }

        class_4895 screen = (class_4895) (Object) this;
        // The stack is taken from the screen's menu through method_34255, not from the hovered
        // slot itself.
        class_1799 cursor = screen.method_17577().method_34255();
        // Uses the same test the copy recipe uses to reject a base, so the hint and the recipe
        // agree.
        if (cursor.method_7960() || !CopyRestrictions.isContainerLike(cursor)) {
            return;
        }

        // The hint is anchored at the mouse coordinates passed into the render call.
        graphics.method_51438(class_310.method_1551().field_1772, HINT, mouseX, mouseY);
    }
}
