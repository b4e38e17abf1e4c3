/*
 * Runs server-side player logic for the star trinkets. On each server tick it visits every online
 * player. It first swaps out a nearly broken elytra worn in the trinket slot. Then, except in
 * creative or spectator, it grants or removes flight based on whether a flight star is in the
 * chest trinket slot or the inventory and on the FLIGHT_ENABLED attachment. While the player flies
 * it drains star durability and spawns particles. It also strips harmful effects when a star is
 * held and keeps an infinite Resistance II when the primordial star and its toggle are on. A death
 * hook uses a totem from the trinket totem slot to cancel death, and joining players get their
 * state synced to the client.
 */
package cn.lanvovik.dawn_star_mod_1788251976.handler;

import cn.lanvovik.dawn_star_mod_1788251976.attachment.ModAttachments;
import cn.lanvovik.dawn_star_mod_1788251976.item.ModItems;
import cn.lanvovik.dawn_star_mod_1788251976.networking.ModMessages;
import cn.lanvovik.dawn_star_mod_1788251976.trinket.TrinketData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * 星辰饰品飞行、效果免疫、鞘翅与不死图腾的服务端逻辑
 */
public final class TrinketFlightHandler {

	private TrinketFlightHandler() {}

	/**
	 * Each call adds another listener to each of the three events, so a second call would run
	 * every handler twice.
	 */
	public static void register() {
		// 每 tick：处理所有在线玩家
		ServerTickEvents.END_SERVER_TICK.register((MinecraftServer server) -> {
			for (ServerPlayer player : server.getPlayerList().getPlayers()) {
				tickPlayer(player);
			}

		});

		// 不死图腾：在玩家真正死亡前拦截
		ServerLivingEntityEvents.ALLOW_DEATH.register(TrinketFlightHandler::onAllowDeath);

		// 玩家进入世界时同步鞘翅、星辰及功能状态到客户端
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			ModMessages.syncElytra(handler.player);
			ModMessages.syncDawnStar(handler.player);
			ModMessages.sendFeatureState(handler.player);
		});
	}

	// ---- 每 tick 核心逻辑 ----

	private static void tickPlayer(ServerPlayer player) {
		// The elytra swap runs before the creative/spectator return, so it applies in every game
		// mode.
		handleElytraAutoSwap(player);

		// 创造/旁观不受限制
		if (player.getAbilities().instabuild || player.isSpectator()) {
			return;
		}

		int slot = findFlightStarSlot(player);
		boolean ownsStar = (slot != -1);
		boolean enabled = player.getAttachedOrCreate(ModAttachments.FLIGHT_ENABLED);

		if (ownsStar && enabled) {
			// ① 确保可飞
			if (!player.getAbilities().mayfly) {
				player.getAbilities().mayfly = true;
				player.onUpdateAbilities();
			}
			// ② 飞行中 → 每秒消耗 1 点耐久 + 粒子
			if (player.getAbilities().flying) {
				// At 20 ticks per second this takes one point per second of flight. For example,
				// 100 ticks of flying drains 5 points.
				if (player.tickCount % 20 == 0) {
					drainDurability(player, slot);
				}

				spawnStarParticles(player);
			}
		} else {
			// 失去能力时安全降落
			if (player.getAbilities().mayfly) {
				player.getAbilities().mayfly = false;
				player.getAbilities().flying = false;
				player.onUpdateAbilities();
			}
		}

		// 负面效果免疫与原初抗性
		applyNegativeEffectImmunity(player);
		applyPrimordialResistance(player);
	}

	// ---- 背包扫描：返回星辰饰品所在的槽位索引 ----
	// 0 表示饰品胸部槽 | >0 表示背包槽(slot-1) | -1 表示未找到

	private static int findFlightStarSlot(ServerPlayer player) {
		// 先检查饰品栏
		if (ModItems.isFlightStar(TrinketData.getChest(player))) return 0;
		var inv = player.getInventory();
		for (int i = 0, n = inv.getContainerSize(); i < n; i++) {
			// The index is shifted by one so inventory slot 0 does not clash with the trinket code
			// 0. A star at inventory index 5 returns 6, and getFlightStar subtracts 1 again.
			if (ModItems.isFlightStar(inv.getItem(i))) return i + 1;
		}
		return -1;
	}

	/** 根据 findFlightStarSlot 返回的值获取实际 ItemStack */
	private static ItemStack getFlightStar(ServerPlayer player, int slot) {
		if (slot == 0) return TrinketData.getChest(player);
		return player.getInventory().getItem(slot - 1);
	}

	// ---- 耐久消耗 ----

	private static void drainDurability(ServerPlayer player, int slot) {
		ItemStack star = getFlightStar(player, slot);
		// Stars that cannot take damage give free flight.
		if (!star.isDamageableItem()) return;
		// The damage before the hit is recorded so the sound plays only when a point was actually
		// taken. hurtAndBreak can leave the damage unchanged, for example through Unbreaking.
		int before = star.getDamageValue();
		// The star sits in the trinket slot or the inventory, not in an equipment slot.
		star.hurtAndBreak(1, player.level(), player, item -> {});
		// 饰品槽中的星辰耐久耗尽 → 立即同步客户端状态
		if (slot == 0 && star.isEmpty()) {
			ModMessages.syncDawnStar(player);
		}
		if (!star.isEmpty() && star.getDamageValue() > before) {
			player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
					SoundEvents.AMETHYST_BLOCK_RESONATE, SoundSource.PLAYERS,
					0.35f, 1.4f);
		}
	}

	// ---- 飞行粒子 ----

	private static void spawnStarParticles(ServerPlayer player) {
		boolean particles = player.getAttachedOrCreate(ModAttachments.FLIGHT_PARTICLES);
		if (!particles) return;
		// With 2 particles every 6 ticks, this comes to about 6.7 particles per second while
		// flying.
		if (player.tickCount % 6 != 0) return; // 控制频率，避免服务器压力
		ServerLevel level = player.level();
		level.sendParticles(ParticleTypes.END_ROD,
				player.getX(), player.getY() + 0.9, player.getZ(),
				2, 0.3, 0.4, 0.3, 0.02);
	}

	// ---- 效果免疫：永恒之星仅拦截以下效果 ----

	private static final Set<MobEffect> PARTIAL_IMMUNITY_EFFECTS = Set.of(
			MobEffects.BLINDNESS.value(),
			MobEffects.DARKNESS.value(),
			MobEffects.SLOWNESS.value(),
			MobEffects.WEAKNESS.value(),
			MobEffects.HUNGER.value()
	);

	/** 判断此效果是否应被星辰拦截 */
	public static boolean shouldBlockEffect(ServerPlayer player, Holder<MobEffect> effect) {
		// These rules match applyNegativeEffectImmunity, and the primordial star takes precedence.
		// With only an eternal star, Poison is allowed because it is not in the set. With a
		// primordial star, every non-beneficial effect, Poison included, is blocked.
		if (effect == null) return false;
		if (!player.getAttachedOrCreate(ModAttachments.NEGATIVE_EFFECT_IMMUNITY)) return false;
		if (hasPrimordialStar(player)) {
			return !effect.value().isBeneficial();
		}
		if (!hasEternalStar(player)) return false;
		return PARTIAL_IMMUNITY_EFFECTS.contains(effect.value());
	}

	/**
	 * Both star lookups scan the whole inventory on every call, and each tick may call them
	 * several times.
	 */
	public static boolean hasEternalStar(ServerPlayer player) {
		if (ModItems.isEternalStar(TrinketData.getChest(player))) return true;
		var inv = player.getInventory();
		for (int i = 0, n = inv.getContainerSize(); i < n; i++) {
			if (ModItems.isEternalStar(inv.getItem(i))) return true;
		}
		return false;
	}

	public static boolean hasPrimordialStar(ServerPlayer player) {
		if (ModItems.isPrimordialStar(TrinketData.getChest(player))) return true;
		var inv = player.getInventory();
		for (int i = 0, n = inv.getContainerSize(); i < n; i++) {
			if (ModItems.isPrimordialStar(inv.getItem(i))) return true;
		}
		return false;
	}

	private static void applyPrimordialResistance(ServerPlayer player) {
		boolean enabled = player.getAttachedOrCreate(ModAttachments.RESISTANCE_ENABLED);
		boolean primordial = hasPrimordialStar(player);
		MobEffectInstance current = player.getEffect(MobEffects.RESISTANCE);
		// Only an infinite Resistance is treated as the one granted here. A timed Resistance from
		// a potion is never removed by the else branch.
		boolean infiniteResistance = current != null && current.isInfiniteDuration();
		if (enabled && primordial) {
			// The effect is reapplied whenever it is missing, finite, or at a level other than
			// amplifier 1 (Resistance II), so drinking a weaker potion cannot replace it for long.
			if (current == null || !current.isInfiniteDuration() || current.getAmplifier() != 1) {
				player.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, MobEffectInstance.INFINITE_DURATION, 1));
			}
		} else if (infiniteResistance) {
			player.removeEffect(MobEffects.RESISTANCE);
		}
	}

	private static void applyNegativeEffectImmunity(ServerPlayer player) {
		if (!player.getAttachedOrCreate(ModAttachments.NEGATIVE_EFFECT_IMMUNITY)) return;
		boolean fullImmunity = hasPrimordialStar(player);
		// The eternal-star scan runs only when the primordial star is absent.
		boolean partialImmunity = !fullImmunity && hasEternalStar(player);
		if (!fullImmunity && !partialImmunity) return;
		// Effects are collected first and removed afterwards, because removing them inside the
		// loop would change the collection being iterated.
		List<Holder<MobEffect>> toRemove = new ArrayList<>();
		for (MobEffectInstance instance : player.getActiveEffects()) {
			Holder<MobEffect> effectHolder = instance.getEffect();
			boolean shouldRemove = fullImmunity
					? !effectHolder.value().isBeneficial()
					: PARTIAL_IMMUNITY_EFFECTS.contains(effectHolder.value());
			if (shouldRemove) {
				toRemove.add(effectHolder);
			}
		}
		for (Holder<MobEffect> effectHolder : toRemove) {
			player.removeEffect(effectHolder);
		}
	}


	// ---- 不死图腾 ----

	private static boolean onAllowDeath(LivingEntity entity, DamageSource source, float amount) {
		if (!(entity instanceof ServerPlayer player)) return true;
		// Damage tagged to bypass invulnerability, such as /kill, is never prevented by the totem.
		if (source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) return true;

		ItemStack totem = TrinketData.getTotem(player);
		if (!totem.isEmpty() && totem.is(Items.TOTEM_OF_UNDYING)) {
			// Regeneration II lasts 900 ticks (45 s), Absorption II lasts 100 ticks (5 s), and
			// Fire Resistance lasts 800 ticks (40 s).
			player.setHealth(1.0f);
			player.removeAllEffects();
			player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 900, 1));
			player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 100, 1));
			player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 800, 0));
			player.level().broadcastEntityEvent(player, (byte) 35); // 图腾爆裂视觉（客户端同步播放）
			// 消耗图腾
			TrinketData.setTotem(player, ItemStack.EMPTY);
			// 从背包自动填充下一个图腾
			autoEquipTotem(player);
			// Returning false cancels the death. Only the trinket totem slot is checked here.
			return false;
		}
		return true;
	}

	private static void handleElytraAutoSwap(ServerPlayer player) {
		ItemStack worn = TrinketData.getElytra(player);
		if (worn.isEmpty() || !worn.is(Items.ELYTRA)) return;
		// The swap triggers only at exactly one point left. For example, with max damage 432 and
		// damage 431, the remaining value is 1.
		int remaining = worn.getMaxDamage() - worn.getDamageValue();
		if (remaining != 1) return;
		for (int i = 0, n = player.getInventory().getContainerSize(); i < n; i++) {
			ItemStack candidate = player.getInventory().getItem(i);
			if (!candidate.is(Items.ELYTRA)) continue;
			int candidateRemaining = candidate.getMaxDamage() - candidate.getDamageValue();
			// Spares with one point or less are skipped, so a worn-out elytra is never swapped in
			// and then swapped back on the next tick.
			if (candidateRemaining <= 1) continue;
			TrinketData.setElytra(player, candidate.copy());
			player.getInventory().setItem(i, worn.copy());
			return;
		}
	}

	private static void autoEquipTotem(ServerPlayer player) {
		// The first totem in inventory index order is used. When a stack of one is taken,
		// copyWithCount(0) leaves an empty slot.
		for (int i = 0, n = player.getInventory().getContainerSize(); i < n; i++) {
			ItemStack stack = player.getInventory().getItem(i);
			if (stack.is(Items.TOTEM_OF_UNDYING)) {
				TrinketData.setTotem(player, stack.copyWithCount(1));
				player.getInventory().setItem(i, stack.copyWithCount(stack.getCount() - 1));
				return;
			}
		}
	}
}
