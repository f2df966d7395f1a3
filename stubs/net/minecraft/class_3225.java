// Minecraft stand-in: ServerPlayerInteractionManager: a player's block breaking.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;

public class class_3225 {
	final class_1657 player;

	public class_3225(class_1657 player) {
		this.player = player;
	}

	public boolean method_14266(class_2338 pos) {
		class_1937 world = player.method_37908();
		// Passes null block entity; skips Fabric's AFTER/CANCELED events.
		return PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, player, pos, world.method_8320(pos), null)
				&& world.method_8651(pos, true, player);
	}
}
