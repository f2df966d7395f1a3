// Minecraft stand-in: Registries.
package net.minecraft;

import java.util.List;

public class class_7923 {
	/**
	 * Lists, not registries.
	 */
	public static final List<class_1792> field_41178 = class_1802.ALL;
	public static final List<class_1299<?>> field_41177 = class_1299.ALL;
}
