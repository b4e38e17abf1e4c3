/*
 * Keeps one client-only setting in a static field and stores it in a JSON file. load copies the
 * stored value into the field, and save writes the field back. If the file is missing or lacks the
 * key, load leaves the field as it was. Any failure while reading resets the field to true, and
 * any failure while writing is ignored.
 */
package cn.lanvovik.dawn_star_mod_1788251976.client;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Client-side persistent configuration.
 * Stores settings in a JSON file in the config directory:
 *   {gameDir}/config/dawn_star_mod_1788251976.json
 */
@Environment(EnvType.CLIENT)
public final class ClientConfig {

    /** Whether to show the button in the inventory screen. */
    public static boolean showInventoryButton = true;

    /**
     * Resolved once, when the class loads, against Fabric's config directory.
     */
    private static final Path FILE = FabricLoader.getInstance().getConfigDir()
            .resolve("dawn_star_mod_1788251976.json");
    private static final Gson GSON = new Gson();

    public static void load() {
        try {
            if (Files.exists(FILE)) {
                // Gson returns null for an empty file, which is why the null check follows.
                JsonObject obj = GSON.fromJson(Files.readString(FILE), JsonObject.class);
                if (obj != null && obj.has("show_inventory_button")) {
                    // A value that cannot be read as a boolean throws here, and the catch below
                    // then resets the field to true.
                    showInventoryButton = obj.get("show_inventory_button").getAsBoolean();
                }
            }
        } catch (Exception ignored) {
            // start fresh on error
            showInventoryButton = true;
        }
    }

    public static void save() {
        try {
            JsonObject obj = new JsonObject();
            obj.addProperty("show_inventory_button", showInventoryButton);
            // Replaces the whole file with an object that holds only this one key.
            Files.writeString(FILE, GSON.toJson(obj));
        } catch (Exception ignored) {
            // non-critical
        }
    }

    private ClientConfig() {}
}
