// Part of the stand-in loader: FabricLoader backed by the fabric.mod.json files on the class path.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.loader.api.FabricLoader;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private List<ModMetadata> mods;

    private FabricLoaderImpl() {
    }

    /** Metadata of every fabric.mod.json on the system class path, in class path order. */
    public synchronized List<ModMetadata> getMods() {
        if (mods == null) {
            List<ModMetadata> list = new ArrayList<>();
            try {
                for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
                    try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        list.add(parse(JsonParser.parseReader(r).getAsJsonObject()));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            mods = List.copyOf(list);
        }
        return mods;
    }

    static ModMetadata parse(JsonObject json) {
        Map<String, List<String>> entrypoints = new LinkedHashMap<>();
        if (json.has("entrypoints")) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("entrypoints").entrySet()) {
                List<String> names = new ArrayList<>();
                // An object's adapter member is ignored here, unlike Fabric Loader, which uses it
                // to choose the language adapter.
                for (JsonElement el : e.getValue().getAsJsonArray()) names.add(stringOr(el, "value"));
                entrypoints.put(e.getKey(), List.copyOf(names));
            }
        }
        List<String> mixins = new ArrayList<>();
        if (json.has("mixins")) {
            for (JsonElement el : json.getAsJsonArray("mixins")) mixins.add(stringOr(el, "config"));
        }
        return new ModMetadata(str(json, "id"), str(json, "version"), Map.copyOf(entrypoints), List.copyOf(mixins));
    }

    // A plain string, or the given member of an object.
    private static String stringOr(JsonElement el, String member) {
        return el.isJsonPrimitive() ? el.getAsString() : el.getAsJsonObject().get(member).getAsString();
    }

    private static String str(JsonObject json, String member) {
        return json.has(member) ? json.get(member).getAsString() : null;
    }

    /** System property {@code fabric.gameDir}, default {@code run} under the working directory. */
    public Path getGameDir() {
        return Path.of(System.getProperty("fabric.gameDir", "run")).toAbsolutePath().normalize();
    }

    @Override
    public Path getConfigDir() {
        Path dir = getGameDir().resolve("config");
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return dir;
    }

    @Override
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (ModMetadata mod : getMods()) {
            for (String name : mod.entrypoints().getOrDefault(key, List.of())) {
                try {
                    // Only a class with a public no-argument constructor works here; Fabric
                    // Loader's default adapter also accepts Class::field and Class::method
                    // references.
                    Class<?> c = Class.forName(name, true, ClassLoader.getSystemClassLoader());
                    out.add(type.cast(c.getConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot create entrypoint " + key + " of " + mod.id() + ": " + name, e);
                }
            }
        }
        return out;
    }
}
