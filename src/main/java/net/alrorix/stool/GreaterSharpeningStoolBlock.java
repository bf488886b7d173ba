/*
 * Sharpening stool block that differs only in reporting the GREATER stool type, which picks the
 * greater menu type and title.
 */
package net.alrorix.stool;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class GreaterSharpeningStoolBlock extends SharpeningStoolBlock {
	public GreaterSharpeningStoolBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	protected StoolType getStoolType() {
		return StoolType.GREATER;
	}
}
