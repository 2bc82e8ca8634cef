// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

public class Block extends BlockBehaviour implements ItemLike {
    public static final int UPDATE_NEIGHBORS = 1;
    public static final int UPDATE_CLIENTS = 2;
    public static final int UPDATE_ALL = UPDATE_NEIGHBORS | UPDATE_CLIENTS;
    public static final int UPDATE_IMMEDIATE = 8;
    public static final int UPDATE_ALL_IMMEDIATE = UPDATE_ALL | UPDATE_IMMEDIATE;
    /** Skips the shape updates of the six neighbours. */
    public static final int UPDATE_KNOWN_SHAPE = 16;
    public static final int UPDATE_SUPPRESS_DROPS = 32;

    protected final StateDefinition<Block, BlockState> stateDefinition;
    private final ResourceKey<Block> id;
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        if (properties.id() == null) {
            throw new NullPointerException("Block id not set");
        }
        this.id = properties.id();
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>();
        createBlockStateDefinition(builder);
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> property : builder.properties()) {
            values.put(property, property.getPossibleValues().get(0));
        }
        this.stateDefinition = new StateDefinition<>(new BlockState(this, values));
        this.defaultState = stateDefinition.any();
    }

    /** A box given in sixteenths of a block. */
    public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return Shapes.box(minX / 16.0D, minY / 16.0D, minZ / 16.0D, maxX / 16.0D, maxY / 16.0D, maxZ / 16.0D);
    }

    /** A column of the given width centred on the block, in sixteenths. */
    public static VoxelShape column(double size, double minY, double maxY) {
        double half = size / 2.0D;
        return box(8.0D - half, minY, 8.0D - half, 8.0D + half, maxY, 8.0D + half);
    }

    /** Drops the block's own item, if it has one. */
    public static void dropResources(BlockState state, Level level, BlockPos pos, @Nullable BlockEntity blockEntity,
            @Nullable Entity entity, @Nullable ItemStack tool) {
        // Adds one of the block's own item to the level's drops list and ignores the tool and
        // entity; the game rolls the loot table and spawns item entities.
        Item item = state.getBlock().asItem();
        if (!level.isClientSide() && item != null) {
            level.drops.add(new ItemStack(item));
        }
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void registerDefaultState(BlockState state) {
        this.defaultState = state;
    }

    public final BlockState defaultBlockState() {
        return defaultState;
    }

    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        return defaultBlockState();
    }

    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        return state;
    }

    public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state,
            @Nullable BlockEntity blockEntity, ItemStack tool) {
        // Only drops here; the game's version also awards the mined stat and adds food exhaustion.
        dropResources(state, level, pos, blockEntity, player, tool);
    }

    @Override
    public @Nullable Item asItem() {
        // Gives null for a block with no item, where the game's Block gives the air item.
        return Item.BY_BLOCK.get(this);
    }

    @Override
    public String toString() {
        return "Block{" + id.identifier() + "}";
    }
}
