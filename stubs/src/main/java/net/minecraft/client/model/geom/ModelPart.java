// Stand-in for the game's net.minecraft.client.model.geom.ModelPart: remembers the layer it was baked from.
package net.minecraft.client.model.geom;

public record ModelPart(ModelLayerLocation layer) {
}
