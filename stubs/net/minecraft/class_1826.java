// Minecraft stand-in: SpawnEggItem.
package net.minecraft;

public class class_1826 extends class_1792 {
	public class_1826(String name) {
		super(name, class_1814.field_8906);
	}
}
