// Stand-in for Minecraft's FeatureFlags (not served by any registry here).
package net.minecraft.world.flag;

public final class FeatureFlags {
	public static final FeatureFlagSet DEFAULT_FLAGS = new FeatureFlagSet();

	private FeatureFlags() {
	}
}
