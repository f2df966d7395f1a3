// Minecraft stand-in: EntityType.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

public class class_1299<T extends class_1297> {
	static final List<class_1299<?>> ALL = new ArrayList<>();

	public static final class_1299<class_1309> field_6051 = new class_1299<>("zombie", class_1311.field_6302, class_1309::new);
	public static final class_1299<class_1309> field_6093 = new class_1299<>("pig", class_1311.field_6294, class_1309::new);
	public static final class_1299<class_1309> field_38095 = new class_1299<>("warden", class_1311.field_6302, class_1309::new);
	public static final class_1299<class_1309> field_6119 = new class_1299<>("wither", class_1311.field_6302, class_1309::new);
	public static final class_1299<class_1309> field_6116 = new class_1299<>("ender_dragon", class_1311.field_6302, class_1309::new);
	public static final class_1299<class_1657> field_6097 = new class_1299<>("player", class_1311.field_17715, null);
	public static final class_1299<class_1542> field_6052 = new class_1299<>("item", class_1311.field_17715,
			(type, world) -> new class_1542(world, 0, 0, 0, new class_1799(class_1802.field_8162)));

	final String name;
	final class_1311 group;
	final BiFunction<class_1299<T>, class_1937, T> factory;

	class_1299(String name, class_1311 group, BiFunction<class_1299<T>, class_1937, T> factory) {
		this.name = name;
		this.group = group;
		this.factory = factory;
		ALL.add(this);
	}

	public class_1311 method_5891() {
		return group;
	}

	public T method_5883(class_1937 world) {
		return factory == null ? null : factory.apply(this, world);
	}

	public class_5321<class_52> method_16351() {
		return new class_5321<>(class_2960.method_60655("minecraft", "entities/" + name));
	}

	@Override
	public String toString() {
		return name;
	}
}
