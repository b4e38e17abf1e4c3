// Stand-in for the game's net.minecraft.client.renderer.SubmitNodeCollector: collects what the entity
// renderers and layers submit, in order (nothing is drawn).
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.Model;
import net.minecraft.client.resources.model.EquipmentClientInfo;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.EquipmentAsset;

public class SubmitNodeCollector {
    private final List<Submitted> submitted = new ArrayList<>();

    /** A model part of an entity ("body", "cape", ...) with its texture, at the current pose. */
    public void submitModel(String part, Model model, Identifier texture, PoseStack poseStack, int lightCoords, int outlineColor) {
        submitted.add(new ModelSubmit(part, model, texture, poseStack.last(), lightCoords, outlineColor));
    }

    /** One layer of an equipment asset worn by an entity, at the current pose. */
    public void submitEquipment(EquipmentClientInfo.LayerType layerType, ResourceKey<EquipmentAsset> assetId, ItemStack item,
            Model model, Identifier texture, PoseStack poseStack, int lightCoords, int outlineColor, int order) {
        submitted.add(new EquipmentSubmit(layerType, assetId, item.copy(), model, texture, poseStack.last(), lightCoords,
                outlineColor, order));
    }

    public List<Submitted> submitted() {
        return submitted;
    }

    public sealed interface Submitted permits ModelSubmit, EquipmentSubmit {
    }

    public record ModelSubmit(String part, Model model, Identifier texture, PoseStack.Pose pose, int lightCoords,
            int outlineColor) implements Submitted {
    }

    public record EquipmentSubmit(EquipmentClientInfo.LayerType layerType, ResourceKey<EquipmentAsset> assetId, ItemStack item,
            Model model, Identifier texture, PoseStack.Pose pose, int lightCoords, int outlineColor, int order) implements Submitted {
    }
}
