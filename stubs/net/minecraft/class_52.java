// Minecraft stand-in: LootTable: a fixed list of stacks.
package net.minecraft;

import java.util.List;

public record class_52(List<class_1799> stacks) {
	public static final class_52 field_948 = new class_52(List.of());

	/**
	 * Ignores params and gives the same list; Minecraft rolls the pools.
	 */
	public List<class_1799> method_51878(class_8567 params) {
		return stacks;
	}
}
