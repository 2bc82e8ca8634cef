// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.world.level.block;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.jspecify.annotations.Nullable;

/**
 * A pot holding one plant; the empty pot knows, by plant id, the potted block each plant makes.
 */
public class FlowerPotBlock extends Block {
    private final Supplier<? extends Block> plant;
    private final Map<Identifier, Supplier<? extends Block>> fullPots = new HashMap<>();

    public FlowerPotBlock(Block plant, BlockBehaviour.Properties properties) {
        this(null, () -> plant, properties);
    }

    public FlowerPotBlock(@Nullable Supplier<FlowerPotBlock> emptyPot, Supplier<? extends Block> plant,
            BlockBehaviour.Properties properties) {
        super(properties);
        this.plant = plant;
    }

    public Block getPotted() {
        return plant.get();
    }

    public void addPlant(Identifier plant, Supplier<? extends Block> fullPot) {
        fullPots.put(plant, fullPot);
    }

    public Map<Identifier, Supplier<? extends Block>> getFullPotsView() {
        return Collections.unmodifiableMap(fullPots);
    }
}
