/*
 * Render layer that draws Elytra wings on the local player's model from the
 * ExampleModClient.trinketElytra stack, using the vanilla equipment renderer. The adult and baby
 * Elytra models are baked once in the constructor. Each submit call first checks that the avatar
 * is visible and belongs to the client's own player. It then checks that the stack carries an
 * Equippable with an asset id, and only then submits the WINGS layers inside a pushed pose.
 */
package cn.lanvovik.dawn_star_mod_1788251976.client.render;

import cn.lanvovik.dawn_star_mod_1788251976.client.ExampleModClient;

import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.object.equipment.ElytraModel;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EquipmentLayerRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.resources.model.EquipmentClientInfo;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.Equippable;

@Environment(EnvType.CLIENT)
public class TrinketElytraLayer extends RenderLayer<AvatarRenderState, PlayerModel> {
    private final ElytraModel elytraModel;
    private final ElytraModel elytraBabyModel;
    private final EquipmentLayerRenderer equipmentRenderer;

    public TrinketElytraLayer(RenderLayerParent<AvatarRenderState, PlayerModel> renderer, EntityModelSet modelSet,
                              EquipmentLayerRenderer equipmentRenderer) {
        super(renderer);
        // Baking both models up front lets submit pick one per frame by state.isBaby without
        // rebuilding geometry.
        this.elytraModel = new ElytraModel(modelSet.bakeLayer(ModelLayers.ELYTRA));
        this.elytraBabyModel = new ElytraModel(modelSet.bakeLayer(ModelLayers.ELYTRA_BABY));
        this.equipmentRenderer = equipmentRenderer;
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int lightCoords,
                       AvatarRenderState state, float yRot, float xRot) {
        if (state.isInvisible) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        // The trinket stack is one static client value, so without this id match every rendered
        // avatar would show the local player's wings.
        if (minecraft.player == null || state.id != minecraft.player.getId()) {
            return;
        }

        ItemStack elytra = ExampleModClient.trinketElytra;
        if (elytra.isEmpty()) {
            return;
        }

        Equippable equippable = elytra.get(DataComponents.EQUIPPABLE);
        // The asset id selects which equipment textures renderLayers draws, so a stack without an
        // Equippable component or asset id has nothing to render.
        if (equippable == null || equippable.assetId().isEmpty()) {
            return;
        }

        // Baby avatars get the smaller model so the wings fit their scaled body.
        ElytraModel model = state.isBaby ? this.elytraBabyModel : this.elytraModel;
        poseStack.pushPose();
        // Offsets the wings 0.125 units along z. The popPose after rendering keeps this offset
        // from reaching later layers.
        poseStack.translate(0.0F, 0.0F, 0.125F);
        this.equipmentRenderer.renderLayers(
                EquipmentClientInfo.LayerType.WINGS,
                equippable.assetId().get(),
                model,
                state,
                elytra,
                poseStack,
                submitNodeCollector,
                lightCoords,
                null,
                state.outlineColor,
                0
        );
        poseStack.popPose();
    }
}
