// Minecraft stand-in: LivingEntity: its loot table and its death.
package net.minecraft;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public class class_1309 extends class_1297 {
	public class_1309(class_1299<?> type, class_1937 world) {
		super(type, world);
	}

	public class_5321<class_52> method_5989() {
		return type.method_16351();
	}

	public void method_6078(class_1282 source) {
		if (!(world instanceof class_3218 server)) return;
		class_52 table = server.lootTables.getOrDefault(method_5989(), class_52.field_948);
		// Unlike the game, no entity, position or damage source enters this context.
		for (class_1799 stack : table.method_51878(new class_8567.class_8568(server).method_51875(class_173.field_1173))) {
			server.method_8649(new class_1542(server, x, y, z, stack));
		}
		ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
	}
}
