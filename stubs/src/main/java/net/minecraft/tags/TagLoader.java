// Stand-in for the game's net.minecraft.tags.TagLoader: binds the tags of every
// data/<ns>/tags/<registry>/*.json on the class path to their registry.
package net.minecraft.tags;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ClasspathResources;

public final class TagLoader {
    private TagLoader() {
    }

    /** Loads the tags of every registry; "#ns:tag" entries pull in another tag's members. */
    public static void loadAll() {
        for (Registry<?> registry : BuiltInRegistries.REGISTRY.stream().toList()) {
            Map<Identifier, JsonElement> files = ClasspathResources.listJson("data", "tags/" + registry.key().identifier().getPath());
            // The game merges tag files of the same id from all packs unless one sets replace;
            // this stub keeps one file per tag id.
            for (Identifier tag : files.keySet()) {
                registry.bindTag(tag, new ArrayList<>(resolve(tag, files, new HashSet<>())));
            }
        }
    }

    private static Set<Identifier> resolve(Identifier tag, Map<Identifier, JsonElement> files, Set<Identifier> seen) {
        if (!seen.add(tag)) throw new IllegalStateException("Tag cycle at " + tag);
        Set<Identifier> members = new LinkedHashSet<>();
        JsonElement file = files.get(tag);
        if (file == null) throw new IllegalStateException("Missing tag " + tag);
        for (JsonElement value : file.getAsJsonObject().getAsJsonArray("values")) {
            String id = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
            if (id.startsWith("#")) members.addAll(resolve(Identifier.parse(id.substring(1)), files, seen));
            else members.add(Identifier.parse(id));
        }
        return members;
    }

}
