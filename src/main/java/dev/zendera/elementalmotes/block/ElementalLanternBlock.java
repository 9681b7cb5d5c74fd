package dev.zendera.elementalmotes.block;

import dev.zendera.elementalmotes.MoteClientConfig;
import dev.zendera.elementalmotes.mob.MoteElements;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * An Elemental Lantern: a lantern of one element. Its block entity registers it with
 * LanternRegistry, and each random tick is one pulse of its effect.
 */
public class ElementalLanternBlock extends LanternBlock implements EntityBlock {

    /** One of MoteRules.ELEMENTS; it picks the pulse, the repelled mobs and the particles. */
    private final String element;

    public ElementalLanternBlock(String element, Properties properties) {
        super(properties.randomTicks());
        this.element = element;
    }

    public String element() {
        return element;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new LanternBlockEntity(pos, state);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        LanternEffects.pulse(level, pos, element, random);
    }

    /** Client side: a few of the element's particles around the flame, as many as the quality allows. */
    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        int count = MoteClientConfig.quality().scale(2);
        for (int i = 0; i < count; i++) {
            level.addParticle(MoteElements.particle(element), pos.getX() + 0.3 + random.nextDouble() * 0.4,
                    pos.getY() + 0.2 + random.nextDouble() * 0.5, pos.getZ() + 0.3 + random.nextDouble() * 0.4, 0, 0.01, 0);
        }
    }
}
