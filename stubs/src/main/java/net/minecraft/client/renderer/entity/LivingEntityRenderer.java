// Stand-in for the game's net.minecraft.client.renderer.entity.LivingEntityRenderer: a body model plus
// render layers, submitted in order.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, S, M extends Model> implements RenderLayerParent<S, M> {
    protected final M model;
    protected final List<RenderLayer<S, M>> layers = new ArrayList<>();

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model) {
        this.model = model;
    }

    public final boolean addLayer(RenderLayer<S, M> layer) {
        return layers.add(layer);
    }

    protected abstract Identifier getTextureLocation(S state);

    protected abstract boolean isInvisible(S state);

    protected abstract int outlineColor(S state);

    /** The body (unless invisible), then every layer, each inside its own pose push. */
    public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector, int lightCoords) {
        poseStack.pushPose();
        if (!isInvisible(state)) {
            collector.submitModel("body", model, getTextureLocation(state), poseStack, lightCoords, outlineColor(state));
        }
        for (RenderLayer<S, M> layer : layers) {
            // Both rotations are passed as zero; the game passes the state's head yaw and pitch to
            // each layer.
            layer.submit(poseStack, collector, lightCoords, state, 0.0F, 0.0F);
        }
        poseStack.popPose();
    }
}
