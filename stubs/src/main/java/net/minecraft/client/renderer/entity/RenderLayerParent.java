// Stand-in for the game's net.minecraft.client.renderer.entity.RenderLayerParent: the renderer a layer belongs to.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.Model;

public interface RenderLayerParent<S, M extends Model> {
}
