// Stand-in for the PCKR engine (not served by any registry here): keeps the managed mods and their settings.
package net.alrorix.engine;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public final class PckrEngine {
	/** The engine's own switch for each managed mod. */
	private static final String ENABLED = "enabled";
	private static final Map<String, PckrManagedMod> MODS = new LinkedHashMap<>();
	private static final Map<String, Map<String, Boolean>> SETTINGS = new LinkedHashMap<>();

	private PckrEngine() {
	}

	public static void registerManagedMod(PckrManagedMod mod) {
		Map<String, Boolean> settings = new LinkedHashMap<>();
		settings.put(ENABLED, true);
		for (PckrValues.BoolValue value : mod.values()) {
			settings.put(value.key(), value.defaultValue());
		}
		MODS.put(mod.id(), mod);
		SETTINGS.put(mod.id(), settings);
	}

	public static boolean isModEnabled(String modId) {
		return MODS.containsKey(modId) && getBoolValue(modId, ENABLED, true);
	}

	public static boolean getBoolValue(String modId, String key, boolean defaultValue) {
		return SETTINGS.getOrDefault(modId, Map.of()).getOrDefault(key, defaultValue);
	}

	/** Changes a setting, as the engine's config screen does; only declared settings exist. */
	public static void setBoolValue(String modId, String key, boolean value) {
		Map<String, Boolean> settings = SETTINGS.get(modId);
		if (settings == null || !settings.containsKey(key)) {
			throw new IllegalArgumentException("Unknown setting " + modId + "." + key);
		}
		settings.put(key, value);
	}

	/** Calls each managed mod's reload callback and gives back the status each one returned. */
	public static Map<String, String> reload(MinecraftServer server) {
		Map<String, String> statuses = new LinkedHashMap<>();
		MODS.forEach((id, mod) -> statuses.put(id, mod.onReload().apply(server)));
		return statuses;
	}
}
