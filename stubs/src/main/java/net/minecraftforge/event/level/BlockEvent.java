// Stand-in for BlockEvent: block break and place events.
package net.minecraftforge.event.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.*;

public class BlockEvent extends Event {
    private final BlockState state;

    /**
     * Holds only a state, so Forge's getLevel and getPos are absent.
     */
    public BlockEvent(BlockState state) { this.state = state; }

    public BlockState getState() { return state; }

    @Cancelable
    public static class BreakEvent extends BlockEvent {
        private final Player player;

        /**
         * Lacks Forge's getExpToDrop and setExpToDrop.
         */
        public BreakEvent(BlockState state, Player player) { super(state); this.player = player; }

        public Player getPlayer() { return player; }
    }

    @Cancelable
    public static class EntityPlaceEvent extends BlockEvent {
        private final Entity entity;

        public EntityPlaceEvent(BlockState placed, Entity entity) { super(placed); this.entity = entity; }

        public Entity getEntity() { return entity; }
    }
}
