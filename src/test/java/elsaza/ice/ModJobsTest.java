/*
 * Runs the mod's block-break, column, mob-spawn, loot-replace and death-drop jobs on a new server
 * and world for each test, under JUnit's default per-method instance. Results are read back from
 * the world's entities, blocks and event log through helpers that work on the z = 0 plane.
 * ModClassLoader.start does nothing once ENTRYPOINTS is filled, so whatever its entrypoints
 * register on static events stays in force for every later test.
 */
package elsaza.ice;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** The mod's jobs, through the stand-in game with the mod loaded by the loader stand-in. */
class ModJobsTest {
	final MinecraftServer server = new MinecraftServer();
	final class_3218 world = server.world;
	final class_3225 player = new class_3225(new class_1657(world));

	{
		server.method_3735();
	}

	List<class_1542> items() {
		return world.entities.stream().filter(entity -> entity instanceof class_1542).map(entity -> (class_1542) entity).toList();
	}

	List<class_1799> drops() {
		return items().stream().map(class_1542::method_6983).toList();
	}

	/**
	 * All items must sit at (0.5, 0.5, 0.5), which is why the tests break at (0, 0, 0) and why
	 * column payouts are expected at its base.
	 */
	void assertDropsAtOrigin(int count) {
		assertEquals(count, drops().size());
		assertTrue(items().stream().allMatch(item -> item.method_19538().equals(new class_243(0.5, 0.5, 0.5))));
	}

	void place(int x, int y, class_2248 block) {
		world.method_8652(new class_2338(x, y, 0), block.method_9564(), 3);
	}

	boolean breakAt(int x, int y) {
		return player.method_14266(new class_2338(x, y, 0));
	}

	boolean is(int x, int y, class_2248 block) {
		return world.method_8320(new class_2338(x, y, 0)).method_27852(block);
	}

	@Test
	void brokenBlockGivesAsManyRandomItemsAtItsCentreAndNoVanillaDrop() {
		// The total of 3 equals field_10171's drop count. So the field_10340 break before it must
		// add none: that block needs a tool, and the empty-handed class_1657 cannot harvest it
		// because method_7305 returns !tool.
		place(0, 0, class_2246.field_10340);
		breakAt(0, 0);
		place(0, 0, class_2246.field_10171);
		assertFalse(breakAt(0, 0));
		assertTrue(is(0, 0, class_2246.field_10124));
		assertDropsAtOrigin(3);
	}

	@Test
	void dragonEggAndClientWorldBreakTheVanillaWay() {
		// Expects the ordinary drop, one stack of field_8840, compared by value because class_1799
		// is a record.
		place(0, 0, class_2246.field_10081);
		assertTrue(breakAt(0, 0));
		assertTrue(is(0, 0, class_2246.field_10124));
		assertEquals(List.of(new class_1799(class_1802.field_8840)), drops());

		// class_1937.method_8651 drops items only in a class_3218, so this client world must end
		// with no entities.
		class_1937 client = new class_1937(true);
		client.method_8652(new class_2338(0, 0, 0), class_2246.field_10340.method_9564(), 3);
		assertTrue(new class_3225(new class_1657(client)).method_14266(new class_2338(0, 0, 0)));
		assertEquals(class_2246.field_10124.method_9564(), client.method_8320(new class_2338(0, 0, 0)));
		assertTrue(client.entities.isEmpty());
	}

	@Test
	void columnGoesOneSegmentEveryTwoTicksTopFirstThenPaysOutAtTheBase() {
		for (int y = 0; y < 3; y++) place(0, y, class_2246.field_10211);
		place(0, 3, class_2246.field_10424);
		assertFalse(breakAt(0, 0));
		for (int tick = 1; tick <= 6; tick++) {
			assertTrue(drops().isEmpty());
			server.method_3748(() -> true);
			// Drops are checked before each tick, so nothing may drop before the sixth. Segment y
			// remains while y < 3 - tick / 2 in integer division: after ticks 1, 2, 4 and 6 that
			// leaves 3, 2, 1 and 0 segments, with the top going first.
			for (int y = 0; y < 3; y++) assertEquals(y < 3 - tick / 2, is(0, y, class_2246.field_10211));
		}
		int bamboo = class_2248.method_9507(class_2246.field_10211.method_9564());
		// Index 2 - y puts the top segment's 2001 event first; its data is the raw id, which is
		// the state's index in class_2248.STATES.
		for (int y = 0; y < 3; y++) assertEquals(List.of(2001, new class_2338(0, y, 0), bamboo), world.events.get(2 - y));
		assertDropsAtOrigin(3);
		assertFalse(breakAt(0, 3));
		assertTrue(is(0, 3, class_2246.field_10424));
		server.method_3748(() -> true);
		server.method_3748(() -> true);
		assertTrue(is(0, 3, class_2246.field_10124));
	}

	@Test
	void brokenBlocksSometimesSpawnOneToFiveMobsOfOneTypeAboveAndNeverMisc() {
		// 300 tries make at least one spawn likely enough for the non-empty check.
		for (int x = 0; x < 300; x++) {
			place(x, 0, class_2246.field_10340);
			breakAt(x, 0);
		}
		// y == 1 picks entities one above the row; grouping by exact x ties each group to one
		// broken block.
		Map<Double, List<class_1297>> spawns = world.entities.stream().filter(entity -> entity.method_23318() == 1)
				.collect(Collectors.groupingBy(class_1297::method_23317));
		assertFalse(spawns.isEmpty());
		for (List<class_1297> mobs : spawns.values()) {
			assertTrue(mobs.size() <= 5);
			assertEquals(1, mobs.stream().map(class_1297::method_5864).distinct().count());
			assertNotEquals(class_1311.field_17715, mobs.get(0).method_5864().method_5891());
		}
	}

	@Test
	void onlyBuiltinMinecraftEntityTablesAreReplaced() {
		assertSame(class_52.field_948, world.lootTables.get(class_1299.field_6051.method_16351()));
		// Each call breaks one condition of a built-in minecraft entities/ table, and the invoker
		// returns null when no listener replaces it.
		assertNull(replace("minecraft", "entities/zombie", LootTableSource.DATA_PACK));
		assertNull(replace("examplemod", "entities/zombie", LootTableSource.VANILLA));
		assertNull(replace("minecraft", "blocks/stone", LootTableSource.VANILLA));
	}

	class_52 replace(String namespace, String path, LootTableSource source) {
		class_5321<class_52> key = new class_5321<>(class_2960.method_60655(namespace, path));
		return LootTableEvents.REPLACE.invoker().replaceLootTable(key, class_52.field_948, source, null);
	}

	int dropsOnDeath(class_1309 entity) {
		int before = drops().size();
		entity.method_6078(new class_1282(null, null));
		return drops().size() - before;
	}

	@Test
	void deathDropsAsManyRandomItemsAsTheOriginalTableAndThriceAsManyRareOnesForBosses() {
		assertEquals(3, dropsOnDeath(class_1299.field_6051.method_5883(world)));
		assertEquals(1, dropsOnDeath(class_1299.field_6093.method_5883(world)));
		assertEquals(0, dropsOnDeath(new class_1657(world)));
		// Clearing limits the last check to the final three deaths, whose drops must rank at or
		// after field_8903 in class_1814's declared order.
		world.entities.clear();
		assertEquals(9, dropsOnDeath(class_1299.field_6119.method_5883(world)));
		assertEquals(3, dropsOnDeath(class_1299.field_38095.method_5883(world)));
		assertEquals(3, dropsOnDeath(class_1299.field_6116.method_5883(world)));
		assertTrue(drops().stream().allMatch(stack -> stack.method_7932().compareTo(class_1814.field_8903) >= 0));
	}
}
