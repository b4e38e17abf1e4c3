// Stand-in for the game's net.minecraft.client.renderer.entity.layers.EquipmentLayerRenderer: submits an
// equipment asset's layer of one type (every asset is taken to have every layer type).
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.resources.model.EquipmentClientInfo;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.EquipmentAsset;

public class EquipmentLayerRenderer {
    /** Texture null: the asset's own texture for the layer type, textures/entity/equipment/<type>/<asset>.png. */
    public <S> void renderLayers(EquipmentClientInfo.LayerType layerType, ResourceKey<EquipmentAsset> assetId, Model model,
            S state, ItemStack item, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int lightCoords,
            Identifier texture, int outlineColor, int order) {
        Identifier id = assetId.identifier();
        Identifier used = texture != null ? texture : Identifier.fromNamespaceAndPath(id.getNamespace(),
                "textures/entity/equipment/" + layerType.getSerializedName() + "/" + id.getPath() + ".png");
        submitNodeCollector.submitEquipment(layerType, assetId, item, model, used, poseStack, lightCoords, outlineColor, order);
    }
}
