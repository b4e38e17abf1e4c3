// Stand-in for the game's net.minecraft.world.item.equipment.EquipmentAssets: only what this mod calls.
package net.minecraft.world.item.equipment;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public interface EquipmentAssets {
    ResourceKey<? extends Registry<EquipmentAsset>> ROOT_ID = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("equipment_asset"));
    ResourceKey<EquipmentAsset> ELYTRA = ResourceKey.create(ROOT_ID, Identifier.withDefaultNamespace("elytra"));
}
