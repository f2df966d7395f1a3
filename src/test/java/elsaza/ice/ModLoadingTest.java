/*
 * Checks, on the server side, that only the main entrypoint runs and the random item pool is
 * weighted by rarity. It also checks that only this side's mixins merge and that the drop swap
 * touches only server worlds.
 */
package elsaza.ice;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.stub.ModClassLoader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

/** Loading through the loader stand-in and fabric.mod.json on the server side, and the mixins it applies. */
class ModLoadingTest {
	final MinecraftServer server = new MinecraftServer();

	static boolean merged(Class<?> target, String mixin) {
		return Arrays.stream(target.getDeclaredMethods()).map(method -> method.getAnnotation(MixinMerged.class))
				.anyMatch(merged -> merged != null && merged.mixin().equals(mixin));
	}

	@Test
	void loadingRunsMainEntrypointAndBuildsItemPoolWeightedByRarity() {
		assertEquals(List.of(Modbyic3y.class), ModClassLoader.ENTRYPOINTS.stream().map(Object::getClass).toList());
		Map<class_1792, Integer> drawn = new HashMap<>();
		for (int i = 0; i < 20000; i++) drawn.merge(Modbyic3y.getRandomDropItem(), 1, Integer::sum);
		// 23 items less air, the spawn egg and the 11 excluded ones
		assertEquals(10, drawn.size());
		// field_20391 has rarity field_8906 and field_8367 has field_8904, so weighting must draw
		// the first over 20 times as often; drawn is printed on failure.
		assertTrue(drawn.get(class_1802.field_20391) > 20 * drawn.get(class_1802.field_8367), drawn.toString());
	}

	@Test
	void mixinsOfThisSideAreApplied() {
		assertTrue(merged(class_2248.class, "elsaza.ice.mixin.BlockDropMixin"));
		assertTrue(merged(MinecraftServer.class, "elsaza.ice.mixin.ExampleMixin"));
		// ModClassLoader.mixin() adds only configs whose environment is * or this side, so the
		// client mixin must be absent.
		assertFalse(merged(class_310.class, "elsaza.ice.client.mixin.ExampleClientMixin"));
	}

	@Test
	void dropIsOneRandomItemOfTheSameCountOnServerWorldsOnly() {
		class_1937 client = new class_1937(true);
		class_1799 five = new class_1799(class_1802.field_20412, 5);
		class_2248.method_9577(server.world, new class_2338(1, 2, 3), five);
		class_2248.method_9577(server.world, new class_2338(1, 2, 3), new class_1799(class_1802.field_20412, 0));
		class_2248.method_9577(client, new class_2338(1, 2, 3), five);
		// method_8649 appends, so index 0 is the count-5 drop and index 1 the count-0 one, which
		// is expected back with count 1.
		class_1799 random = ((class_1542) server.world.entities.get(0)).method_6983();
		assertNotSame(five, random);
		assertEquals(5, random.method_7947());
		assertEquals(1, ((class_1542) server.world.entities.get(1)).method_6983().method_7947());
		assertSame(five, ((class_1542) client.entities.get(0)).method_6983());
	}
}
