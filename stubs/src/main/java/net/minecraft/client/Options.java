// Stand-in for the game's net.minecraft.client.Options: only the key mappings.
package net.minecraft.client;

import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;

public class Options {
    public final KeyMapping keyInventory = new KeyMapping("key.inventory", InputConstants.Type.KEYBOARD, 69,
            KeyMapping.Category.INVENTORY);
    private final KeyMapping[] gameKeyMappings = {keyInventory};

    /** Every mapping: the game's own, then those registered through Fabric API's KeyMappingHelper. */
    public List<KeyMapping> keyMappings() {
        return List.of(KeyMappingHelper.process(gameKeyMappings));
    }
}
