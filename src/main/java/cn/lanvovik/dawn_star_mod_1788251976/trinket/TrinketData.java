/*
 * Reads and writes a server player's dawn star, totem and elytra stacks, kept together in one
 * Trinkets record attached to the player. Each setter takes the current record from get, builds a
 * new record with a copy of the given stack in one slot and the other two carried over, and stores
 * it through set. The dawn star and elytra setters then send a sync message; the totem setter does
 * not.
 */
package cn.lanvovik.dawn_star_mod_1788251976.trinket;

import cn.lanvovik.dawn_star_mod_1788251976.attachment.ModAttachments;
import cn.lanvovik.dawn_star_mod_1788251976.networking.ModMessages;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/** Static-style accessors for a player's trinket slots. */
public final class TrinketData {

    private TrinketData() {}

    /**
     * Attaches a new value when the player has none, so the getters always receive a record.
     */
    public static Trinkets get(ServerPlayer player) {
        return player.getAttachedOrCreate(ModAttachments.TRINKETS);
    }

    // ---- Dawn Star (main chest slot) ----

    public static ItemStack getDawnStar(ServerPlayer player) {
        return get(player).dawnStar();
    }

    /** Alias of {@link #getDawnStar}. */
    public static ItemStack getChest(ServerPlayer player) {
        return getDawnStar(player);
    }

    public static void setDawnStar(ServerPlayer player, ItemStack stack) {
        // Copying the stack keeps later changes to the caller's stack out of the stored record.
        Trinkets t = get(player);
        set(player, new Trinkets(stack.copy(), t.totem(), t.elytra()));
        ModMessages.syncDawnStar(player);
    }

    /** Alias of {@link #setDawnStar}. */
    public static void setChest(ServerPlayer player, ItemStack stack) {
        setDawnStar(player, stack);
    }

    // ---- Totem slot ----

    public static ItemStack getTotem(ServerPlayer player) {
        return get(player).totem();
    }

    public static void setTotem(ServerPlayer player, ItemStack stack) {
        Trinkets t = get(player);
        set(player, new Trinkets(t.dawnStar(), stack.copy(), t.elytra()));
    }

    // ---- Elytra slot ----

    public static ItemStack getElytra(ServerPlayer player) {
        return get(player).elytra();
    }

    /** Writes the elytra trinket and syncs it to the client. */
    public static void setElytra(ServerPlayer player, ItemStack stack) {
        Trinkets t = get(player);
        set(player, new Trinkets(t.dawnStar(), t.totem(), stack.copy()));
        ModMessages.syncElytra(player);
    }

    /**
     * Replaces the whole record at once and sends no sync message itself.
     */
    public static void set(ServerPlayer player, Trinkets trinkets) {
        player.setAttached(ModAttachments.TRINKETS, trinkets);
    }
}
