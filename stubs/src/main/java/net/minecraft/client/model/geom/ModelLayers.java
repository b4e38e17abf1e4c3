// Stand-in for the game's net.minecraft.client.model.geom.ModelLayers: only the layers used here.
package net.minecraft.client.model.geom;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.resources.Identifier;

public final class ModelLayers {
    private static final Set<ModelLayerLocation> ALL = new LinkedHashSet<>();
    public static final ModelLayerLocation PLAYER = register("player", "main");
    public static final ModelLayerLocation PLAYER_CAPE = register("player", "cape");
    public static final ModelLayerLocation ELYTRA = register("elytra", "main");
    public static final ModelLayerLocation ELYTRA_BABY = register("elytra_baby", "main");

    private static ModelLayerLocation register(String model, String layer) {
        ModelLayerLocation location = new ModelLayerLocation(Identifier.withDefaultNamespace(model), layer);
        if (!ALL.add(location)) throw new IllegalStateException("Duplicate registration for " + location);
        return location;
    }

    public static Set<ModelLayerLocation> getKnownLocations() {
        return Set.copyOf(ALL);
    }

    private ModelLayers() {
    }
}
