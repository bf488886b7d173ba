/*
 * Holds each upgrade kind's level cap and which stool tier may apply it. Three kinds work on both
 * stools, and the rest are limited to the Greater stool and to the planner's primary-level gate.
 */
package net.alrorix.stool;

public enum StoolUpgradeKind {
	// Offensive & Mining (Allowed on both)
	EFFICIENCY(10, true, false),
	SHARPNESS(10, true, false),
	POWER(10, true, false),

	// Utility & Defense (Gated behind Greater Stool)
	FORTUNE(5, false, true),
	LOOTING(5, false, true),
	PUNCH(5, false, true),
	LURE(5, false, true),
	UNBREAKING(10, false, true);

	private final int maxLevel;
	private final boolean basicStoolAllowed;
	private final boolean greaterStoolAllowed;

	StoolUpgradeKind(int maxLevel, boolean basicStoolAllowed, boolean greaterStoolAllowed) {
		this.maxLevel = maxLevel;
		this.basicStoolAllowed = basicStoolAllowed;
		this.greaterStoolAllowed = greaterStoolAllowed;
	}

	public int maxLevel() {
		return maxLevel;
	}

	public boolean isAllowedOn(StoolType stoolType) {
		return switch (stoolType) {
			case BASIC -> basicStoolAllowed;
			// GREATER accepts everything BASIC does plus its own kinds, so with these constants
			// every kind is allowed on it.
			case GREATER -> basicStoolAllowed || greaterStoolAllowed;
		};
	}

	/**
	 * True for the five Greater-only kinds.
	 */
	public boolean needsPrimaryGate() {
		return greaterStoolAllowed && !basicStoolAllowed;
	}
}
