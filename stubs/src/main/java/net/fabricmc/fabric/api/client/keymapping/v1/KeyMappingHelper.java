// Stand-in for Fabric API's KeyMappingHelper: only what this mod calls.
package net.fabricmc.fabric.api.client.keymapping.v1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    private static final List<KeyMapping> MOD_KEYS = new ArrayList<>();

    /** Adds the mapping to the game's options and returns it. */
    public static KeyMapping registerKeyMapping(KeyMapping keyMapping) {
        synchronized (MOD_KEYS) {
            for (KeyMapping existing : MOD_KEYS) {
                if (existing == keyMapping || existing.getName().equals(keyMapping.getName())) {
                    throw new IllegalArgumentException("Attempted to register a key mapping twice: " + keyMapping.getName());
                }
            }
            MOD_KEYS.add(keyMapping);
        }
        return keyMapping;
    }

    /** The game's mappings followed by every registered mapping not already among them (used by Options). */
    public static KeyMapping[] process(KeyMapping[] keyMappings) {
        List<KeyMapping> all = new ArrayList<>(Arrays.asList(keyMappings));
        synchronized (MOD_KEYS) {
            for (KeyMapping mapping : MOD_KEYS) if (!all.contains(mapping)) all.add(mapping);
        }
        return all.toArray(new KeyMapping[0]);
    }

    private KeyMappingHelper() {
    }
}
