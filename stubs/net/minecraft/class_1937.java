// Minecraft stand-in: World: block states (air where none), entities and world events.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 {
	final boolean client;
	final Map<class_2338, class_2680> blocks = new HashMap<>();
	public final List<class_1297> entities = new ArrayList<>();
	public final List<List<Object>> events = new ArrayList<>();

	public class_1937(boolean client) {
		this.client = client;
	}

	public boolean method_8608() {
		return client;
	}

	public class_2680 method_8320(class_2338 pos) {
		return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
	}

	/**
	 * Flags are ignored here, unlike the game.
	 */
	public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
		blocks.put(pos, state);
		return true;
	}

	/**
	 * Unlike the game, no 2001 world event fires and air also returns true.
	 */
	public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) {
		class_2680 state = method_8320(pos);
		if (drop && this instanceof class_3218 server) {
			for (class_1799 stack : state.method_26189(new class_8567.class_8568(server))) {
				class_2248.method_9577(this, pos, stack);
			}
		}
		return method_8652(pos, class_2246.field_10124.method_9564(), 3);
	}

	public void method_20290(int event, class_2338 pos, int data) {
		events.add(List.of(event, pos, data));
	}

	public boolean method_8649(class_1297 entity) {
		return entities.add(entity);
	}
}
