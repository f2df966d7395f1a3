/*
 * Replaces what broken blocks and killed mobs drop with random items drawn from weighted pools
 * built from the item and entity registries. onInitialize fills the pools first and then registers
 * four hooks: block breaking, entity loot-table replacement, mob death and end of server tick. The
 * loot hook empties the builtin entity tables and keeps the originals in ORIGINAL_ENTITY_LOOT,
 * which the death hook evaluates to decide how many random items to spawn. Two block kinds are
 * broken as columns: they are queued in PENDING_COLUMN_BREAKS and removed segment by segment by
 * the tick hook. All pools and queues are static, and every weighted pick needs its pool filled
 * beforehand.
 */
package elsaza.ice;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_173;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_181;
import net.minecraft.class_1814;
import net.minecraft.class_1826;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_8567;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Modbyic3y implements ModInitializer {
	public static final String MOD_ID = "examplemod";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	// ── Excluded items ───────────────────────────────────────────────────────
	private static final Set<class_1792> EXCLUDED_ITEMS = Set.of(
			class_1802.field_8849,
			class_1802.field_8866,
			class_1802.field_8799,
			class_1802.field_8468,
			class_1802.field_8220,
			class_1802.field_8077,
			class_1802.field_8615,
			class_1802.field_8238,
			class_1802.field_16538,
			class_1802.field_8688,
			class_1802.field_30904
	);

	// ── Boss mobs ────────────────────────────────────────────────────────────
	private static final Set<class_1299<?>> BOSS_MOBS = Set.of(
			class_1299.field_38095,
			class_1299.field_6119,
			class_1299.field_6116
	);

	/**
	 * Chance per server-side block break of also spawning a group of mobs, so about 5 breaks in
	 * 100 do so.
	 */
	private static final double MOB_SPAWN_CHANCE = 0.05;
	/**
	 * Number of server ticks between removing two segments of a queued column.
	 */
	private static final int COLUMN_BREAK_TICK_DELAY = 2;

	// ── Item pool ────────────────────────────────────────────────────────────
	private static final List<class_1792> ALL_ITEMS       = new ArrayList<>();
	/**
	 * WEIGHTS matches ALL_ITEMS index by index, and totalWeight is the sum of WEIGHTS, which the
	 * pickers roll against.
	 */
	private static final List<Integer>    WEIGHTS         = new ArrayList<>();
	private static       int              totalWeight     = 0;

	/**
	 * Subset of the item pool holding only the two lowest-weight rarities, with matching weights
	 * and their own sum, used for boss drops.
	 */
	private static final List<class_1792> RARE_ITEMS      = new ArrayList<>();
	private static final List<Integer>    RARE_WEIGHTS    = new ArrayList<>();
	private static       int              rareTotalWeight = 0;

	// ── Mob pool ─────────────────────────────────────────────────────────────
	private static final List<class_1299<?>> ALL_MOBS     = new ArrayList<>();
	/**
	 * MOB_WEIGHTS matches ALL_MOBS index by index, and mobTotalWeight is their sum.
	 */
	private static final List<Integer>        MOB_WEIGHTS = new ArrayList<>();
	private static       int                  mobTotalWeight = 0;

	// ── Entity loot interception ──────────────────────────────────────────────
	private static final Map<class_5321<class_52>, class_52> ORIGINAL_ENTITY_LOOT = new HashMap<>();

	// ── Pending column breaks ────────────────────────────────────────────────
	private static final List<PendingColumnBreak> PENDING_COLUMN_BREAKS = new ArrayList<>();
	/**
	 * One generator shared by item picks, mob picks and the mob-spawn chance.
	 */
	private static final Random RNG = new Random();

	/**
	 * One column being broken over several ticks. remaining holds the segment positions from the
	 * base upward, and the tick hook removes them from the top.
	 */
	private static class PendingColumnBreak {
		final class_3218       level;
		final class_1657       player;
		final class_2338       basePos;
		final Deque<class_2338> remaining;
		/**
		 * Summed vanilla drop count of the segments removed so far, spawned as random items in one
		 * batch at the base once the column is empty.
		 */
		int accumulatedDrops = 0;
		/**
		 * Ticks since the last segment was removed, reset to 0 after each removal.
		 */
		int tickTimer        = 0;

		PendingColumnBreak(class_3218 level, class_1657 player, class_2338 basePos, Deque<class_2338> remaining) {
			this.level     = level;
			this.player    = player;
			this.basePos   = basePos;
			this.remaining = remaining;
		}
	}

	/**
	 * Public entry point to a pick from the full item pool.
	 */
	public static class_1792 getRandomDropItem() {
		return pickWeightedRandom();
	}

	@Override
	public void onInitialize() {
		LOGGER.info("Hello Fabric world!");

		// The pools must be filled before any hook can roll against their weights.
		buildItemPool();
		buildMobPool();

		// ── Block breaking ────────────────────────────────────────────────────
		PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
			// Returning true lets vanilla breaking run unchanged for this one block state, on
			// client and server alike.
			if (state.method_27852(class_2246.field_10081)) return true;
			// On the client, or in a world that is not a server level, the break goes ahead
			// normally through the final return true.
			if (!world.method_8608() && world instanceof class_3218 serverLevel) {
				if (isStackableColumn(state.method_26204())) {
					handleStackableColumnBreak(serverLevel, player, pos, state);
				} else {
					// Calculate vanilla drops first, then clear the block
					int count = getVanillaBlockDropCount(serverLevel, pos, state, player);
					// Break the block without vanilla drops; random items are spawned instead
					world.method_8651(pos, false, player);
					spawnRandomItems(serverLevel, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, count, false);
				}
				if (RNG.nextDouble() < MOB_SPAWN_CHANCE) spawnRandomMobs(serverLevel, pos);
				// Returning false cancels the vanilla break, so vanilla drops never appear. The
				// block is cleared only by the code above, at once or later by the tick hook.
				return false;
			}
			return true;
		});

		// ── Entity loot — REPLACE intercepts and gives us control ─────────────
		LootTableEvents.REPLACE.register((key, originalTable, source, registries) -> {
			// Returning null keeps a table as loaded. Only builtin tables in the minecraft
			// namespace whose path starts with entities/ get replaced.
			if (!source.isBuiltin()) return null;
			if (!key.method_29177().method_12836().equals("minecraft")) return null;
			if (!key.method_29177().method_12832().startsWith("entities/")) return null;

			// Store the original for death drop count calculation
			ORIGINAL_ENTITY_LOOT.put(key, originalTable);
			// Replace with empty — we spawn drops ourselves on death
			return class_52.field_948;
		});

		// ── Mob death ─────────────────────────────────────────────────────────
		ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
			// Players are skipped, so their deaths keep the normal handling.
			if (entity instanceof class_1657) return;
			if (!(entity.method_37908() instanceof class_3218 serverLevel)) return;

			// Calculate how many vanilla drops this mob would have dropped
			int count = getVanillaMobDropCount(entity, source, serverLevel);
			// A boss gets three times the count, taken from the rare pool only.
			boolean isBoss = BOSS_MOBS.contains(entity.method_5864());
			spawnRandomItems(serverLevel, entity.method_23317(), entity.method_23318(), entity.method_23321(), count, isBoss);
		});

		// ── Server tick ───────────────────────────────────────────────────────
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			// Each pending column removes at most one segment per COLUMN_BREAK_TICK_DELAY ticks,
			// top first. Drops are only counted here and spawned once the deque is empty, so a
			// column of 3 yields its summed count after about 6 ticks.
			Iterator<PendingColumnBreak> it = PENDING_COLUMN_BREAKS.iterator();
			// An explicit iterator is used so finished columns can be dropped with it.remove
			// during the loop.
			while (it.hasNext()) {
				PendingColumnBreak pending = it.next();
				pending.tickTimer++;
				if (pending.tickTimer >= COLUMN_BREAK_TICK_DELAY && !pending.remaining.isEmpty()) {
					pending.tickTimer = 0;
					class_2338 segment = pending.remaining.pollLast();
					// The state is read before the segment is set to air so the drop count uses
					// the block actually there. A segment changed since queueing is counted as it
					// now is.
					class_2680 state = pending.level.method_8320(segment);
					pending.accumulatedDrops += getVanillaBlockDropCount(pending.level, segment, state, pending.player);
					pending.level.method_20290(2001, segment, class_2248.method_9507(state));
					pending.level.method_8652(segment, class_2246.field_10124.method_9564(), 3);
				}
				// Also true on the removal tick of the last segment, so spawning happens in the
				// same tick as that removal.
				if (pending.remaining.isEmpty()) {
					spawnRandomItems(pending.level, pending.basePos.method_10263() + 0.5,
							pending.basePos.method_10264() + 0.5, pending.basePos.method_10260() + 0.5,
							pending.accumulatedDrops, false);
					it.remove();
				}
			}
		});
	}

	/**
	 * Only these two blocks are treated as columns; every other block breaks at once.
	 */
	private static boolean isStackableColumn(class_2248 block) {
		return block == class_2246.field_10211 || block == class_2246.field_10424;
	}

	/**
	 * Walks upward from the base while the block type matches, appending each position. For the
	 * same block at y 64, 65 and 66 the deque is [64, 65, 66], and pollLast removes 66, then 65,
	 * then 64.
	 */
	private static void handleStackableColumnBreak(class_3218 level, class_1657 player,
	                                               class_2338 basePos, class_2680 baseState) {
		class_2248 targetBlock = baseState.method_26204();
		Deque<class_2338> column = new ArrayDeque<>();
		class_2338 current = basePos;
		while (level.method_8320(current).method_27852(targetBlock)) {
			column.addLast(current);
			current = current.method_10084();
		}
		PENDING_COLUMN_BREAKS.add(new PendingColumnBreak(level, player, basePos, column));
	}

	// ── Pool builders ─────────────────────────────────────────────────────────

	private static void buildItemPool() {
		// Walks every registered item, skipping one specific item, every instance of one item
		// subclass and the excluded set.
		for (class_1792 item : class_7923.field_41178) {
			if (item == class_1802.field_8162) continue;
			if (item instanceof class_1826)    continue;
			if (EXCLUDED_ITEMS.contains(item)) continue;

			// Rarity is read from a default stack of the item.
			class_1814 rarity = new class_1799(item).method_7932();
			// Weights fall 100, 25, 6, 1 across the four rarities, so a weight-1 item is a
			// hundredth as likely as a weight-100 item.
			int weight = switch (rarity) {
				case field_8906 -> 100;
				case field_8907 -> 25;
				case field_8903 -> 6;
				case field_8904 -> 1;
			};

			ALL_ITEMS.add(item);
			WEIGHTS.add(weight);
			totalWeight += weight;

			if (rarity == class_1814.field_8903 || rarity == class_1814.field_8904) {
				RARE_ITEMS.add(item);
				RARE_WEIGHTS.add(weight);
				rareTotalWeight += weight;
			}
		}
		LOGGER.info("Loaded {} items ({} rare/epic)", ALL_ITEMS.size(), RARE_ITEMS.size());
	}

	private static void buildMobPool() {
		for (class_1299<?> type : class_7923.field_41177) {
			class_1311 category = type.method_5891();
			// One spawn category is left out entirely.
			if (category == class_1311.field_17715) continue;

			// Bosses weigh 1, one category weighs 15 and all others weigh 100.
			int weight = BOSS_MOBS.contains(type) ? 1
					: (category == class_1311.field_6302 ? 15 : 100);

			ALL_MOBS.add(type);
			MOB_WEIGHTS.add(weight);
			mobTotalWeight += weight;
		}
		LOGGER.info("Loaded {} mob types", ALL_MOBS.size());
	}

	// ── Weighted random ───────────────────────────────────────────────────────

	private static class_1792 pickWeightedRandom() {
		// Subtracts weights in order until the roll drops below zero. For weights [100, 25, 6] the
		// total is 131: a roll of 110 leaves 10 after the first item and -15 after the second, so
		// the second item is returned.
		int roll = RNG.nextInt(totalWeight);
		for (int i = 0; i < ALL_ITEMS.size(); i++) {
			roll -= WEIGHTS.get(i);
			if (roll < 0) return ALL_ITEMS.get(i);
		}
		return ALL_ITEMS.getLast();
	}

	private static class_1792 pickWeightedRandomRareOnly() {
		// Falls back to the full pool when no item has a rare weight.
		if (RARE_ITEMS.isEmpty()) return pickWeightedRandom();
		int roll = RNG.nextInt(rareTotalWeight);
		for (int i = 0; i < RARE_ITEMS.size(); i++) {
			roll -= RARE_WEIGHTS.get(i);
			if (roll < 0) return RARE_ITEMS.get(i);
		}
		return RARE_ITEMS.getLast();
	}

	private static class_1299<?> pickWeightedRandomMob() {
		int roll = RNG.nextInt(mobTotalWeight);
		for (int i = 0; i < ALL_MOBS.size(); i++) {
			roll -= MOB_WEIGHTS.get(i);
			if (roll < 0) return ALL_MOBS.get(i);
		}
		return ALL_MOBS.getLast();
	}

	// ── Spawn helpers ─────────────────────────────────────────────────────────

	private static void spawnRandomItems(class_3218 level, double x, double y, double z,
	                                     int count, boolean bonusLoot) {
		// Bonus loot triples the count, so a boss whose table yields 2 produces 6 rare items. Each
		// item spawns as its own default stack at the given point.
		int actualCount = bonusLoot ? count * 3 : count;
		for (int i = 0; i < actualCount; i++) {
			class_1792 randomItem = bonusLoot ? pickWeightedRandomRareOnly() : pickWeightedRandom();
			level.method_8649(new class_1542(level, x, y, z, new class_1799(randomItem)));
		}
	}

	private static void spawnRandomMobs(class_3218 level, class_2338 pos) {
		class_1299<?> mobType = pickWeightedRandomMob();
		// Between 1 and 5 mobs, all of one picked type, placed one block above the centre of the
		// broken block.
		int amount = 1 + RNG.nextInt(5);
		for (int i = 0; i < amount; i++) {
			class_1297 entity = mobType.method_5883(level);
			// Creation can yield null for a type, and such a spawn is skipped.
			if (entity != null) {
				entity.method_5814(pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5);
				level.method_8649(entity);
			}
		}
	}

	// ── Vanilla drop count calculators ────────────────────────────────────────

	private static int getVanillaBlockDropCount(class_3218 level, class_2338 pos,
	                                            class_2680 state, class_1657 player) {
		// A block the player cannot harvest drops nothing.
		if (!player.method_7305(state)) return 0;
		try {
			// Loot context for the block: origin at the block centre, the player's held tool, the
			// player as the breaking entity, and the block state.
			class_8567.class_8568 params = new class_8567.class_8568(level)
					.method_51874(class_181.field_24424, class_243.method_24953(pos))
					.method_51874(class_181.field_1229, player.method_6047())
					.method_51877(class_181.field_1226, player)
					.method_51874(class_181.field_1224, state);
			List<class_1799> drops = state.method_26189(params);
			int total = 0;
			// Sums stack sizes rather than counting stacks, so stacks of 2 and 1 give 3.
			for (class_1799 stack : drops) total += stack.method_7947();
			return total;
		} catch (Exception e) {
			// Fallback: 1 drop if something goes wrong
			return 1;
		}
	}

	private static int getVanillaMobDropCount(class_1309 entity, class_1282 source, class_3218 level) {
		try {
			// The key is looked up in the tables kept by the loot hook. A mob whose table was not
			// replaced there has no entry and counts as 1.
			class_5321<class_52> lootTableKey = entity.method_5989();
			class_52 original = ORIGINAL_ENTITY_LOOT.get(lootTableKey);
			if (original == null) return 1;

			// Entity loot context built from the death position, the entity, the damage source and
			// the optional attacker and direct attacker.
			class_8567 params = new class_8567.class_8568(level)
					.method_51874(class_181.field_24424, entity.method_19538())
					.method_51874(class_181.field_1226, entity)
					.method_51874(class_181.field_1231, source)
					.method_51877(class_181.field_1230, source.method_5529())
					.method_51877(class_181.field_1227, source.method_5526())
					.method_51875(class_173.field_1173);

			List<class_1799> drops = original.method_51878(params);
			int total = 0;
			for (class_1799 stack : drops) total += stack.method_7947();
			// A table that rolls nothing still yields 1.
			return Math.max(total, 1); // always drop at least 1
		} catch (Exception e) {
			// Any failure while rolling the table also counts as a single drop.
			return 1;
		}
	}

	/**
	 * Builds an identifier in this mod's MOD_ID namespace with the given path.
	 */
	public static class_2960 id(String path) {
		return class_2960.method_60655(MOD_ID, path);
	}
}
