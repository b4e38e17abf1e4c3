// Stand-in for Fabric API's FabricDataGenerator: only what this mod calls.
package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.data.DataProvider;

/** Collects the providers of a mod's packs and runs them into the output folder. */
public final class FabricDataGenerator {
    private final FabricPackOutput output;
    private final List<DataProvider> providers = new ArrayList<>();

    public FabricDataGenerator(Path outputFolder, String modId) {
        this.output = new FabricPackOutput(modId, outputFolder);
    }

    public Pack createPack() {
        return new Pack();
    }

    public void run() {
        for (DataProvider provider : providers) provider.run().join();
    }

    public final class Pack {
        public <T extends DataProvider> T addProvider(RegistryDependentFactory<T> factory) {
            // Every provider gets the same already-completed future holding
            // RegistryAccess.INSTANCE. The Fabric generator instead supplies the registry lookup
            // built for the data generation run.
            T provider = factory.create(output, CompletableFuture.completedFuture(RegistryAccess.INSTANCE));
            providers.add(provider);
            return provider;
        }

        @FunctionalInterface
        public interface RegistryDependentFactory<T extends DataProvider> {
            T create(FabricPackOutput output, CompletableFuture<HolderLookup.Provider> registries);
        }
    }
}
