// Minecraft stand-in: Item.
package net.minecraft;

public class class_1792 {
	final String name;
	final class_1814 rarity;

	public class_1792(String name, class_1814 rarity) {
		this.name = name;
		this.rarity = rarity;
		class_1802.ALL.add(this);
	}

	@Override
	public String toString() {
		return name;
	}
}
