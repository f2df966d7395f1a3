// Minecraft stand-in: Block: one state, its drop, and dropping a stack.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2248 {
	static final List<class_2680> STATES = new ArrayList<>();

	final class_2680 state = new class_2680(this);
	final class_1792 drop;
	final int count;
	final boolean tool;

	public class_2248(class_1792 drop, int count, boolean tool) {
		this.drop = drop;
		this.count = count;
		this.tool = tool;
		STATES.add(state);
	}

	public class_2680 method_9564() {
		return state;
	}

	public static int method_9507(class_2680 state) {
		return STATES.indexOf(state);
	}

	/**
	 * Unlike the game, no client, empty-stack or gamerule check and no random offset.
	 */
	public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
		class_243 centre = class_243.method_24953(pos);
		world.method_8649(new class_1542(world, centre.x(), centre.y(), centre.z(), stack));
	}
}
