// Stand-in for the game's net.minecraft.world.item.equipment.Equippable: only what this mod calls.
package net.minecraft.world.item.equipment;

import java.util.Optional;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EquipmentSlot;

public record Equippable(EquipmentSlot slot, Optional<ResourceKey<EquipmentAsset>> assetId) {
    /**
     * The slot is saved by constant name, such as HEAD, unlike the game's lowercase head.
     */
    public static final Codec<Equippable> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.xmap(EquipmentSlot::valueOf, EquipmentSlot::name).fieldOf("slot").forGetter(Equippable::slot),
            Identifier.CODEC.xmap(id -> ResourceKey.create(EquipmentAssets.ROOT_ID, id), ResourceKey::identifier)
                    .optionalFieldOf("asset_id").forGetter(Equippable::assetId)
    ).apply(i, Equippable::new));
}
