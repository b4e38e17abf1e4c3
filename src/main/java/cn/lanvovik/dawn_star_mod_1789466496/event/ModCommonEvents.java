/*
 * Server-side game-bus handlers for the dawn star accessory system, loot additions and drop-safe
 * items. Each player tick applies accessory abilities, drains the flight star once per second
 * while flying outside creative mode, and syncs accessory data to the client. Incoming player
 * damage first gets the magic reduction, and only then is the reduced amount checked against
 * remaining health for an automatic totem rescue from the accessory slot. Anvil, smithing and
 * brewing hooks add dawn star repairs and block copying filled containers. Item entities flagged
 * drop-safe resist explosions and fire and never despawn, and non-death clones copy both player
 * attachments.
 */
package cn.lanvovik.dawn_star_mod_1789466496.event;

import cn.lanvovik.dawn_star_mod_1789466496.accessory.AccessoryHelper;
import cn.lanvovik.dawn_star_mod_1789466496.accessory.AccessoryInventory;
import cn.lanvovik.dawn_star_mod_1789466496.accessory.StarAbilityData;
import cn.lanvovik.dawn_star_mod_1789466496.brewing.DawnStarBrewingRecipe;
import cn.lanvovik.dawn_star_mod_1789466496.item.AscensionDawnStarItem;
import cn.lanvovik.dawn_star_mod_1789466496.item.DropSafeItem;
import cn.lanvovik.dawn_star_mod_1789466496.recipe.CopyItemSmithingRecipe;
import cn.lanvovik.dawn_star_mod_1789466496.registry.ModAttachments;
import cn.lanvovik.dawn_star_mod_1789466496.registry.ModDataComponents;
import cn.lanvovik.dawn_star_mod_1789466496.registry.ModItems;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.SmithingMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.EffectCures;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.event.ItemStackedOnOtherEvent;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;
import net.neoforged.neoforge.event.entity.EntityInvulnerabilityCheckEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.EffectParticleModificationEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.entity.player.AnvilRepairEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * 主模组通用事件处理（游戏总线）
 */
@EventBusSubscriber(modid = "dawn_star_mod_1789466496")
public class ModCommonEvents {
    /**
     * Vanilla table ids matched by exact equality in onLootTableLoad; only these five get named
     * pools.
     */
    private static final ResourceLocation END_CITY_TREASURE =
        ResourceLocation.withDefaultNamespace("chests/end_city_treasure");
    private static final ResourceLocation ANCIENT_CITY =
        ResourceLocation.withDefaultNamespace("chests/ancient_city");
    private static final ResourceLocation WITHER_LOOT =
        ResourceLocation.withDefaultNamespace("entities/wither");
    private static final ResourceLocation ENDER_DRAGON_LOOT =
        ResourceLocation.withDefaultNamespace("entities/ender_dragon");
    private static final ResourceLocation WARDEN_LOOT =
        ResourceLocation.withDefaultNamespace("entities/warden");
    /**
     * Compared against the path only, and only for tables in the minecraft namespace.
     */
    private static final String ARCHAEOLOGY_PREFIX = "archaeology/";

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Client-side players are skipped, so abilities, durability drain and syncing all run on
        // the server only.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // 每 tick 应用恒星能力
        boolean hasStar = AccessoryHelper.hasDawnStar(player);
        // hasStar is read before abilities are applied, and it is this earlier value that gates
        // the flight drain below.
        AccessoryHelper.applyAbilities(player);

        Abilities abilities = player.getAbilities();
        // Remainder 0 occurs once every 20 ticks, about once per second at the normal tick rate;
        // for example tickCount 40 gives 0 and 41 gives 1.
        int sec = player.tickCount % 20;

        // 每秒消耗飞行恒星耐久（非创造模式）
        if (hasStar && abilities.flying && !player.isCreative() && sec == 0) {
            // Needs the star, active flight, non-creative mode and the once-per-second tick all at
            // once, so hovering in creative costs nothing.
            AccessoryHelper.damageFlightStar(player);
        }

        // 每秒同步一次数据到客户端，并更新药水粒子状态
        if (sec == 0) {
            // Runs whether or not a star is equipped, so the client also learns when the star is
            // removed.
            AccessoryHelper.syncToClient(player);
            // 如果玩家禁用了粒子效果，刷新药水效果以移除现有粒子
            if (AccessoryHelper.getAbilities(player).isPotionParticlesDisabled()) {
                // Unlike the particle event handler below, this refresh checks only the ability
                // flag, not hasDawnStar.
                AccessoryHelper.refreshPotionParticles(player);
            }
        }
    }

    /**
     * 禁用药水粒子效果
     * 当玩家装备黎明恒星并启用"禁用药水粒子"能力时，阻止所有药水效果粒子显示
     */
    @SubscribeEvent
    public static void onEffectParticleModification(
            EffectParticleModificationEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (AccessoryHelper.hasDawnStar(player)
                && AccessoryHelper.getAbilities(player).isPotionParticlesDisabled()) {
            // Hidden only when the star is equipped and the ability flag is set; otherwise
            // visibility is left untouched.
            event.setVisible(false);
        }
    }

    /**
     * 免疫摔落伤害
     * 装备黎明恒星时，取消所有摔落伤害
     */
    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (AccessoryHelper.hasDawnStar(player)) {
            // Cancelling the fall event removes the fall damage entirely, not just part of it, and
            // applies to client and server players alike.
            event.setCanceled(true);
        }
    }

    /**
     * 魔法强抗减免魔法/音爆伤害，并处理不死图腾救活
     */
    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent.Pre event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Damage that bypasses invulnerability skips both the magic reduction and the totem
        // rescue.
        if (event.getSource().is(DamageTypeTags.BYPASSES_INVULNERABILITY)) return;

        // 魔法伤害减免
        float factor = AccessoryHelper.magicResistanceFactor(player);
        // The factor is the fraction removed; for example factor 0.25 turns 8 magic damage into 8
        // × 0.75 = 6. A factor of 0 or less leaves damage unchanged.
        if (factor > 0 && isMagicDamage(event.getSource())) {
            event.setNewDamage(event.getNewDamage() * (1.0f - factor));
        }

        // 不死图腾：如果玩家手持图腾，跳过（交给原版触发）
        if (player.getMainHandItem().is(Items.TOTEM_OF_UNDYING)
                || player.getOffhandItem().is(Items.TOTEM_OF_UNDYING)) {
            // Returning here also skips the accessory-slot totem, so a held totem is always the
            // one used.
            return;
        }

        // 伤害超过剩余生命时，尝试图腾槽位自动消耗图腾救命
        float current = player.getHealth() + player.getAbsorptionAmount();
        // Absorption counts as health, and damage equal to the total counts as lethal; with health
        // 4, absorption 2 and damage 6 the rescue proceeds.
        if (event.getNewDamage() < current) return;

        ItemStack totem = AccessoryHelper.getTotem(player);
        if (totem.isEmpty() || !totem.is(Items.TOTEM_OF_UNDYING)) return;

        // 救活：消耗图腾
        ItemStack beforeTotem = totem.copy();
        // shrink acts on the stack returned by getTotem, so the slot's count drops by one.
        totem.shrink(1);

        // 清除负面效果并给予增益，与原版图腾行为一致
        event.setNewDamage(0.0f);
        player.setHealth(1.0f);
        player.removeEffectsCuredBy(EffectCures.PROTECTED_BY_TOTEM);
        player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 900, 1));
        player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 100, 1));
        player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 800, 0));
        player.level().broadcastEntityEvent(player, (byte) 35);
        // Statistic and advancement are awarded by hand because the rescue happens here rather
        // than through the vanilla totem path.
        player.awardStat(Stats.ITEM_USED.get(Items.TOTEM_OF_UNDYING), 1);
        CriteriaTriggers.USED_TOTEM.trigger(player, beforeTotem);

        // 自动回填下一颗图腾
        AccessoryHelper.refillTotem(player);
    }

    /**
     * Tagged magic damage plus the sonic boom damage type both count toward the resistance.
     */
    private static boolean isMagicDamage(DamageSource source) {
        return source.is(Tags.DamageTypes.IS_MAGIC)
                || source.is(DamageTypes.SONIC_BOOM);
    }

    /**
     * 黎明恒星铁砧交互：
     * - + 下界之星 = 修复耐久（清零损坏值）
     * - + 龙息 = 减少 200 点损坏值
     */
    @SubscribeEvent
    public static void onAnvilUpdate(AnvilUpdateEvent event) {
        // Left inputs of any other item keep the vanilla anvil result.
        if (!(event.getLeft().getItem() instanceof AscensionDawnStarItem)) return;

        ItemStack right = event.getRight();
        if (right.is(Items.NETHER_STAR)) {
            ItemStack output = event.getLeft().copy();
            output.setDamageValue(0); // 修复耐久，清零损坏
            event.setOutput(output);
            // Material cost 1 consumes one nether star or dragon breath from the right slot; the
            // XP cost is fixed at 1 level.
            event.setMaterialCost(1);
            event.setCost(1);
        } else if (right.is(Items.DRAGON_BREATH)) {
            ItemStack output = event.getLeft().copy();
            // 恢复 200 耐久点
            output.setDamageValue(Math.max(0, output.getDamageValue() - 200));
            event.setOutput(output);
            event.setMaterialCost(1);
            event.setCost(1);
        }
    }

    /**
     * 使用龙息修复黎明恒星：返还玻璃瓶
     */
    @SubscribeEvent
    public static void onAnvilRepair(AnvilRepairEvent event) {
        Player player = event.getEntity();
        // Server only, so the bottle is given once instead of also on the client.
        if (player.level().isClientSide) return;

        if (event.getLeft().getItem() instanceof AscensionDawnStarItem
                && event.getRight().is(Items.DRAGON_BREATH)) {
            // 返还一个空瓶子，背包满时掉落
            ItemStack bottle = new ItemStack(Items.GLASS_BOTTLE);
            // If the inventory cannot take the bottle it is dropped at the player instead of being
            // lost.
            if (!player.getInventory().add(bottle)) {
                player.drop(bottle, false);
            }
        }
    }

    /**
     * 堆叠点击：阻止将装有物品的容器放入锻造台第 1 槽
     */
    @SubscribeEvent
    public static void onItemStackedOnOther(ItemStackedOnOtherEvent event) {
        Player player = event.getPlayer();
        if (player.containerMenu instanceof SmithingMenu menu) {
            // Slot compared by identity, so only the smithing menu's slot 1 is guarded.
            if (event.getSlot() != menu.getSlot(1)) return;
            // Carried stacks with no contents pass through to normal placement.
            if (!CopyItemSmithingRecipe.containsItems(event.getCarriedItem())) return;

            // Cancelled on both sides so client and server agree, but the action-bar message is
            // sent only from the server.
            event.setCanceled(true);
            if (!player.level().isClientSide) {
                player.displayClientMessage(
                        Component.translatable("message.dawn_star_mod_1789466496.cannot_copy_container"),
                        true);
            }
        }
    }

    /**
     * 注册黎明恒星酿造配方
     */
    @SubscribeEvent
    public static void onRegisterBrewingRecipes(RegisterBrewingRecipesEvent event) {
        event.getBuilder().addRecipe(new DawnStarBrewingRecipe());
    }

    /**
     * 判断物品是否防掉落（带有标记数据组件或实现 DropSafeItem）
     */
    private static boolean isDropSafe(ItemStack stack) {
        // Either the item type or a tagged data component makes a stack drop-safe.
        return stack.getItem() instanceof DropSafeItem || ModDataComponents.isTagged(stack);
    }

    /**
     * 防掉落物品不受爆炸和火焰伤害
     */
    @SubscribeEvent
    public static void onInvulnerabilityCheck(EntityInvulnerabilityCheckEvent event) {
        if (!(event.getEntity() instanceof ItemEntity itemEntity)) return;

        if (isDropSafe(itemEntity.getItem())) {
            if (event.getSource().is(DamageTypeTags.IS_EXPLOSION)
                    || event.getSource().is(DamageTypeTags.IS_FIRE)) {
                // Only explosion and fire damage are blocked; other damage to the item entity
                // still applies.
                event.setInvulnerable(true);
            }
        }
    }

    /**
     * 防掉落物品无限生命
     */
    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (!(event.getEntity() instanceof ItemEntity itemEntity)) return;
        if (isDropSafe(itemEntity.getItem())) {
            // Applied when the entity joins the level, so drop-safe items never despawn from age.
            itemEntity.setUnlimitedLifetime();
        }
    }

    /**
     * 掉落物注入
     */
    @SubscribeEvent
    public static void onLootTableLoad(LootTableLoadEvent event) {
        ResourceLocation name = event.getName();

        // Else-if chain: any table gets at most one of these branches.
        if (END_CITY_TREASURE.equals(name)) {
            // 末地城宝藏：星锻升级模板 (3%)、永恒黎明恒星碎片 (1%)
            event.getTable().addPool(singleItemPool(
                    ModItems.STAR_FORGE_UPGRADE.get(), 0.03f));
            event.getTable().addPool(singleItemPool(
                    ModItems.ETERNAL_DAWN_STAR_FRAGMENT.get(), 0.01f));
        } else if (ANCIENT_CITY.equals(name)) {
            // 远古城市宝藏：基础锻造模板 (5%)
            event.getTable().addPool(singleItemPool(
                    ModItems.SMITHING_TEMPLATE_BASE.get(), 0.05f));
        } else if (WITHER_LOOT.equals(name)) {
            // 凋灵掉落：飞升黎明恒星 (0.8%)
            event.getTable().addPool(singleItemPool(
                    ModItems.ASCENSION_DAWN_STAR.get(), 0.008f));
        } else if (ENDER_DRAGON_LOOT.equals(name)) {
            // 末影龙掉落：龙蛋 (10%)
            event.getTable().addPool(singleItemPool(
                    Items.DRAGON_EGG, 0.1f));
        } else if (WARDEN_LOOT.equals(name)) {
            // 监守者掉落：基础锻造模板 (100% 必定掉落), 黎明锻造升级模板 (0.5%)
            event.getTable().addPool(singleItemPool(
                    ModItems.SMITHING_TEMPLATE_BASE.get(), 1.0f));
            event.getTable().addPool(singleItemPool(
                    ModItems.DAWN_FORGE_UPGRADE.get(), 0.005f));
        } else if (name.getNamespace().equals("minecraft") &&
                name.getPath().startsWith(ARCHAEOLOGY_PREFIX)) {
            // 考古：永恒黎明恒星碎片 (0.5%)
            event.getTable().addPool(singleItemPool(
                    ModItems.ETERNAL_DAWN_STAR_FRAGMENT.get(), 0.005f));
        }
    }

    private static LootPool singleItemPool(Item item, float chance) {
        // One roll whose single entry is kept only if the random chance passes, so chance 0.03
        // yields the item in about 3% of rolls and 1.0 always.
        return LootPool.lootPool()
                .setRolls(ConstantValue.exactly(1))
                .add(LootItem.lootTableItem(item)
                        .when(LootItemRandomChanceCondition.randomChance(chance)))
                .build();
    }

    /**
     * 登录时同步饰品栏和能力数据到客户端
     */
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            // Sends data at login so the client has accessory state before the first
            // once-per-second sync.
            AccessoryHelper.syncToClient(serverPlayer);
        }
    }

    /**
     * 玩家非死亡克隆时复制饰品和能力数据
     */
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Only non-death clones, such as returning from the End, carry the data over.
        if (event.isWasDeath()) return; // 死亡时不复制

        // Checked first so that a player with no attachment copies nothing rather than a default
        // value.
        if (event.getOriginal().hasData(ModAttachments.ACCESSORY.get())) {
            AccessoryInventory old = event.getOriginal().getData(ModAttachments.ACCESSORY.get());
            // A copy is stored so the old and new player objects do not share one inventory
            // instance.
            event.getEntity().setData(ModAttachments.ACCESSORY.get(), old.copy());
        }
        if (event.getOriginal().hasData(ModAttachments.STAR_ABILITIES.get())) {
            StarAbilityData old = event.getOriginal().getData(ModAttachments.STAR_ABILITIES.get());
            event.getEntity().setData(ModAttachments.STAR_ABILITIES.get(), old.copy());
        }
    }
}
