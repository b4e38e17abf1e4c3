// Stand-in for Fabric API's FabricCreativeModeTabOutput: only what this mod calls.
package net.fabricmc.fabric.api.creativetab.v1;

import net.minecraft.world.level.ItemLike;

@FunctionalInterface
public interface FabricCreativeModeTabOutput {
    void accept(ItemLike item);
}
