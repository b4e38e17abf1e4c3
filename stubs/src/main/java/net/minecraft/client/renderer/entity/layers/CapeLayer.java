// Stand-in for the game's net.minecraft.client.renderer.entity.layers.CapeLayer: the player's cape,
// unless invisible or a Fabric API ALLOW_CAPE_RENDER listener refuses it.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRenderEvents;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.resources.Identifier;

public class CapeLayer extends RenderLayer<AvatarRenderState, PlayerModel> {
    private static final Identifier CAPE_TEXTURE = Identifier.withDefaultNamespace("textures/entity/player/cape.png");
    private final Model model;

    public CapeLayer(RenderLayerParent<AvatarRenderState, PlayerModel> renderer, EntityModelSet modelSet) {
        super(renderer);
        this.model = new Model(modelSet.bakeLayer(ModelLayers.PLAYER_CAPE));
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, AvatarRenderState state,
            float yRot, float xRot) {
        // Only invisibility and the Fabric event are checked; the game's cape layer also needs the
        // skin to have a cape and skips it under worn wings.
        if (state.isInvisible || !LivingEntityFeatureRenderEvents.ALLOW_CAPE_RENDER.invoker().allowCapeRender(state)) return;
        collector.submitModel("cape", model, CAPE_TEXTURE, poseStack, lightCoords, state.outlineColor);
    }
}
