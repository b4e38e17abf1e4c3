// Stand-in for Fabric API's FabricPackOutput: only what this mod calls.
package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Path;

/** Where a mod's generated data goes. */
public record FabricPackOutput(String getModId, Path getOutputFolder) {
}
