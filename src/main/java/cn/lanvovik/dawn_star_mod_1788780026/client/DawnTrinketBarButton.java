/*
 * Provides the trinket-bar button shown on the inventory screen, built on the vanilla sprite
 * button with the caller's press action and tooltip. Rendering first draws the superclass sprite
 * background. It then overlays the ascension dawn star item icon centred in the button. While the
 * cursor is inside the button, it also draws the tooltip itself.
 */
package cn.lanvovik.dawn_star_mod_1788780026.client;

import cn.lanvovik.dawn_star_mod_1788780026.item.ModItems;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_344;
import net.minecraft.class_4185;
import net.minecraft.class_507;
import net.minecraft.class_8666;

/**
 * 背包界面中的饰品栏按钮。
 * 按钮背景上叠绘升华黎明之星。
 */
@Environment(EnvType.CLIENT)
public class DawnTrinketBarButton extends class_344 {
  /** 复用原版自带的按钮精灵作为按钮背景框。 */
  private static final class_8666 SPRITES = class_507.field_45550;
  /**
   * Kept here because render draws the tooltip directly on hover instead of relying only on the
   * superclass.
   */
  private final class_2561 tooltip;

  public DawnTrinketBarButton(int x, int y, int width, int height, class_4185.class_4241 onPress, class_2561 tooltip) {
    super(x, y, width, height, SPRITES, onPress, tooltip);
    this.tooltip = tooltip;
  }

  @Override
  public void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
    super.method_48579(guiGraphics, mouseX, mouseY, partialTick);
    // 叠绘饰品栏图标。
    class_1799 star = new class_1799(ModItems.ASCENSION_DAWN_STAR);
    // Item icons render at 16 by 16; with the 18-pixel-wide inventory button the offset is
    // (18 - 16) / 2 = 1, which centres the star.
    int iconSize = 16;
    int ox = this.method_46426() + (this.field_22758 - iconSize) / 2;
    int oy = this.method_46427() + (this.field_22759 - iconSize) / 2;
    guiGraphics.method_51427(star, ox, oy);
    // Draws the stack's overlay decorations at the same origin as the icon so they line up.
    guiGraphics.method_51431(class_310.method_1551().field_1772, star, ox, oy);
    // 悬停时显示完整提示文本。
    if (mouseX >= this.method_46426() && mouseY >= this.method_46427() && mouseX < this.method_46426() + this.field_22758 && mouseY < this.method_46427() + this.field_22759) {
      // Formatting is applied to a copy, so the stored tooltip text stays unchanged between
      // frames.
      guiGraphics.method_51438(class_310.method_1551().field_1772, this.tooltip.method_27661().method_27692(class_124.field_1068), mouseX, mouseY);
    }
  }
}
