// Minecraft stand-in: ServerWorld, with the entity loot tables its server loaded.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3218 extends class_1937 {
	public final Map<class_5321<class_52>, class_52> lootTables = new HashMap<>();

	public class_3218() {
		super(false);
	}
}
