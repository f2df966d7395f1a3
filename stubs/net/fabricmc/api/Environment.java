// Fabric Loader stand-in: @Environment marker.
package net.fabricmc.api;

public @interface Environment {
	EnvType value();
}
