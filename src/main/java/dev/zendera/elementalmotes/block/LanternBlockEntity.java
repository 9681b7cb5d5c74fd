/*
 * Keeps the lantern registry in step with loaded lantern blocks, adding this position under its
 * block's element on load and removing it again on removal.
 */
package dev.zendera.elementalmotes.block;

import dev.zendera.elementalmotes.MBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class LanternBlockEntity extends BlockEntity {
    /**
     * The element this position was added under, so removal does not depend on the block state;
     * null while not registered.
     */
    private String registeredElement;

    public LanternBlockEntity(BlockPos pos, BlockState state) {
        super(MBlocks.LANTERN_ENTITY.get(), pos, state);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        if (level != null && getBlockState().getBlock() instanceof ElementalLanternBlock lantern) {
            registeredElement = lantern.element();
            LanternRegistry.add(level, registeredElement, worldPosition);
        }
    }

    @Override
    public void setRemoved() {
        super.setRemoved();
        if (level != null && registeredElement != null) {
            LanternRegistry.remove(level, registeredElement, worldPosition);
            // Cleared so a repeated removal call does nothing.
            registeredElement = null;
        }
    }
}
