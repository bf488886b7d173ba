/*
 * Decides whether a one-level upgrade step is allowed and what it costs. plan runs its checks in a
 * fixed order (request fields, level ranges, per-tier config switches read through PckrEngine,
 * stool gate, next-level rule, cap, primary gate) and returns the first denial. If every check
 * passes, it prices the step in base material, or in netherite above the vanilla cap.
 */
package net.alrorix.stool;

import net.alrorix.engine.PckrEngine;

public final class StoolUpgradePlanner {
	public static final String NETHERITE_INGOT_ID = "minecraft:netherite_ingot";

	private StoolUpgradePlanner() {
	}

	/**
	 * For example, Fortune 4 is tier 2 and Fortune 5 tier 3; Unbreaking 7 is tier 2; Sharpness 6
	 * is tier 2. Levels past the cap still get a tier, such as Efficiency 11 as tier 2, so a
	 * disabled tier can deny them before the cap check runs.
	 */
	public static int getUpgradeTier(StoolUpgradeKind kind, int targetLevel) {
		if (kind == StoolUpgradeKind.FORTUNE || kind == StoolUpgradeKind.LOOTING || kind == StoolUpgradeKind.PUNCH || kind == StoolUpgradeKind.LURE) {
			if (targetLevel <= 3) return 1;
			if (targetLevel == 4) return 2;
			return 3;
		} else if (kind == StoolUpgradeKind.UNBREAKING) {
			if (targetLevel <= 3) return 1;
			if (targetLevel == 10) return 3; // Unbreakable tag requires Tier 3
			return 2; // 4 to 9
		} else { // Vanilla 1-5 (Efficiency, Sharpness, Power)
			if (targetLevel <= 5) return 1;
			if (targetLevel == 10) return 3;
			return 2; // 6 to 9
		}
	}

	public static StoolUpgradePlan plan(StoolUpgradeRequest request) {
		if (request == null || request.stoolType() == null || request.upgradeKind() == null) {
			return StoolUpgradePlan.deny("missing_upgrade_request");
		}
		// currentLevel 0 means not yet enchanted; a target must be at least 1.
		if (request.currentLevel() < 0 || request.targetLevel() <= 0 || request.primaryLevel() < 0) {
			return StoolUpgradePlan.deny("invalid_level");
		}

		int tier = getUpgradeTier(request.upgradeKind(), request.targetLevel());
		if (tier == 1 && !PckrEngine.getBoolValue(PckrSharpeningStoolsMod.MOD_ID, "enable_tier1", true)) {
			return StoolUpgradePlan.deny("tier_1_disabled");
		}
		if (tier == 2 && !PckrEngine.getBoolValue(PckrSharpeningStoolsMod.MOD_ID, "enable_tier2", true)) {
			return StoolUpgradePlan.deny("tier_2_disabled");
		}
		if (tier == 3 && !PckrEngine.getBoolValue(PckrSharpeningStoolsMod.MOD_ID, "enable_tier3", true)) {
			return StoolUpgradePlan.deny("tier_3_disabled");
		}

		// Stool Progression Gate
		if (!request.upgradeKind().isAllowedOn(request.stoolType())) {
			return StoolUpgradePlan.deny("upgrade_not_available_on_stool");
		}

		if (request.targetLevel() <= request.currentLevel()) {
			return StoolUpgradePlan.deny("target_level_must_be_higher");
		}
		// Only single steps pass: current 3 to target 5 is denied here, while 3 to 3 was denied
		// above.
		if (request.targetLevel() != request.currentLevel() + 1) {
			return StoolUpgradePlan.deny("target_level_must_be_next");
		}

		int targetLevel = request.targetLevel();
		if (targetLevel > request.upgradeKind().maxLevel()) {
			return StoolUpgradePlan.deny("upgrade_already_at_cap");
		}

		if (request.upgradeKind().needsPrimaryGate()) {
			// For example, Fortune 4 needs primaryLevel of at least 4, and Unbreaking 8 needs at
			// least 5.
			int requiredPrimary = Math.min(targetLevel, 5);
			if (request.primaryLevel() < requiredPrimary) {
				return StoolUpgradePlan.deny("primary_enchantment_gate_not_met");
			}
		}

		// Check if this target is crossing the Vanilla Max boundary
		boolean isPostVanilla = isPostVanilla(request.upgradeKind(), targetLevel);
		
		String costItem = isPostVanilla ? NETHERITE_INGOT_ID : request.baseMaterialItemId();
		int costCount;
		boolean applyUnbreakableTag = false;

		// Unbreaking 10 costs 32 and sets the unbreakable flag. Fortune 5 (always post-vanilla)
		// costs 16 netherite. Otherwise the count equals the level, so Sharpness 7 costs 7
		// netherite and Sharpness 3 costs 3 base material.
		if (request.upgradeKind() == StoolUpgradeKind.UNBREAKING && targetLevel == 10) {
			costCount = 32; // The true "Unbreakable" tag
			applyUnbreakableTag = true;
		} else if (isPostVanilla && request.upgradeKind() == StoolUpgradeKind.FORTUNE && targetLevel == 5) {
			costCount = 16; // "Fortuitous"
		} else {
			costCount = targetLevel;
		}

		// Only a null base material from the request can reach this denial.
		if (costItem == null) {
			return StoolUpgradePlan.deny("missing_cost_material");
		}

		return StoolUpgradePlan.allow(targetLevel, costItem, costCount, applyUnbreakableTag);
	}

	private static boolean isPostVanilla(StoolUpgradeKind kind, int targetLevel) {
		return switch (kind) {
			// These kinds cap at 5 in vanilla; Punch caps at 2 and the others at 3, including Unbreaking.
			case EFFICIENCY, SHARPNESS, POWER -> targetLevel > 5;
			case PUNCH -> targetLevel > 2;
			case FORTUNE, LOOTING, LURE, UNBREAKING -> targetLevel > 3;
		};
	}
}
