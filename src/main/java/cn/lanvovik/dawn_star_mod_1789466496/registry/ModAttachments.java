/*
 * Registers two player data attachments, the accessory inventory and the star ability data, under
 * the mod's namespace; each type is built by its supplier only once the deferred register fires on
 * the mod event bus.
 */
package cn.lanvovik.dawn_star_mod_1789466496.registry;

import cn.lanvovik.dawn_star_mod_1789466496.accessory.AccessoryInventory;
import cn.lanvovik.dawn_star_mod_1789466496.accessory.StarAbilityData;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModAttachments {
    /**
     * Both attachments below hang off this register, so it must be added to the mod bus before
     * registration runs or neither type exists.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "dawn_star_mod_1789466496");

    /**
     * The accessory inventory. copyOnDeath() preserves it across death cloning.
     */
    public static final Supplier<AttachmentType<AccessoryInventory>> ACCESSORY =
            ATTACHMENTS.register("accessory",
                    () -> AttachmentType.serializable(AccessoryInventory::new)
                            .copyOnDeath()
                            .build()
            );

    /**
     * Like the accessory attachment, it starts empty from the no-argument constructor, is saved
     * through its serializable form and is carried over to the new player when the player dies.
     */
    public static final Supplier<AttachmentType<StarAbilityData>> STAR_ABILITIES =
            ATTACHMENTS.register("star_abilities",
                    () -> AttachmentType.serializable(StarAbilityData::new)
                            .copyOnDeath()
                            .build()
            );
}
