// The start: the host's part on the server side; prints every entity spawned.
package example;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class ExampleServer {
	public static void main(String[] args) {
		MinecraftServer server = new MinecraftServer();
		server.method_3735();
		class_3218 world = server.world;
		world.method_8652(new class_2338(0, 0, 0), class_2246.field_10340.method_9564(), 3);
		world.method_8652(new class_2338(2, 0, 0), class_2246.field_10171.method_9564(), 3);
		for (int y = 0; y < 3; y++) world.method_8652(new class_2338(4, y, 0), class_2246.field_10211.method_9564(), 3);
		world.method_8652(new class_2338(6, 0, 0), class_2246.field_10081.method_9564(), 3);
		class_3225 player = new class_3225(new class_1657(world));
		for (int x = 0; x <= 6; x += 2) player.method_14266(new class_2338(x, 0, 0));
		while (world.method_8320(new class_2338(4, 0, 0)).method_27852(class_2246.field_10211)) server.method_3748(() -> true);
		class_1299.field_6051.method_5883(world).method_6078(new class_1282(null, null));
		class_1299.field_6119.method_5883(world).method_6078(new class_1282(null, null));
		class_2248.method_9577(world, new class_2338(8, 0, 0), new class_1799(class_1802.field_20412, 4));

		for (class_1297 entity : world.entities) System.out.println(entity);
	}
}
