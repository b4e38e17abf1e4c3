// Stand-in for the Fabric loader's FabricLoader: only what this mod calls.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;
import net.fabricmc.loader.impl.FabricLoaderImpl;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return FabricLoaderImpl.INSTANCE;
    }

    /** {@code <gameDir>/config}, created if missing. */
    Path getConfigDir();

    /** New instances of every class listed under {@code entrypoints.<key>} in each fabric.mod.json, in file order. */
    <T> List<T> getEntrypoints(String key, Class<T> type);
}
