/*
 * Adds a DawnTrinketBarButton to the class_490 screen and keeps it updated. When method_25426
 * returns, the button is created and added to the screen's three lists, which are reached through
 * ScreenDawnAccessor. When method_37432 returns, the button's visibility and position are
 * refreshed. Clicking the button sends an OpenTrinketPayload to the server. Both hooks do nothing
 * while field_1761.method_2914() is true, so in that state no button exists.
 */
package cn.lanvovik.dawn_star_mod_1788780026.client.mixin;

import cn.lanvovik.dawn_star_mod_1788780026.client.DawnTrinketBarButton;
import cn.lanvovik.dawn_star_mod_1788780026.client.ModClientState;
import cn.lanvovik.dawn_star_mod_1788780026.network.ModNetwork;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_490;
import net.minecraft.class_507;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 物品栏画面（{@link class_490}）上的饰品按钮；配方书打开时隐藏。
 */
@Environment(EnvType.CLIENT)
@Mixin(class_490.class)
public abstract class InventoryScreenTrinketButtonMixin {

    /**
     * Read by the refresh hook: while its method_2605() is true, the button is hidden.
     */
    @Shadow
    @Final
    private class_507 field_2929;

    /**
     * Stays null if the create hook took its early return, and the refresh hook then does nothing.
     */
    @Unique
    private DawnTrinketBarButton dawnTrinketButton;

    @Inject(method = "method_25426", at = @At("RETURN"))
    private void dawnTrinket$addInventoryButton(CallbackInfo ci) {
        ScreenDawnAccessor self = (ScreenDawnAccessor) (Object) this;
        // In this state no button is built, so the field stays null and refreshes skip it.
        if (self.getMinecraft().field_1761.method_2914()) {
            return;
        }
        AbstractContainerScreenDawnAccessor inv = (AbstractContainerScreenDawnAccessor) (Object) this;
        // The button is 18 by 18 at x = leftPos + 124 and y = height / 2 - 22. For example,
        // leftPos 100 and height 240 place it at (224, 98).
        this.dawnTrinketButton = new DawnTrinketBarButton(
                inv.getLeftPos() + 124,
                self.getHeight() / 2 - 22,
                18,
                18,
                b -> ClientPlayNetworking.send(new ModNetwork.OpenTrinketPayload()),
                class_2561.method_43471("container.dawn_star_mod_1788780026.trinket")
        );
        // The same instance goes into all three screen lists; a button left out of one list would
        // be missing from whatever that list drives.
        self.getRenderables().add(this.dawnTrinketButton);
        self.getChildren().add(this.dawnTrinketButton);
        self.getNarratables().add(this.dawnTrinketButton);
    }

    @Inject(method = "method_37432", at = @At("RETURN"))
    private void dawnTrinket$refreshInventoryButton(CallbackInfo ci) {
        // Guards the ticks where the create hook built nothing.
        if (this.dawnTrinketButton == null) {
            return;
        }
        ScreenDawnAccessor self = (ScreenDawnAccessor) (Object) this;
        if (self.getMinecraft().field_1761.method_2914()) {
            return;
        }
        AbstractContainerScreenDawnAccessor inv = (AbstractContainerScreenDawnAccessor) (Object) this;
        // Both must hold: the client toggle is on and field_2929.method_2605() is false.
        boolean show = ModClientState.showTrinketBarButton && !this.field_2929.method_2605();
        // This is written on every refresh, so changing the toggle takes effect on the next call
        // without rebuilding the button.
        this.dawnTrinketButton.field_22764 = show;
        // The position uses the same formula as at creation, so the button follows any change to
        // leftPos or height. While hidden, its position is left as it was.
        if (show) {
            this.dawnTrinketButton.method_48229(inv.getLeftPos() + 124, self.getHeight() / 2 - 22);
        }
    }
}
