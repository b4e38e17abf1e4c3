/*
 * Provides the trinket container screen for TrinketMenu, with a fixed 176 by 120 panel centred in
 * the window. It draws its own background texture and only the menu title as a label. After the
 * normal render pass, it draws a tooltip for the hovered slot: the item tooltip when the slot
 * holds a stack, or a translated slot name for an empty trinket slot.
 */
package cn.lanvovik.dawn_star_mod_1788780026.client;

import cn.lanvovik.dawn_star_mod_1788780026.ExampleMod;
import cn.lanvovik.dawn_star_mod_1788780026.trinket.TrinketMenu;
import cn.lanvovik.dawn_star_mod_1788780026.trinket.TrinketSlot;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

/** 饰品栏 GUI：自定义背景材质，并为空的饰品槽提供提示文本。 */
@Environment(EnvType.CLIENT)
public class TrinketScreen extends class_465<TrinketMenu> {
  private static final class_2960 BACKGROUND =
    class_2960.method_60655(ExampleMod.MOD_ID, "textures/gui/dawn_trinket.png");

  public TrinketScreen(TrinketMenu menu, class_1661 playerInventory, class_2561 title) {
    super(menu, playerInventory, title);
    // Panel width and height must match the 176 by 120 texture drawn in the background pass.
    this.field_2792 = 176;
    this.field_2779 = 120;
    this.field_25267 = 8;
    this.field_25268 = 4;
    // 将玩家物品栏标签移出可见区域。
    this.field_25270 = -100;
  }

  @Override
  protected void method_2389(class_332 guiGraphics, float partialTick, int mouseX, int mouseY) {
    RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    // Centres the panel; with a 400-wide window, x = (400 - 176) / 2 = 112.
    int x = (this.field_22789 - this.field_2792) / 2;
    int y = (this.field_22790 - this.field_2779) / 2;
    // The texture size is passed as 176 by 120, so the whole image maps one to one onto the panel.
    guiGraphics.method_25290(BACKGROUND, x, y, 0.0F, 0.0F, this.field_2792, this.field_2779, 176, 120);
  }

  @Override
  protected void method_2388(class_332 guiGraphics, int mouseX, int mouseY) {
    // Only the title is drawn, in grey without a shadow; no player inventory label is drawn here.
    guiGraphics.method_51439(this.field_22793, this.field_22785, this.field_25267, this.field_25268, 0x404040, false);
  }

  /** 渲染界面后显示悬停槽位的提示：有物品时显示物品提示，否则显示饰品槽名称。 */
  @Override
  public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
    super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
    class_1735 hovered = this.field_2787;
    if (hovered == null) return;
    // A slot holding a stack gets the standard item tooltip, and nothing else is drawn.
    if (hovered.method_7681()) {
      this.method_2380(guiGraphics, mouseX, mouseY);
      return;
    }
    // 空的饰品槽：展示其可接受物品的提示文本。
    if (hovered.field_7874 < TrinketSlot.SLOT_COUNT) {
      class_2561 name = class_2561.method_43471(TrinketSlot.byIndex(hovered.field_7874).translationKey());
      guiGraphics.method_51438(this.field_22793, name, mouseX, mouseY);
    }
  }
}
