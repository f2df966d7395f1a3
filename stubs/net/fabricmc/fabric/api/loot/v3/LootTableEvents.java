// Fabric API stand-in: LootTableEvents: REPLACE takes the first non-null table.
package net.fabricmc.fabric.api.loot.v3;

import java.util.Objects;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_52;
import net.minecraft.class_5321;

public final class LootTableEvents {
	public static final Event<Replace> REPLACE = new Event<>(listeners -> (key, original, source, registries) ->
			listeners.stream().map(listener -> listener.replaceLootTable(key, original, source, registries))
					.filter(Objects::nonNull).findFirst().orElse(null));

	public interface Replace {
		class_52 replaceLootTable(class_5321<class_52> key, class_52 original, LootTableSource source, Object registries);
	}
}
