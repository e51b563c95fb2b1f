// Stand-in for BlockBehaviour: block properties and right-click use.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

@SuppressWarnings("unchecked")
public abstract class BlockBehaviour {
    protected final Properties f_60439_;

    protected BlockBehaviour(Properties properties) { this.f_60439_ = properties; }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public static class Properties {
        float destroyTime;
        boolean hasCollision = true;

        public static Properties m_284310_() { return new Properties(); }

        /**
         * In this stub the colour is dropped, as are the sound in m_60918_ and the effect of
         * m_60955_, while the game's builder records each one.
         */
        public Properties m_284180_(MapColor color) { return this; }

        /**
         * Only the destroy time is kept here; the game also stores the explosion resistance.
         */
        public Properties m_60913_(float destroyTime, float explosionResistance) { this.destroyTime = destroyTime; return this; }

        public Properties m_60918_(SoundType sound) { return this; }

        public Properties m_60955_() { return this; }

        public Properties m_60910_() { hasCollision = false; return this; }
    }

    public abstract static class BlockStateBase {
        private final Block block;
        private final StateDefinition<?, ?> definition;
        private final Map<Property<?>, Comparable<?>> values;

        protected BlockStateBase(Block block, StateDefinition<?, ?> definition, Map<Property<?>, Comparable<?>> values) {
            this.block = block;
            this.definition = definition;
            this.values = values;
        }

        Map<Property<?>, Comparable<?>> values() { return values; }

        public Block m_60734_() { return block; }

        public boolean m_60713_(Block block) { return this.block == block; }

        /**
         * In this stub only a state with no block counts as air, while in the game the states of
         * blocks marked as air do.
         */
        public boolean m_60795_() { return block == null; }

        public float m_60800_(Level level, BlockPos pos) { return block == null ? 0.0F : block.f_60439_.destroyTime; }

        public boolean hasCollision() { return block != null && block.f_60439_.hasCollision; }

        public <T extends Comparable<T>> T m_61143_(Property<T> property) {
            Comparable<?> value = values.get(property);
            if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
            return (T) value;
        }

        public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
            if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
            if (!property.m_6908_().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
            Map<Property<?>, Comparable<?>> next = new LinkedHashMap<>(values);
            next.put(property, value);
            return definition.state(next);
        }
    }
}
