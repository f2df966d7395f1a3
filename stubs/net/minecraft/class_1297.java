// Minecraft stand-in: Entity.
package net.minecraft;

public class class_1297 {
	final class_1299<?> type;
	final class_1937 world;
	double x, y, z;

	public class_1297(class_1299<?> type, class_1937 world) {
		this.type = type;
		this.world = world;
	}

	public class_1937 method_37908() {
		return world;
	}

	public class_1299<?> method_5864() {
		return type;
	}

	public double method_23317() {
		return x;
	}

	public double method_23318() {
		return y;
	}

	public double method_23321() {
		return z;
	}

	public void method_5814(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public class_243 method_19538() {
		return new class_243(x, y, z);
	}

	@Override
	public String toString() {
		return type + " at " + x + ", " + y + ", " + z;
	}
}
