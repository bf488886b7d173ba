// Stand-in for the PCKR engine (not served by any registry here): a mod the engine manages, with its values.
package net.alrorix.engine;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.server.MinecraftServer;

public record PckrManagedMod(
	String id,
	String name,
	PckrModSide side,
	PckrCompatibility compatibility,
	List<String> dependencies,
	List<PckrValues.BoolValue> values,
	Function<MinecraftServer, String> onReload
) {
	public static Builder builder(String id, String name, PckrModSide side) {
		return new Builder(id, name, side);
	}

	public static final class Builder {
		private final String id;
		private final String name;
		private final PckrModSide side;
		private PckrCompatibility compatibility;
		private final List<String> dependencies = new ArrayList<>();
		private final List<PckrValues.BoolValue> values = new ArrayList<>();
		private Function<MinecraftServer, String> onReload = server -> "";

		private Builder(String id, String name, PckrModSide side) {
			this.id = id;
			this.name = name;
			this.side = side;
		}

		public Builder compatibility(PckrCompatibility compatibility) {
			this.compatibility = compatibility;
			return this;
		}

		public Builder dependsOn(String modId) {
			dependencies.add(modId);
			return this;
		}

		public Builder value(PckrValues.BoolValue value) {
			values.add(value);
			return this;
		}

		public Builder onReload(Function<MinecraftServer, String> onReload) {
			this.onReload = onReload;
			return this;
		}

		public PckrManagedMod build() {
			return new PckrManagedMod(id, name, side, compatibility, List.copyOf(dependencies), List.copyOf(values), onReload);
		}
	}
}
