// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluid;

import org.jspecify.annotations.Nullable;

/**
 * Blocks by position, air elsewhere. What the game would show or send (drops, sounds, events, ticks)
 * is recorded in lists; clock, rain and skylight are plain fields.
 */
public abstract class Level implements LevelAccessor {
    private static final int MIN_Y = -64;

    public final RandomSource random = RandomSource.create(0L);
    public final List<ItemStack> drops = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<GameEvent> gameEvents = new ArrayList<>();
    public final List<Integer> levelEvents = new ArrayList<>();
    public final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    public long clockTime;
    public boolean raining;
    public DimensionType dimensionType = new DimensionType(true);
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final boolean clientSide;

    protected Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        return setBlock(pos, state, flags, 512);
    }

    /**
     * Stores the state and, unless UPDATE_KNOWN_SHAPE is set, stores what each of the six neighbours'
     * updateShape returns, recursing at most recursionLeft deep.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (state.equals(getBlockState(pos))) {
            return false;
        }
        if (state.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0 && recursionLeft > 0) {
            for (Direction direction : Direction.values()) {
                BlockPos neighborPos = pos.relative(direction);
                BlockState neighborState = getBlockState(neighborPos);
                BlockState updated = neighborState.updateShape(this, this, neighborPos, direction.getOpposite(), pos, state, random);
                setBlock(neighborPos, updated, flags & ~(Block.UPDATE_NEIGHBORS | Block.UPDATE_SUPPRESS_DROPS), recursionLeft - 1);
            }
        }
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, Block.UPDATE_ALL);
    }

    /** Leaves the block's water, or air, and drops the block's item if asked. */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) {
            return false;
        }
        if (dropBlock) {
            Block.dropResources(state, this, pos, null, null, null);
        }
        // Any fluid leaves default water here, unlike Minecraft, which keeps the fluid's own block
        // and level.
        BlockState left = state.getFluidState().isEmpty() ? Blocks.AIR.defaultBlockState() : Blocks.WATER.defaultBlockState();
        return setBlock(pos, left, Block.UPDATE_ALL);
    }

    @Override
    public void scheduleTick(BlockPos pos, Block block, int delay) {
        scheduledTicks.add(new ScheduledTick(pos, block, delay));
    }

    @Override
    public void scheduleTick(BlockPos pos, Fluid fluid, int delay) {
        scheduledTicks.add(new ScheduledTick(pos, fluid, delay));
    }

    /** One above the highest non-air block of the column. */
    @Override
    public int getHeight(Heightmap.Types type, int x, int z) {
        // The type is ignored and any stored block counts, unlike Minecraft, where each heightmap
        // type skips some blocks.
        return blocks.keySet().stream()
                .filter(pos -> pos.getX() == x && pos.getZ() == z)
                .mapToInt(pos -> pos.getY() + 1)
                .max()
                .orElse(MIN_Y);
    }

    /** True when no block that stops light stands at or above pos in its column. */
    public boolean canSeeSky(BlockPos pos) {
        return blocks.entrySet().stream().noneMatch(entry -> entry.getKey().getX() == pos.getX()
                && entry.getKey().getZ() == pos.getZ() && entry.getKey().getY() >= pos.getY()
                && entry.getValue().canOcclude());
    }

    public int getRawBrightness(BlockPos pos, int skyDarkening) {
        // Only skylight counts here, unlike Minecraft, which also takes block light such as
        // torches.
        return canSeeSky(pos) ? 15 - skyDarkening : 0;
    }

    public boolean isRainingAt(BlockPos pos) {
        return raining && canSeeSky(pos);
    }

    public long getOverworldClockTime() {
        return clockTime;
    }

    public DimensionType dimensionType() {
        return dimensionType;
    }

    public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public void gameEvent(GameEvent event, BlockPos pos, GameEvent.Context context) {
        gameEvents.add(event);
    }

    public void levelEvent(@Nullable Player player, int type, BlockPos pos, int data) {
        levelEvents.add(type);
    }

    /** A tick asked for at pos, for a block or a fluid, after delay game ticks. */
    public record ScheduledTick(BlockPos pos, Object type, int delay) {
    }
}
