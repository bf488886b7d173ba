/*
 * Pins the upgrade rules without any world. StoolUpgradePlanner.plan turns a request into either
 * an allowed plan or a denial reason string. The request carries stool type, kind, current and
 * target level, primary enchantment level and the tool's material. The allowed plan carries level,
 * material, count and a hide-level flag. getUpgradeTier maps a kind and target level to tier 1, 2
 * or 3. StoolToolRules lists a tool's targets in order and names its cost material, along with the
 * items accepted for it.
 */
package net.alrorix.stool;

import static net.alrorix.stool.StoolType.BASIC;
import static net.alrorix.stool.StoolType.GREATER;
import static net.alrorix.stool.StoolUpgradeKind.*;
import static net.alrorix.stool.StoolUpgradePlanner.getUpgradeTier;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class StoolRulesTest {
	private static final String NETHERITE = StoolUpgradePlanner.NETHERITE_INGOT_ID;

	/**
	 * Every request offers diamond as the material, so a netherite result in a plan shows the
	 * planner replaced it.
	 */
	private static StoolUpgradePlan plan(StoolType type, StoolUpgradeKind kind, int current, int target, int primary) {
		return StoolUpgradePlanner.plan(new StoolUpgradeRequest(type, kind, current, target, primary, "minecraft:diamond"));
	}

	/**
	 * Asserts the denial first, so an allowed plan fails at this line instead of reaching a
	 * comparison of its reason.
	 */
	private static String denial(StoolType type, StoolUpgradeKind kind, int current, int target, int primary) {
		StoolUpgradePlan plan = plan(type, kind, current, target, primary);
		assertFalse(plan.allowed());
		return plan.denialReason();
	}

	@Test
	void tiersChangeAtTheirBoundaries() {
		// Boundaries differ by kind: Fortune 3 is tier 1, Lure 4 tier 2 and Looting 5 tier 3.
		// Unbreaking is tier 1 at 3, tier 2 at 4 and at 9, and tier 3 at 10.
		assertEquals(List.of(1, 2, 3), List.of(getUpgradeTier(FORTUNE, 3), getUpgradeTier(LURE, 4), getUpgradeTier(LOOTING, 5)));
		assertEquals(List.of(1, 2, 2, 3), List.of(getUpgradeTier(UNBREAKING, 3), getUpgradeTier(UNBREAKING, 4), getUpgradeTier(UNBREAKING, 9), getUpgradeTier(UNBREAKING, 10)));
		// Sharpness, Efficiency and Power share one scale here: 5 is tier 1, 6 and 9 are tier 2,
		// and 10 is tier 3.
		assertEquals(List.of(1, 2, 2, 3), List.of(getUpgradeTier(SHARPNESS, 5), getUpgradeTier(EFFICIENCY, 6), getUpgradeTier(POWER, 9), getUpgradeTier(SHARPNESS, 10)));
	}

	@Test
	void greaterOnlyKindsNeedThePrimaryLevel() {
		// On the greater stool, Fortune 3 to 4 is refused with primary 3 and allowed with 4.
		// Unbreaking 7 to 8 is refused with primary 4 and allowed with 5. Sharpness, a primary
		// itself, passes with primary 0.
		assertEquals("primary_enchantment_gate_not_met", denial(GREATER, FORTUNE, 3, 4, 3));
		assertTrue(plan(GREATER, FORTUNE, 3, 4, 4).allowed());
		assertEquals("primary_enchantment_gate_not_met", denial(GREATER, UNBREAKING, 7, 8, 4));
		assertTrue(plan(GREATER, UNBREAKING, 7, 8, 5).allowed());
		assertTrue(plan(GREATER, SHARPNESS, 0, 1, 0).allowed());
	}

	@Test
	void upgradesGoOneStepUpToTheCapOnAStoolThatOffersThem() {
		// Skipping a level (2 to 4) and standing still (3 to 3) give different reasons. Fortune
		// stops at 5. The basic stool refuses Looting even with primary 5, yet offers Power.
		assertEquals("target_level_must_be_next", denial(GREATER, SHARPNESS, 2, 4, 0));
		assertEquals("target_level_must_be_higher", denial(GREATER, SHARPNESS, 3, 3, 0));
		assertEquals("upgrade_already_at_cap", denial(GREATER, FORTUNE, 5, 6, 5));
		assertEquals("upgrade_not_available_on_stool", denial(BASIC, LOOTING, 0, 1, 5));
		assertTrue(plan(BASIC, POWER, 0, 1, 0).allowed());
	}

	@Test
	void costsSwitchToNetheritePastVanillaWithCapstonePrices() {
		// While the tool's own material is used, the count equals the target level. Past the
		// vanilla top level the material turns to netherite at the same count, except for the
		// capstones: Fortune 5 costs 16, and Unbreaking 10 costs 32 with its level hidden.
		assertEquals(StoolUpgradePlan.allow(5, "minecraft:diamond", 5, false), plan(BASIC, SHARPNESS, 4, 5, 4));
		assertEquals(StoolUpgradePlan.allow(6, NETHERITE, 6, false), plan(BASIC, SHARPNESS, 5, 6, 5));
		assertEquals(StoolUpgradePlan.allow(3, "minecraft:diamond", 3, false), plan(GREATER, LOOTING, 2, 3, 5));
		assertEquals(StoolUpgradePlan.allow(4, NETHERITE, 4, false), plan(GREATER, UNBREAKING, 3, 4, 5));
		assertEquals(StoolUpgradePlan.allow(5, NETHERITE, 16, false), plan(GREATER, FORTUNE, 4, 5, 5));
		assertEquals(StoolUpgradePlan.allow(10, NETHERITE, 32, true), plan(GREATER, UNBREAKING, 9, 10, 5));
	}

	@Test
	void malformedRequestsAreDenied() {
		// A null request and a null kind give the same reason. A target of 0 is an invalid level,
		// not a target that fails to be higher (compare 3 to 3 above).
		assertEquals("missing_upgrade_request", StoolUpgradePlanner.plan(null).denialReason());
		assertEquals("missing_upgrade_request", denial(GREATER, null, 0, 1, 0));
		assertEquals("invalid_level", denial(GREATER, SHARPNESS, -1, 1, 0));
		assertEquals("invalid_level", denial(GREATER, SHARPNESS, 0, 0, 0));
		assertEquals("invalid_level", denial(GREATER, SHARPNESS, 0, 1, -1));
		// A null material is reported as a denial reason rather than failing the call.
		StoolUpgradeRequest noMaterial = new StoolUpgradeRequest(BASIC, SHARPNESS, 0, 1, 0, null);
		assertEquals("missing_cost_material", StoolUpgradePlanner.plan(noMaterial).denialReason());
	}

	@Test
	void netheriteSwordHasThirtyTargetsInOrderWithCapstoneNames() {
		// Thirty targets in four runs: Sharpness 1 to 10 at indices 0 to 9, Fortune 1 to 5 at 10
		// to 14, Looting 1 to 5 at 15 to 19, and Unbreaking 1 to 10 at 20 to 29.
		List<StoolToolRules.UpgradeTarget> targets = StoolToolRules.upgradeTargets(new ItemStack(Items.NETHERITE_SWORD));
		assertEquals(30, targets.size());
		assertEquals(List.of(SHARPNESS, FORTUNE, LOOTING, UNBREAKING), List.of(targets.get(0).kind(), targets.get(10).kind(), targets.get(15).kind(), targets.get(20).kind()));
		assertEquals("Sharpness 10 false", describe(targets.get(9)));
		// Fortune is shown as Fortuitous. The capstones Fortune 5 and Unbreaking 10 hide their
		// level, and the last is named Unbreakable.
		assertEquals("Fortuitous 1 false", describe(targets.get(10)));
		assertEquals("Fortuitous 5 true", describe(targets.get(14)));
		assertEquals("Looting 5 false", describe(targets.get(19)));
		assertEquals("Unbreaking 9 false", describe(targets.get(28)));
		assertEquals("Unbreakable 10 true", describe(targets.get(29)));
		// A non-tool gets an empty list.
		assertTrue(StoolToolRules.upgradeTargets(new ItemStack(Items.DIAMOND)).isEmpty());
	}

	/**
	 * Joins name, level and hide flag so that one assertEquals checks all three.
	 */
	private static String describe(StoolToolRules.UpgradeTarget target) {
		return target.displayName() + " " + target.targetLevel() + " " + target.hideLevel();
	}

	@Test
	void materialFollowsTheToolAndAcceptsItsSubstitutes() {
		// The material follows the tool: netherite for netherite tools, oak planks for wooden
		// ones, string for a bow and iron for a fishing rod.
		assertEquals(NETHERITE, StoolToolRules.materialFor(new ItemStack(Items.NETHERITE_AXE)));
		assertEquals("minecraft:oak_planks", StoolToolRules.materialFor(new ItemStack(Items.WOODEN_HOE)));
		assertEquals("minecraft:string", StoolToolRules.materialFor(new ItemStack(Items.BOW)));
		assertEquals("minecraft:iron_ingot", StoolToolRules.materialFor(new ItemStack(Items.FISHING_ROD)));
		// isCostItem accepts some substitutes, a stick for string and deepslate for cobblestone.
		// It refuses iron for diamond and a stick for planks.
		assertTrue(StoolToolRules.isCostItem(new ItemStack(Items.STICK), "minecraft:string"));
		assertTrue(StoolToolRules.isCostItem(new ItemStack(Items.DEEPSLATE), "minecraft:cobblestone"));
		assertTrue(StoolToolRules.isCostItem(new ItemStack(Items.DIAMOND), "minecraft:diamond"));
		assertFalse(StoolToolRules.isCostItem(new ItemStack(Items.IRON_INGOT), "minecraft:diamond"));
		assertFalse(StoolToolRules.isCostItem(new ItemStack(Items.STICK), "minecraft:oak_planks"));
	}
}
