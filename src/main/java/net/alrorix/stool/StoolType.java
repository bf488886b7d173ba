/*
 * The two stool tiers that StoolUpgradeKind.isAllowedOn distinguishes.
 */
package net.alrorix.stool;

public enum StoolType {
	BASIC,
	GREATER
}
