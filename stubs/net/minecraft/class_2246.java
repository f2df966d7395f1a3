// Minecraft stand-in: Blocks, each with its drop.
package net.minecraft;

public class class_2246 {
	public static final class_2248 field_10124 = new class_2248(null, 0, false);
	public static final class_2248 field_10081 = new class_2248(class_1802.field_8840, 1, false);
	public static final class_2248 field_10211 = new class_2248(class_1802.field_8648, 1, false);
	public static final class_2248 field_10424 = new class_2248(class_1802.field_17531, 1, false);
	public static final class_2248 field_10340 = new class_2248(class_1802.field_20412, 1, true);
	public static final class_2248 field_10171 = new class_2248(class_1802.field_8601, 3, false);
}
