// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level implements WorldGenLevel {
    public ServerLevel() {
        super(false);
    }

    /**
     * Runs the scheduled block ticks, each on the state at its position if that is still the block
     * it was asked for, then the ticks those asked for, up to 64 rounds.
     */
    public void runScheduledTicks() {
        for (int round = 0; round < 64 && !scheduledTicks.isEmpty(); round++) {
            List<ScheduledTick> due = new ArrayList<>(scheduledTicks);
            scheduledTicks.clear();
            for (ScheduledTick tick : due) {
                BlockState state = getBlockState(tick.pos());
                if (state.getBlock() == tick.type()) {
                    state.tick(this, tick.pos(), random);
                }
            }
        }
    }
}
