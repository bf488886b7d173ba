// Stand-in for the PCKR engine (not served by any registry here): the config values a managed mod declares.
package net.alrorix.engine;

public final class PckrValues {
	private PckrValues() {
	}

	public static BoolValue bool(String key, String name, String category, String description, boolean defaultValue) {
		return new BoolValue(key, name, category, description, defaultValue);
	}

	public record BoolValue(String key, String name, String category, String description, boolean defaultValue) {
	}
}
