// Stand-in for the game's net.minecraft.locale.Language: only what this mod calls.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ClasspathResources;

/** English strings from every assets/<ns>/lang/en_us.json on the class path. */
public final class Language {
    private static Language instance;
    private final Map<String, String> strings = new HashMap<>();

    public static Language getInstance() {
        if (instance == null) {
            instance = new Language();
            for (Map.Entry<Identifier, JsonElement> file : ClasspathResources.listJson("assets", "lang").entrySet()) {
                if (file.getKey().getPath().equals("en_us")) {
                    file.getValue().getAsJsonObject().entrySet()
                            .forEach(e -> instance.strings.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        }
        return instance;
    }

    public String getOrDefault(String key) {
        return strings.getOrDefault(key, key);
    }
}
