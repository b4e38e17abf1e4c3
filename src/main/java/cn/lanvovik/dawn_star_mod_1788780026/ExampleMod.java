/*
 * Sets up the mod on the common side. onInitialize calls the startup hooks of the item, crafting,
 * potion, trinket menu, network, trinket server and loot classes in a fixed order, then logs that
 * loading finished. The static id helper builds resource identifiers in this mod's namespace, so
 * other classes need not repeat the namespace string.
 */
package cn.lanvovik.dawn_star_mod_1788780026;

import cn.lanvovik.dawn_star_mod_1788780026.crafting.ModCrafting;
import cn.lanvovik.dawn_star_mod_1788780026.handler.ModLootHandler;
import cn.lanvovik.dawn_star_mod_1788780026.handler.TrinketServerHandler;
import cn.lanvovik.dawn_star_mod_1788780026.item.ModItems;
import cn.lanvovik.dawn_star_mod_1788780026.item.ModPotions;
import cn.lanvovik.dawn_star_mod_1788780026.network.ModNetwork;
import cn.lanvovik.dawn_star_mod_1788780026.trinket.ModTrinketMenuTypes;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** 黎明之星：饰品栏、黎明之星 / 升华黎明之星、锻炉锻造。 */
public class ExampleMod implements ModInitializer {
  /**
   * Used as the logger name, the identifier namespace, and the key category suffix on the client.
   */
  public static final String MOD_ID = "dawn_star_mod_1788780026";
  public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

  @Override
  public void onInitialize() {
    // Each hook is called exactly once, here, at startup; the order below is the order they run.
    ModItems.register();
    ModCrafting.register();
    ModPotions.init();
    ModTrinketMenuTypes.register();
    ModNetwork.init();
    TrinketServerHandler.init();
    ModLootHandler.init();
    LOGGER.info("Dawn Star loaded. Trinket bar, dawn stars and forge upgrades are ready.");
  }

  /**
   * Pairs MOD_ID as namespace with the given path, so "textures/gui/x.png" becomes an identifier
   * under dawn_star_mod_1788780026.
   */
  public static class_2960 id(String path) {
    return class_2960.method_60655(MOD_ID, path);
  }
}
