/*
 * Kills bosses with a seeded random and compares their exact drops, and rolls chest loot tables
 * many times to check each item's rate. kill seeds the mob, deals 1000 damage and reads the
 * entities added after that point as item stacks, one entry per item. open rolls a table 10000
 * times from seed 42 and sums stack counts per item. The seeded cases hold only while the number
 * and order of random draws before each roll stay the same.
 */
package cn.lanvovik.dawn_star_mod_1788251976;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.lanvovik.dawn_star_mod_1788251976.item.ModItems;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootTable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** WitherBossMixin's extra Nether Stars and ModLootTables' chest loot and mob drops. */
class WitherAndLootTest {
    @BeforeEach
    void reset() {
        TestGame.reset();
    }

    /** Kills the mob with its random seeded; the items it dropped, one entry per item. */
    private static List<Item> kill(LivingEntity mob, long seed, DamageSource source) {
        // Drops are read as the entities past the old size, so this relies on new entities being
        // appended to this list. Every one of them is cast to an item entity.
        List<Entity> entities = mob.level().getEntities();
        int before = entities.size();
        // Seeding right before the hit makes the drop rolls the same on every run.
        mob.getRandom().setSeed(seed);
        mob.hurtServer((ServerLevel) mob.level(), source, 1000);
        return entities.subList(before, entities.size()).stream().map(e -> ((ItemEntity) e).getItem())
                .flatMap(stack -> Collections.nCopies(stack.getCount(), stack.getItem()).stream()).toList();
    }

    @Test
    void witherDropsExtraNetherStarsByLooting() {
        ServerPlayer player = TestGame.player();
        ServerLevel level = player.level();
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        sword.set(DataComponents.ENCHANTMENTS, new ItemEnchantments(Map.of(
                RegistryAccess.INSTANCE.lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.LOOTING), 3)));
        player.setItemSlot(EquipmentSlot.MAINHAND, sword);
        DamageSource byPlayer = level.damageSources().playerAttack(player);
        // Seed 6144 rolls 0.28: one extra star at Looting III (0.14-0.44), none without Looting (0.05-0.20).
        assertEquals(2, kill(new WitherBoss(level), 6144, byPlayer).stream().filter(i -> i == Items.NETHER_STAR).count());
        // With the same seed 6144 but a generic source, 0.28 is above the no-Looting range, and
        // size 1 means no dawn star dropped either.
        assertEquals(1, kill(new WitherBoss(level), 6144, level.damageSources().generic()).size());
        // Seed 4096 rolls 0.098: two extra stars at Looting III (below 0.14).
        assertEquals(3, kill(new WitherBoss(level), 4096, byPlayer).stream().filter(i -> i == Items.NETHER_STAR).count());
    }

    @Test
    void playerKillsRollTheMobDrops() {
        ServerLevel level = TestGame.player().level();
        DamageSource byPlayer = level.damageSources().playerAttack(TestGame.player());
        // Seed 101: the extra-star roll misses (0.72), the dawn star roll hits (0.0037 < 0.008).
        assertEquals(List.of(Items.NETHER_STAR, ModItems.DAWN_STAR), kill(new WitherBoss(level), 101, byPlayer));
        // Seed 4840: the dragon's roll 0.054 is under 10%; the Warden's, after its template drop, 0.0043 under 0.5%.
        assertEquals(List.of(Items.DRAGON_EGG), kill(new EnderDragon(level), 4840, byPlayer));
        assertEquals(List.of(ModItems.FORGE_UPGRADE_TEMPLATE, ModItems.DAWN_FORGE_UPGRADE), kill(new Warden(level), 4840, byPlayer));
        // Without a player attack, neither the Warden nor the dragon drops anything, the template
        // and the egg included.
        assertEquals(List.of(), kill(new Warden(level), 4840, level.damageSources().generic()));
        assertEquals(List.of(), kill(new EnderDragon(level), 4840, level.damageSources().generic()));
    }

    /** 10000 openings of a table with a seeded random: how often each item came out. */
    private static Map<Item, Integer> open(ResourceKey<LootTable> table) {
        LootTable loot = TestGame.game().server().getLootTable(table);
        // A fresh random from seed 42 on each call makes the counts repeat exactly.
        RandomSource random = RandomSource.create(42);
        Map<Item, Integer> counts = new HashMap<>();
        // Counts add up stack sizes, so they give items per 10000 openings, not how many openings
        // gave the item.
        for (int i = 0; i < 10000; i++) loot.getRandomItems(random).forEach(s -> counts.merge(s.getItem(), s.getCount(), Integer::sum));
        return counts;
    }

    @Test
    void endCityAndAncientCityChestsGetTheModsPools() {
        Map<Item, Integer> endCity = open(BuiltInLootTables.END_CITY_TREASURE);
        // Only two distinct items come out of the end city table here: the mod's two.
        assertEquals(2, endCity.size());
        // 250 to 350 per 10000 is about 3 per 100 openings; the fragment's 70 to 130 is about 1
        // per 100.
        assertTrue(endCity.get(ModItems.STAR_FORGE_UPGRADE) > 250 && endCity.get(ModItems.STAR_FORGE_UPGRADE) < 350, endCity.toString());
        assertTrue(endCity.get(ModItems.ETERNAL_DAWN_STAR_FRAGMENT) > 70 && endCity.get(ModItems.ETERNAL_DAWN_STAR_FRAGMENT) < 130, endCity.toString());
        Map<Item, Integer> ancientCity = open(BuiltInLootTables.ANCIENT_CITY);
        // Here the ancient city table gives only the template, 430 to 570 per 10000, about 5 per
        // 100.
        assertEquals(1, ancientCity.size());
        assertTrue(ancientCity.get(ModItems.FORGE_UPGRADE_TEMPLATE) > 430 && ancientCity.get(ModItems.FORGE_UPGRADE_TEMPLATE) < 570, ancientCity.toString());
    }
}
