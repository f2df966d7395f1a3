/*
 * Client-only Fabric entry point whose initialization hook is empty, so no client setup runs.
 */
package elsaza.ice.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class Modbyic3yClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {

	}
}
