// Stand-in for Fabric Loader's main entrypoint interface (not served by any registry here).
package net.fabricmc.api;

public interface ModInitializer {
	void onInitialize();
}
