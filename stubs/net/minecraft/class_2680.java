// Minecraft stand-in: BlockState.
package net.minecraft;

import java.util.List;

public record class_2680(class_2248 method_26204) {
	public boolean method_27852(class_2248 block) {
		return method_26204 == block;
	}

	/**
	 * Ignores params, unlike Minecraft's loot-table roll.
	 */
	public List<class_1799> method_26189(class_8567.class_8568 params) {
		return method_26204.drop == null ? List.of() : List.of(new class_1799(method_26204.drop, method_26204.count));
	}
}
