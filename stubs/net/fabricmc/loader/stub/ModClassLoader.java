// Stand-in for Fabric Loader, as the JVM's system class loader: reads fabric.mod.json, starts the real Mixin with the
// configs of this side (-Dloader.side, server by default), transforms the project's classes, runs the entrypoints.
package net.fabricmc.loader.stub;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class ModClassLoader extends ClassLoader {
	static final String SIDE = System.getProperty("loader.side", "server");
	static final JsonObject METADATA = JsonParser.parseReader(new InputStreamReader(
			ModClassLoader.class.getClassLoader().getResourceAsStream("fabric.mod.json"))).getAsJsonObject();
	public static final List<Object> ENTRYPOINTS = new ArrayList<>();
	static IMixinTransformer transformer;

	public ModClassLoader(ClassLoader parent) {
		super(parent);
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded != null) return loaded;
			URL url = getParent().getResource(name.replace('.', '/') + ".class");
			// Classes not in plain files, and this package's own, load untransformed; Fabric
			// Loader also applies mixins to game classes inside jars.
			if (url == null || !url.getProtocol().equals("file") || name.startsWith(getClass().getPackageName())) {
				return super.loadClass(name, resolve);
			}
			try (InputStream in = url.openStream()) {
				byte[] bytes = mixin().transformClassBytes(name, name, in.readAllBytes());
				return defineClass(name, bytes, 0, bytes.length);
			} catch (IOException | ReflectiveOperationException e) {
				throw new ClassNotFoundException(name, e);
			}
		}
	}

	private static synchronized IMixinTransformer mixin() throws ReflectiveOperationException {
		if (transformer != null) return transformer;
		MixinBootstrap.init();
		for (JsonElement entry : METADATA.getAsJsonArray("mixins")) {
			if (!entry.isJsonObject()) {
				Mixins.addConfiguration(entry.getAsString());
			} else if (entry.getAsJsonObject().get("environment").getAsString().matches("\\*|" + SIDE)) {
				Mixins.addConfiguration(entry.getAsJsonObject().get("config").getAsString());
			}
		}
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.valueOf(SIDE.toUpperCase()));
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		return transformer;
	}

	/** The call the game makes at start-up: the main entrypoints, then on the client the client ones; once. */
	public static synchronized void start() {
		if (!ENTRYPOINTS.isEmpty()) return;
		JsonObject entrypoints = METADATA.getAsJsonObject("entrypoints");
		try {
			// On the server only main entrypoints run; Fabric Loader also runs server entrypoints
			// there.
			for (String kind : SIDE.equals("client") ? List.of("main", "client") : List.of("main")) {
				// Entries must be plain class-name strings; Fabric Loader also accepts objects
				// with an adapter and value.
				for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
					Object entrypoint = Class.forName(name.getAsString(), true, getSystemClassLoader()).getConstructor().newInstance();
					ENTRYPOINTS.add(entrypoint);
					entrypoint.getClass().getMethod(kind.equals("main") ? "onInitialize" : "onInitializeClient").invoke(entrypoint);
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
