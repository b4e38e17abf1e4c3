/*
 * Holds client-only mutable state in one static flag; it starts true and is flipped by
 * ExampleModClient's toggle key.
 */
package cn.lanvovik.dawn_star_mod_1788780026.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** 客户端运行时状态：饰品栏按钮显示开关等。 */
@Environment(EnvType.CLIENT)
public final class ModClientState {
  /** 背包界面中饰品栏按钮是否显示，可通过“切换显示饰品栏按钮”键位控制。 */
  public static boolean showTrinketBarButton = true;

  private ModClientState() {
  }
}
