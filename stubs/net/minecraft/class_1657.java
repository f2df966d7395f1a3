// Minecraft stand-in: PlayerEntity, empty-handed.
package net.minecraft;

public class class_1657 extends class_1309 {
	public class_1657(class_1937 world) {
		super(class_1299.field_6097, world);
	}

	public class_1799 method_6047() {
		return new class_1799(class_1802.field_8162, 0);
	}

	public boolean method_7305(class_2680 state) {
		return !state.method_26204().tool;
	}
}
