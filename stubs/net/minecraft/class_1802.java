// Minecraft stand-in: Items: those the mod names and a few of each rarity.
package net.minecraft;

import static net.minecraft.class_1814.*;

import java.util.ArrayList;
import java.util.List;

public class class_1802 {
	static final List<class_1792> ALL = new ArrayList<>();

	public static final class_1792 field_8162 = new class_1792("air", field_8906);
	public static final class_1792 field_8840 = new class_1792("dragon_egg", field_8904);
	public static final class_1792 field_8849 = new class_1792("spawner", field_8904);
	public static final class_1792 field_8866 = new class_1792("command_block", field_8904);
	public static final class_1792 field_8799 = new class_1792("chain_command_block", field_8904);
	public static final class_1792 field_8468 = new class_1792("repeating_command_block", field_8904);
	public static final class_1792 field_8220 = new class_1792("command_block_minecart", field_8904);
	public static final class_1792 field_8077 = new class_1792("barrier", field_8904);
	public static final class_1792 field_8615 = new class_1792("structure_void", field_8904);
	public static final class_1792 field_8238 = new class_1792("structure_block", field_8904);
	public static final class_1792 field_16538 = new class_1792("jigsaw", field_8904);
	public static final class_1792 field_8688 = new class_1792("debug_stick", field_8904);
	public static final class_1792 field_30904 = new class_1792("light", field_8904);
	public static final class_1792 field_20391 = new class_1792("stone", field_8906);
	public static final class_1792 field_20412 = new class_1792("cobblestone", field_8906);
	public static final class_1792 field_8648 = new class_1792("bamboo", field_8906);
	public static final class_1792 field_17531 = new class_1792("sugar_cane", field_8906);
	public static final class_1792 field_8601 = new class_1792("glowstone_dust", field_8906);
	public static final class_1792 field_8511 = new class_1792("rotten_flesh", field_8906);
	public static final class_1792 field_8137 = new class_1792("nether_star", field_8907);
	public static final class_1792 field_8463 = new class_1792("golden_apple", field_8903);
	public static final class_1792 field_8367 = new class_1792("enchanted_golden_apple", field_8904);
	public static final class_1792 field_8441 = new class_1826("zombie_spawn_egg");
}
