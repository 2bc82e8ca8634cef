// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import net.minecraft.client.model.geom.builders.CubeListBuilder;

/**
 * A baked part: its boxes, its pose and its children by name.
 */
public final class ModelPart {
    /**
     * Keeps the builder's cubes as given, unlike Minecraft, which bakes them into polygons.
     */
    private final List<CubeListBuilder.Cube> cubes;
    private final PartPose pose;
    private final Map<String, ModelPart> children;

    public ModelPart(List<CubeListBuilder.Cube> cubes, PartPose pose, Map<String, ModelPart> children) {
        this.cubes = List.copyOf(cubes);
        this.pose = pose;
        this.children = Map.copyOf(children);
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }
}
