// Stand-in for the game's net.minecraft.client.model.geom.EntityModelSet: bakes the known model layers.
package net.minecraft.client.model.geom;

public class EntityModelSet {
    public ModelPart bakeLayer(ModelLayerLocation location) {
        if (!ModelLayers.getKnownLocations().contains(location)) throw new IllegalArgumentException("No model for layer " + location);
        return new ModelPart(location);
    }
}
