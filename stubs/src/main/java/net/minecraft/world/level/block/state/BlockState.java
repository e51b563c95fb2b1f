// Stand-in for BlockState: one shared state object per block and property values.
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.block.Block;

public class BlockState extends BlockBehaviour.BlockStateBase {
    /**
     * The game's class has no such constant, and its air state has a block.
     */
    public static final BlockState AIR = new BlockState(null, null, Map.of());

    BlockState(Block block, StateDefinition<?, ?> definition, Map<Property<?>, Comparable<?>> values) { super(block, definition, values); }

    @Override
    public String toString() {
        return "Block{" + (m_60734_() == null ? "air" : m_60734_().getClass().getSimpleName()) + "}" + values();
    }
}
