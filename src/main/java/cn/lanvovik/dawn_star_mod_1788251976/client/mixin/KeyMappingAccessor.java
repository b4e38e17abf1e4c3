/*
 * Mixin accessor that reads the private key field of KeyMapping, returning the InputConstants.Key
 * currently bound to a mapping.
 */
package cn.lanvovik.dawn_star_mod_1788251976.client.mixin;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(KeyMapping.class)
public interface KeyMappingAccessor {
    @Accessor("key")
    InputConstants.Key dawnStarMod$getKey();
}
