// Minecraft stand-in: ItemStack.
package net.minecraft;

/**
 * Equal by value, unlike game ItemStacks.
 */
public record class_1799(class_1792 method_7909, int method_7947) {
	public class_1799(class_1792 item) {
		this(item, 1);
	}

	public class_1814 method_7932() {
		return method_7909.rarity;
	}

	public boolean method_31574(class_1792 item) {
		return method_7909 == item;
	}

	@Override
	public String toString() {
		return method_7947 + " " + method_7909;
	}
}
