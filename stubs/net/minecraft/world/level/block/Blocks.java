// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.world.level.block;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The few vanilla blocks the mod and the game's part use.
 */
public final class Blocks {
    public static final Block AIR = new Block(properties("air").noCollision()) {
        @Override
        protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
            return Shapes.empty();
        }
    };
    /** Level 0 is a source; any other level is flowing water. */
    public static final Block WATER = new Block(properties("water").noCollision()) {
        @Override
        protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
            return Shapes.empty();
        }

        @Override
        protected FluidState getFluidState(BlockState state) {
            // The fluid keeps only whether it is a source; the game's water also carries the flow
            // amount and a falling flag for levels above zero.
            return new FluidState(Fluids.WATER, state.getValue(BlockStateProperties.LEVEL) == 0);
        }

        @Override
        protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
            builder.add(BlockStateProperties.LEVEL);
        }
    };
    public static final Block DIRT = new Block(properties("dirt"));
    public static final Block STONE = new Block(properties("stone"));
    public static final Block FLOWER_POT = new FlowerPotBlock(AIR, properties("flower_pot").instabreak().noOcclusion());

    private Blocks() {
    }

    private static BlockBehaviour.Properties properties(String path) {
        return BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(path)));
    }
}
