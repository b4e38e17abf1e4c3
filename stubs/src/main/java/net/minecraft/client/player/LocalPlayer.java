// Stand-in for the game's net.minecraft.client.player.LocalPlayer: only what this mod calls.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.item.ItemStack;

/** This client's own player; its inventory and menus mirror what the server sends. */
public class LocalPlayer extends net.minecraft.world.entity.player.Player {
    public LocalPlayer(ClientLevel level) {
        super(level);
    }

    @Override
    public ClientLevel level() {
        return (ClientLevel) level;
    }

    /** Tells the server the open menu is closed, then closes it here. */
    @Override
    public void closeContainer() {
        int id = containerMenu.containerId;
        Minecraft mc = Minecraft.getInstance();
        ClientPacketListener connection = mc == null ? null : mc.getConnection();
        if (connection != null) connection.send(listener -> listener.handleContainerClose(id));
        clientSideCloseContainer();
    }

    /** Closes the menu here only; the server's copy of the contents wins, so nothing is moved. */
    public void clientSideCloseContainer() {
        // The game also closes the open screen here; this stub leaves that to its callers.
        containerMenu.setCarried(ItemStack.EMPTY);
        containerMenu = inventoryMenu;
    }
}
