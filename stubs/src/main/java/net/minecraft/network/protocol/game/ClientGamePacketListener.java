// Stand-in for the game's net.minecraft.network.protocol.game.ClientGamePacketListener: the client's
// side of the messages this mod's jobs send.
package net.minecraft.network.protocol.game;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

public interface ClientGamePacketListener {
    /** A custom payload: its type id and its encoded bytes. */
    void handleCustomPayload(byte[] data);

    /** A menu was opened on the server; extraData is the encoded opening data of an extended menu type. */
    void handleOpenScreen(int containerId, MenuType<?> type, Component title, byte[] extraData);

    void handleContainerContent(int containerId, List<ItemStack> items, ItemStack carried);

    void handleContainerClose(int containerId);

    void handlePlayerAbilities(Abilities abilities);

    void handleSystemChat(Component message);

    /** The encoded ClientboundUpdateRecipesPacket. */
    void handleUpdateRecipes(byte[] data);
}
