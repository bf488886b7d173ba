/*
 * The outcome of StoolUpgradePlanner.plan: a denial with a reason code, zero cost and an empty
 * item id, or an allowed step with its cost and unbreakable flag.
 */
package net.alrorix.stool;

public record StoolUpgradePlan(boolean allowed, int targetLevel, String costItemId, int costCount, boolean applyUnbreakableTag, String denialReason) {
	public static StoolUpgradePlan deny(String reason) {
		return new StoolUpgradePlan(false, 0, "", 0, false, reason);
	}

	public static StoolUpgradePlan allow(int targetLevel, String costItemId, int costCount, boolean applyUnbreakableTag) {
		return new StoolUpgradePlan(true, targetLevel, costItemId, costCount, applyUnbreakableTag, "");
	}
}
