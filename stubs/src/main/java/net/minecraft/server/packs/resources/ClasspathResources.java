// Part of the stand-in for the game: reads the data and assets of every jar and folder on the class
// path, the way the game reads a mod's jar as a pack.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import net.minecraft.resources.Identifier;

public final class ClasspathResources {
    private ClasspathResources() {
    }

    /**
     * Every {@code <root>/<ns>/<dir>/<path>.json} on the class path (dir may hold slashes), keyed
     * by {@code ns:path}, sorted by id.
     */
    public static Map<Identifier, JsonElement> listJson(String root, String dir) {
        Map<Identifier, JsonElement> out = new TreeMap<>();
        for (String name : listNames(root)) {
            String[] parts = name.split("/", 3);
            String prefix = dir + "/";
            if (parts.length == 3 && parts[2].startsWith(prefix) && name.endsWith(".json")) {
                String path = parts[2].substring(prefix.length(), parts[2].length() - 5);
                out.put(Identifier.fromNamespaceAndPath(parts[1], path), read(name));
            }
        }
        return out;
    }

    private static JsonElement read(String name) {
        // For a name in several roots the first on the class path wins; the game takes the
        // highest-priority pack's copy.
        try (InputStream in = ClassLoader.getSystemClassLoader().getResourceAsStream(name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Names of all files under the root folder, across jars and folders. */
    private static Set<String> listNames(String root) {
        Set<String> names = new LinkedHashSet<>();
        try {
            Enumeration<URL> urls = ClassLoader.getSystemClassLoader().getResources(root);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if (url.getProtocol().equals("jar")) {
                    try (JarFile jar = new JarFile(((JarURLConnection) url.openConnection()).getJarFileURL().getPath())) {
                        jar.stream().map(JarEntry::getName)
                                .filter(n -> n.startsWith(root + "/") && !n.endsWith("/")).forEach(names::add);
                    }
                } else {
                    Path base = Paths.get(url.toURI());
                    try (Stream<Path> files = Files.walk(base)) {
                        files.filter(Files::isRegularFile).forEach(
                                p -> names.add(root + "/" + base.relativize(p).toString().replace('\\', '/')));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot list " + root + " on the class path", e);
        }
        return names;
    }
}
