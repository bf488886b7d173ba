package net.alrorix.stool;

/**
 * Input to StoolUpgradePlanner.plan; baseMaterialItemId is the cost used up to the vanilla cap.
 */
public record StoolUpgradeRequest(
		StoolType stoolType,
		StoolUpgradeKind upgradeKind,
		int currentLevel,
		int targetLevel,
		int primaryLevel,
		String baseMaterialItemId
) {
}
