// Fabric Loader stand-in: client entrypoint type.
package net.fabricmc.api;

public interface ClientModInitializer {
	void onInitializeClient();
}
