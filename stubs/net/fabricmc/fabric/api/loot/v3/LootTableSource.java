// Fabric API stand-in: LootTableSource.
package net.fabricmc.fabric.api.loot.v3;

public enum LootTableSource {
	VANILLA, DATA_PACK, MOD;

	public boolean isBuiltin() {
		return this == VANILLA || this == MOD;
	}
}
