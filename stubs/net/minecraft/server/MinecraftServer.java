// Minecraft stand-in: MinecraftServer: starts the loader, loads entity loot tables, ticks.
package net.minecraft.server;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.fabricmc.loader.stub.ModClassLoader;
import net.minecraft.*;

public class MinecraftServer {
	public final class_3218 world = new class_3218();

	public MinecraftServer() {
		ModClassLoader.start();
	}

	public void method_3735() {
		lootTable(class_1299.field_6051, new class_1799(class_1802.field_8511, 2), new class_1799(class_1802.field_8601));
		lootTable(class_1299.field_6119, new class_1799(class_1802.field_8137), new class_1799(class_1802.field_8463, 2));
		lootTable(class_1299.field_6116);
	}

	private void lootTable(class_1299<?> type, class_1799... stacks) {
		class_5321<class_52> key = type.method_16351();
		class_52 original = new class_52(List.of(stacks));
		// Passes null registries, unlike Fabric.
		class_52 replaced = LootTableEvents.REPLACE.invoker().replaceLootTable(key, original, LootTableSource.VANILLA, null);
		world.lootTables.put(key, replaced == null ? original : replaced);
	}

	public void method_3748(BooleanSupplier shouldKeepTicking) {
		// Only fires END_SERVER_TICK; Minecraft also ticks worlds and Fabric fires
		// START_SERVER_TICK.
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
	}
}
