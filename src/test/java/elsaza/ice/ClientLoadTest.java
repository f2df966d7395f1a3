/*
 * Expects that once a server is built, the main and then the client entrypoint objects are
 * recorded, and the client mixin is merged into class_310.
 */
package elsaza.ice;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import elsaza.ice.client.Modbyic3yClient;
import net.fabricmc.loader.stub.ModClassLoader;
import net.minecraft.class_310;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** Run by the surefire execution "client", with -Dloader.side=client. */
class ClientLoadTest {
	@Test
	void clientRunsBothEntrypointsAndAppliesTheClientMixin() {
		new MinecraftServer();
		// Classes are compared because ENTRYPOINTS holds fresh instances, in start()'s
		// main-then-client order.
		assertEquals(List.of(Modbyic3y.class, Modbyic3yClient.class), ModClassLoader.ENTRYPOINTS.stream().map(Object::getClass).toList());
		assertTrue(ModLoadingTest.merged(class_310.class, "elsaza.ice.client.mixin.ExampleClientMixin"));
	}
}
