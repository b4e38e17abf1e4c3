/*
 * Runs the server half of the trinket-slot items, driven by a per-tick callback plus death, damage
 * and elytra callbacks that init registers. For each online player the tick does four things in a
 * fixed order: it grants or revokes dawn-star flight and drains an ascension star during flight,
 * applies the Primal Resistance effect and the debuff immunity, wears down and auto-swaps the
 * elytra slot, and finally sends any changed trinket slots to that player's client. Slot contents
 * are read from TrinketSaveData each time they are needed. Three static maps keyed by player UUID
 * hold counters and the last synced snapshot, and entries for players no longer online are pruned
 * at the end of each tick.
 */
package cn.lanvovik.dawn_star_mod_1788780026.handler;

import cn.lanvovik.dawn_star_mod_1788780026.item.ModItems;
import cn.lanvovik.dawn_star_mod_1788780026.network.ModNetwork;
import cn.lanvovik.dawn_star_mod_1788780026.trinket.TrinketAccess;
import cn.lanvovik.dawn_star_mod_1788780026.trinket.TrinketSaveData;
import cn.lanvovik.dawn_star_mod_1788780026.trinket.TrinketSlot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.entity.event.v1.EntityElytraEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1656;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1770;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2696;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_8103;
import net.minecraft.class_8111;
import net.minecraft.server.MinecraftServer;

/**
 * Trinket-slot item effects (dawn stars, totem, elytra) — the server half.
 */
public final class TrinketServerHandler {

    /**
     * Consecutive ticks of dawn-star flight per player. drainAscensionStar counts this up to 20
     * and then resets it, and tickPlayer resets it to 0 whenever the player stops flying or loses
     * flight.
     */
    private static final Map<UUID, Integer> FLYING_TICKS = new HashMap<>();
    /**
     * Copies of each player's trinket slots as they were last sent to the client. A missing entry
     * means nothing has been sent yet, and syncSlotsToClient treats that as a change.
     */
    private static final Map<UUID, class_1799[]> LAST_SYNCED = new HashMap<>();

    private TrinketServerHandler() {}

    /**
     * Must run once at mod start. Each call adds one more listener to each of the four events.
     */
    public static void init() {
        ServerTickEvents.END_SERVER_TICK.register(TrinketServerHandler::onServerTick);
        ServerLivingEntityEvents.ALLOW_DEATH.register(TrinketServerHandler::onAllowDeath);
        ServerLivingEntityEvents.ALLOW_DAMAGE.register(TrinketServerHandler::onAllowDamage);
        EntityElytraEvents.CUSTOM.register(TrinketServerHandler::canUseTrinketElytra);
    }

    // ------------------------------------------------------------------
    // Tick
    // ------------------------------------------------------------------

    private static void onServerTick(MinecraftServer server) {
        // Collects the UUIDs seen this tick so that the per-player maps and toggles can drop
        // entries for players who have left, which keeps them from growing without bound.
        Set<UUID> online = new HashSet<>();
        for (class_3222 player : server.method_3760().method_14571()) {
            online.add(player.method_5667());
            tickPlayer(server, player);
        }
        FLYING_TICKS.keySet().removeIf(uid -> !online.contains(uid));
        LAST_SYNCED.keySet().removeIf(uid -> !online.contains(uid));
        ELYTRA_GLIDE_TICKS.keySet().removeIf(uid -> !online.contains(uid));
        // PlayerAbilityToggles is pruned with the same online set, so its toggles follow the same
        // lifetime as the maps here.
        PlayerAbilityToggles.prune(online);
    }

    /**
     * Calls every per-player effect once per tick. The sync comes last so that slot changes made
     * earlier in the same tick, such as star wear, elytra wear or an elytra swap, go out in this
     * tick's packet.
     */
    private static void tickPlayer(MinecraftServer server, class_3222 player) {
        UUID uuid = player.method_5667();
        TrinketSaveData data = TrinketSaveData.get(server);
        class_1656 abilities = player.method_31549();

        // The worn star is read from the save data. holdsStar also accepts a dawn star found
        // anywhere in the inventory, so flight needs only one of the two.
        class_1799 starSlot = data.getStack(uuid, TrinketSlot.DAWN_STAR.getIndex());
        boolean wearsStar = ModItems.isDawnStar(starSlot);
        // A star anywhere in the inventory also grants flight.
        boolean holdsStar = wearsStar
                || hasInInventory(player, ModItems.isDawnStar());

        // Dawn-star flight. Creative/spectator mode is left untouched; for
        // other players holding a star, flight follows the player's toggle.
        boolean creative = player.method_7337() || player.method_7325();
        // Creative and spectator players are skipped entirely, because the revoke branch below
        // would otherwise remove the flight those modes give.
        if (!creative) {
            if (holdsStar && PlayerAbilityToggles.flightEnabled(uuid)) {
                // The abilities packet is sent only when the flag actually flips, not on every
                // tick.
                if (!abilities.field_7478) {
                    abilities.field_7478 = true;
                    syncAbilities(player);
                }
                // Drain happens only while the player is actually flying. Standing with flight
                // allowed resets the counter, so part of a second is never carried into the next
                // flight.
                if (abilities.field_7479) {
                    drainAscensionStar(player, data, uuid);
                } else {
                    FLYING_TICKS.put(uuid, 0);
                }
            } else if (abilities.field_7478) {
                abilities.field_7478 = false;
                abilities.field_7479 = false;
                FLYING_TICKS.put(uuid, 0);
                syncAbilities(player);
            }
        }

        tickPrimalResistance(player, data, uuid);
        tickNegativeImmunity(player, data, uuid);

        tickElytraSlot(player, data, uuid);

        syncSlotsToClient(player, data, uuid);
    }

    // ------------------------------------------------------------------
    // Item presence
    // ------------------------------------------------------------------

    /**
     * Whether any stack in the main inventory, armour or off-hand matches
     * {@code predicate}.
     */
    private static boolean hasInInventory(class_3222 player,
            Predicate<class_1799> predicate) {
        // Checks the main list, then armour, then off-hand, and returns at the first match. If
        // nothing matches in any of them, including an all-empty inventory, the result is false.
        class_1661 inv = player.method_31548();
        for (class_1799 s : inv.field_7547) {
            if (predicate.test(s)) return true;
        }
        for (class_1799 s : inv.field_7548) {
            if (predicate.test(s)) return true;
        }
        for (class_1799 s : inv.field_7544) {
            if (predicate.test(s)) return true;
        }
        return false;
    }

    /** Is {@code starItem} in this player's trinket slot or anywhere in inventory? */
    private static boolean holdsStarAnywhere(class_3222 player, TrinketSaveData data,
            UUID uuid, class_1792 starItem) {
        // The worn slot is compared by item only, so a matching star counts whatever its damage or
        // count.
        if (starItem.equals(data.getStack(uuid, TrinketSlot.DAWN_STAR.getIndex()).method_7909())) return true;
        return hasInInventory(player, s -> s.method_31574(starItem));
    }

    /** Public wrapper around {@link #holdsStarAnywhere}. */
    public static boolean playerHoldsStar(class_3222 player, class_1792 starItem) {
        // Looks up the save data through the player's server on every call, so callers that have
        // no TrinketSaveData can still use it.
        TrinketSaveData data = TrinketSaveData.get(player.field_13995);
        return holdsStarAnywhere(player, data, player.method_5667(), starItem);
    }

    // ------------------------------------------------------------------
    // Magic damage factor: 0.5 with a Primal star, 0.75 with an Eternal
    // star, otherwise 1.0 (the strongest present wins).
    // ------------------------------------------------------------------

    public static float magicResistanceFactor(class_3222 player) {
        // Primal is tested first, so a player holding both stars gets 0.5, not 0.75. For example,
        // a caller that multiplies 8 magic damage by this factor gets 4 with Primal, 6 with
        // Eternal and 8 with neither.
        if (playerHoldsStar(player, ModItems.PRIMAL_DAWN_STAR)) return 0.5F;
        if (playerHoldsStar(player, ModItems.ETERNAL_DAWN_STAR)) return 0.75F;
        return 1.0F;
    }

    // ------------------------------------------------------------------
    // Primal-star permanent Resistance II
    // ------------------------------------------------------------------

    private static void tickPrimalResistance(class_3222 player, TrinketSaveData data,
            UUID uuid) {
        // The Primal star counts whether it is worn or held anywhere in the inventory, but the
        // effect is applied only while the player's resistance toggle is on.
        boolean holdsPrimal = holdsStarAnywhere(player, data, uuid, ModItems.PRIMAL_DAWN_STAR);
        class_1293 current = player.method_6112(class_1294.field_5907);
        if (holdsPrimal && PlayerAbilityToggles.resistanceEnabled(uuid)) {
            // Keep it topped up (10s) so it never visibly expires.
            if (current == null || current.method_5578() < 1 || current.method_5584() <= 100) {
                // Uses amplifier 1 (level II) with the three trailing flags false, which hides it
                // the same way on each refresh.
                player.method_6092(new class_1293(class_1294.field_5907,
                        200, 1, false, false, false));
            }
        } else if (player.method_6059(class_1294.field_5907)) {
            // Strip only a short Resistance II that looks like our own; leave
            // other Resistance effects alone.
            current = player.method_6112(class_1294.field_5907);
            // The effect applied above never lasts longer than 200 ticks, so the removal only
            // targets amplifier 1 with at most 400 ticks left. Longer Resistance II effects and
            // other levels are kept.
            if (current.method_5578() == 1 && current.method_5584() <= 400) {
                player.method_6016(class_1294.field_5907);
            }
        }
    }

    // ------------------------------------------------------------------
    // Eternal/Primal star — Negative Immunity. Strips the debuffs it blocks
    // from the player.
    // ------------------------------------------------------------------

    private static final List<class_5321<class_1291>> ETERNAL_IMMUNE_EFFECTS = List.of(
            class_5321.method_29179(class_7924.field_41208, class_2960.method_60656("blindness")),
            class_5321.method_29179(class_7924.field_41208, class_2960.method_60656("darkness")),
            class_5321.method_29179(class_7924.field_41208, class_2960.method_60656("slowness")),
            class_5321.method_29179(class_7924.field_41208, class_2960.method_60656("weakness")),
            class_5321.method_29179(class_7924.field_41208, class_2960.method_60656("hunger")),
            class_5321.method_29179(class_7924.field_41208, class_2960.method_60656("mining_fatigue"))
    );

    /**
     * Does nothing when the immunity toggle is off or when neither star is held. Otherwise Primal
     * outranks Eternal: with Primal, every effect that fails the check is removed, and with only
     * Eternal, just the six keys listed above are removed.
     */
    private static void tickNegativeImmunity(class_3222 player, TrinketSaveData data,
            UUID uuid) {
        if (!PlayerAbilityToggles.immunityEnabled(uuid)) return;
        boolean holdsEternal = holdsStarAnywhere(player, data, uuid, ModItems.ETERNAL_DAWN_STAR);
        boolean holdsPrimal = holdsStarAnywhere(player, data, uuid, ModItems.PRIMAL_DAWN_STAR);
        if (!holdsEternal && !holdsPrimal) return;
        // Iterates over a copy, because removing effects while walking the player's own collection
        // would change it mid-loop.
        List<class_1293> active = new ArrayList<>(player.method_6026());
        for (class_1293 instance : active) {
            class_6880<class_1291> holder = instance.method_5579();
            if (holdsPrimal) {
                // Primal: strip every negative effect.
                if (!holder.comp_349().method_5573()) {
                    player.method_6016(holder);
                }
                continue;
            }
            // Compares by registry key. An effect holder with no key maps to false and is kept.
            boolean blocked = holder.method_40230().map(ETERNAL_IMMUNE_EFFECTS::contains).orElse(false);
            if (blocked) {
                player.method_6016(holder);
            }
        }
    }

    // ------------------------------------------------------------------
    // Dawn-star flight: flight duration drains the ascension star
    // ------------------------------------------------------------------

    /** Every second of active dawn-star flight, the ascension star takes 1 durability. */
    private static void drainAscensionStar(class_3222 player, TrinketSaveData data,
            UUID uuid) {
        // merge starts a missing counter at 1 and otherwise adds 1. On the 20th consecutive flying
        // tick the counter resets and one point of damage is applied, so 60 ticks of flight cost 3
        // points.
        int ticks = FLYING_TICKS.merge(uuid, 1, Integer::sum);
        if (ticks < 20) return;
        FLYING_TICKS.put(uuid, 0);

        // The worn star takes the wear first. The inventory is scanned only when the worn slot is
        // not an ascension star. If no ascension star is found anywhere, that second of flight
        // passes with no wear.
        class_1799 slotStar = data.getStack(uuid, TrinketSlot.DAWN_STAR.getIndex());
        if (slotStar.method_31574(ModItems.ASCENSION_DAWN_STAR)) {
            damageSlotStar(player, data, uuid, slotStar);
            return;
        }
        class_1661 inv = player.method_31548();
        // Only the main-inventory indices are scanned, and only the first ascension star found is
        // damaged.
        for (int i = 0; i < inv.field_7547.size(); i++) {
            class_1799 s = inv.method_5438(i);
            if (s.method_31574(ModItems.ASCENSION_DAWN_STAR)) {
                damageInventoryStar(player, inv, i, s);
                return;
            }
        }
    }

    /**
     * Damages a copy and stores it back with setStack, so the save data holds the result. The
     * callback sets broke when the damage breaks the copy, and the slot is then emptied instead of
     * keeping the broken copy.
     */
    private static void damageSlotStar(class_3222 player, TrinketSaveData data,
            UUID uuid, class_1799 star) {
        boolean[] broke = {false};
        class_1799 copy = star.method_7972();
        copy.method_7956(1, player.method_51469(), player, brokenStack -> broke[0] = true);
        data.setStack(uuid, TrinketSlot.DAWN_STAR.getIndex(), broke[0] ? class_1799.field_8037 : copy);
        if (broke[0]) onStarBroken(player);
    }

    /**
     * Same pattern as damageSlotStar, but the result is written back to the inventory index where
     * the star was found.
     */
    private static void damageInventoryStar(class_3222 player, class_1661 inv,
            int index, class_1799 star) {
        boolean[] broke = {false};
        class_1799 copy = star.method_7972();
        copy.method_7956(1, player.method_51469(), player, brokenStack -> broke[0] = true);
        inv.method_5447(index, broke[0] ? class_1799.field_8037 : copy);
        if (broke[0]) onStarBroken(player);
    }

    private static void onStarBroken(class_3222 player) {
        // With a null player argument, the sound is not excluded for anyone, so the owner hears it
        // as well as nearby players.
        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_15075, class_3419.field_15248, 1.0F, 1.0F);
        // The true flag shows the broken-star message as an overlay rather than in chat.
        player.method_7353(class_2561.method_43471("message.dawn_star_mod_1788780026.star_broke"), true);
    }

    // ------------------------------------------------------------------
    // Totem refill from inventory
    // ------------------------------------------------------------------

    private static void refillTotemFromInventory(class_3222 player,
            TrinketSaveData data, UUID uuid) {
        // Called only after the trinket totem slot has just become empty. It moves one totem from
        // the inventory into that slot.
        class_1661 inv = player.method_31548();
        class_1799 source = class_1799.field_8037;
        int foundIndex = -1;
        // Scan the main rows first, then the hotbar, then fall back to the off-hand.
        for (int range = 0; range < 2 && foundIndex < 0; range++) {
            int start = range == 0 ? 9 : 0;
            int end = range == 0 ? 36 : 9;
            for (int i = start; i < end; i++) {
                class_1799 s = inv.method_5438(i);
                if (s.method_31574(class_1802.field_8288)) {
                    source = s;
                    foundIndex = i;
                    break;
                }
            }
        }
        if (foundIndex < 0) {
            class_1799 offhand = inv.field_7544.get(0);
            if (offhand.method_31574(class_1802.field_8288)) {
                source = offhand;
                foundIndex = -2; // -2 flags an off-hand refill
            }
        }
        // A foundIndex of -1 means no totem was found anywhere, so the slot stays empty.
        if (foundIndex == -1 || source.method_7960()) return;

        // The slot always gets exactly one totem. For example, from a stack of 3 the slot receives
        // 1 and 2 stay where they were.
        class_1799 toSlot = source.method_7972();
        toSlot.method_7939(1);
        data.setStack(uuid, TrinketSlot.TOTEM.getIndex(), toSlot);
        if (foundIndex == -2) {
            // The off-hand totem is shrunk by one and written back to the list. A single totem
            // becomes the empty stack, and a larger stack keeps the rest.
            source.method_7934(1);
            inv.field_7544.set(0, source.method_7960() ? class_1799.field_8037 : source);
        } else {
            // Shrinks the stack returned by the inventory in place, so the inventory itself loses
            // one totem without a set call.
            inv.method_5438(foundIndex).method_7934(1);
        }
    }

    // ------------------------------------------------------------------
    // Elytra slot: gliding durability and auto-swap
    // ------------------------------------------------------------------

    private static boolean canUseTrinketElytra(class_1309 entity, boolean tickElytra) {
        class_1799 elytra;
        // Non-player entities can never glide on a trinket elytra.
        if (!(entity instanceof class_1657 player)) return false;
        // On the client only the local player's own slot is known, so other players get false
        // there. On the server the slot is read for server players only.
        if (entity.method_37908().method_8608()) {
            if (!TrinketAccess.isLocalClientPlayer(player.method_5667())) return false;
            elytra = TrinketAccess.clientStack(TrinketSlot.ELYTRA.getIndex());
        } else {
            if (!(player instanceof class_3222 sp)) return false;
            elytra = TrinketAccess.serverStack(sp, TrinketSlot.ELYTRA);
        }
        // Gliding is allowed only when the slot holds an elytra that still passes the usability
        // check.
        return elytra.method_31574(class_1802.field_8833) && class_1770.method_7804(elytra);
    }

    /**
     * Glide ticks per player for trinket-elytra wear. The counter is reset whenever the player is
     * not gliding on the trinket elytra or has none.
     */
    private static final Map<UUID, Integer> ELYTRA_GLIDE_TICKS = new HashMap<>();

    /**
     * Server-tick elytra maintenance: while gliding on the trinket elytra (and
     * not on a usable chest-slot elytra), it takes 1 durability every 20 ticks;
     * when nearly broken it is swapped for a healthier one from the main
     * inventory.
     */
    private static void tickElytraSlot(class_3222 player, TrinketSaveData data, UUID uuid) {
        class_1799 elytra = data.getStack(uuid, TrinketSlot.ELYTRA.getIndex());
        boolean wearsElytra = !elytra.method_7960() && elytra.method_31574(class_1802.field_8833);
        if (!wearsElytra) {
            ELYTRA_GLIDE_TICKS.put(uuid, 0);
            return;
        }
        // Index 2 of the armour list is treated as the chest slot. A usable elytra there takes
        // precedence, so the trinket elytra is not worn while it is.
        class_1799 realChest = player.method_31548().field_7548.get(2);
        boolean usableChestElytra = realChest.method_31574(class_1802.field_8833)
                && class_1770.method_7804(realChest);
        boolean glidingNow = !usableChestElytra
                && player.method_6128()
                && class_1770.method_7804(elytra);
        if (glidingNow) {
            // Uses the same 20-tick cadence as the star drain, so 40 ticks of gliding cost 2
            // durability. When the elytra breaks, the slot is emptied.
            int ticks = ELYTRA_GLIDE_TICKS.merge(uuid, 1, Integer::sum);
            if (ticks >= 20) {
                ELYTRA_GLIDE_TICKS.put(uuid, 0);
                boolean[] broke = {false};
                class_1799 copy = elytra.method_7972();
                copy.method_7956(1, player.method_51469(), player, brokenStack -> broke[0] = true);
                data.setStack(uuid, TrinketSlot.ELYTRA.getIndex(), broke[0] ? class_1799.field_8037 : copy);
            }
        } else {
            ELYTRA_GLIDE_TICKS.put(uuid, 0);
        }
        // When about to break, swap in a fresh one from the inventory.
        elytra = data.getStack(uuid, TrinketSlot.ELYTRA.getIndex());
        // The slot is read again because the wear above may have emptied or changed it. Remaining
        // durability is max damage minus damage, so 432 minus 425 leaves 7, which is below 10 and
        // triggers a swap.
        if (elytra.method_31574(class_1802.field_8833)) {
            int durabilityLeft = elytra.method_7936() - elytra.method_7919();
            if (durabilityLeft < 10) {
                swapElytraFromInventory(player, data, uuid);
            }
        }
    }

    /**
     * Takes the first main-inventory elytra with more than 10 durability left and exchanges it
     * with the slot contents, so the worn elytra ends up at that inventory index. If none
     * qualifies, nothing changes and the check repeats next tick.
     */
    private static void swapElytraFromInventory(class_3222 player, TrinketSaveData data, UUID uuid) {
        class_1661 inv = player.method_31548();
        for (int i = 0; i < inv.field_7547.size(); i++) {
            class_1799 s = inv.method_5438(i);
            if (s.method_31574(class_1802.field_8833) && (s.method_7936() - s.method_7919()) > 10) {
                class_1799 old = data.getStack(uuid, TrinketSlot.ELYTRA.getIndex());
                data.setStack(uuid, TrinketSlot.ELYTRA.getIndex(), s.method_7972());
                inv.method_5447(i, old);
                return;
            }
        }
    }

    // ------------------------------------------------------------------
    // Sync trinket slots to the owning client
    // ------------------------------------------------------------------

    private static void syncSlotsToClient(class_3222 player, TrinketSaveData data,
            UUID uuid) {
        // Decides whether to send by comparing each slot with the previous snapshot using stack
        // equality. The first sync for a player always sends, starting from an array of empty
        // stacks.
        class_1799[] current = data.getAll(uuid);
        class_1799[] last = LAST_SYNCED.get(uuid);
        boolean changed = last == null;
        if (changed) {
            last = new class_1799[TrinketSlot.SLOT_COUNT];
            for (int i = 0; i < last.length; i++) {
                last[i] = class_1799.field_8037;
            }
        }
        // The loop stops at the first differing slot, since one difference is enough to send.
        for (int i = 0; i < TrinketSlot.SLOT_COUNT && !changed; i++) {
            if (!class_1799.method_7973(last[i], current[i])) changed = true;
        }
        // Copies are stored so that next tick's comparison is against the values as they were at
        // this point. The snapshot is refreshed even when nothing changed.
        class_1799[] snapshot = new class_1799[TrinketSlot.SLOT_COUNT];
        for (int i = 0; i < snapshot.length; i++) snapshot[i] = current[i].method_7972();
        LAST_SYNCED.put(uuid, snapshot);
        if (changed) {
            // The payload carries indices 0 to 2 of the snapshot in slot order.
            ServerPlayNetworking.send(player,
                    new ModNetwork.TrinketSyncPayload(snapshot[0], snapshot[1], snapshot[2]));
        }
    }

    // ------------------------------------------------------------------
    // Totem of undying in the trinket slot
    // ------------------------------------------------------------------

    /**
     * Returns false to cancel death. Plays the standard totem pop on the
     * vanilla entity-status packet so the player sees the totem animation.
     */
    private static boolean onAllowDeath(class_1309 entity,
            class_1282 source, float amount) {
        // Death goes ahead unchanged for non-server-player entities, for creative and spectator
        // players, and for damage whose type carries the tag tested next.
        if (!(entity instanceof class_3222 player)) return true;
        if (player.method_7337() || player.method_7325()) return true;
        if (source.method_48789(class_8103.field_42242)) return true;

        TrinketSaveData data = TrinketSaveData.get(player.field_13995);
        UUID uuid = player.method_5667();
        class_1799 totem = data.getStack(uuid, TrinketSlot.TOTEM.getIndex());
        // Death is cancelled only when the trinket totem slot holds a totem. A totem elsewhere in
        // the inventory does not count here.
        if (!totem.method_31574(class_1802.field_8288)) return true;

        // One totem is consumed before anything else. The inventory is asked for a replacement
        // only once the slot reads empty.
        data.removeFromSlot(uuid, TrinketSlot.TOTEM.getIndex(), 1);

        // When the slot empties, refill it from the inventory.
        if (data.getStack(uuid, TrinketSlot.TOTEM.getIndex()).method_7960()) {
            refillTotemFromInventory(player, data, uuid);
        }

        // Health is set to 1 and effects are cleared before the three new effects are added, so
        // the clear does not remove them. Their durations and amplifiers are 900 ticks at 1, 100
        // ticks at 1 and 800 ticks at 0.
        player.method_6033(1.0F);
        player.method_6012();
        player.method_6092(new class_1293(class_1294.field_5924, 900, 1));
        player.method_6092(new class_1293(class_1294.field_5898, 100, 1));
        player.method_6092(new class_1293(class_1294.field_5918, 800, 0));

        // Broadcasts entity status 35 so clients play the totem animation. Returning false then
        // cancels the death.
        player.method_37908().method_8421(player, (byte) 35);
        return false;
    }

    // ------------------------------------------------------------------
    // Primal dawn star in the trinket slot cancels the tagged environmental
    // damage types.
    // ------------------------------------------------------------------

    private static boolean onAllowDamage(class_1309 entity,
            class_1282 source, float amount) {
        // Non-players are never protected here.
        if (!(entity instanceof class_3222 player)) return true;
        // Magic damage is never cancelled here.
        boolean magicDamage = source.method_49708(class_8111.field_42349)
                || source.method_49708(class_8111.field_42329)
                || source.method_49708(class_8111.field_42333);
        // The three listed damage types always pass through this check, whatever star is held.
        if (magicDamage) return true;
        boolean envSaves = source.method_48789(class_8103.field_42250)
                || source.method_48789(class_8103.field_42249);
        // Damage is cancelled only when its type carries one of the two tags and the worn trinket
        // star is Primal. A Primal star held in the inventory does not count here.
        if (!envSaves) return true;
        class_1799 star = TrinketAccess.serverStack(player, TrinketSlot.DAWN_STAR);
        return !star.method_31574(ModItems.PRIMAL_DAWN_STAR);
    }

    // ------------------------------------------------------------------
    // Helpers
    // ------------------------------------------------------------------

    private static void syncAbilities(class_3222 player) {
        // Sends the full abilities packet on the player's connection, so the client's flight flags
        // match the change just made on the server.
        player.field_13987.method_14364(new class_2696(player.method_31549()));
    }
}
