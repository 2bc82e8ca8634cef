// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public final class CubeListBuilder {
    private final List<Cube> cubes = new ArrayList<>();
    private int texU;
    private int texV;

    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    public CubeListBuilder texOffs(int u, int v) {
        this.texU = u;
        this.texV = v;
        return this;
    }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth) {
        return addBox(x, y, z, width, height, depth, CubeDeformation.NONE);
    }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth,
            CubeDeformation deformation) {
        cubes.add(new Cube(x, y, z, width, height, depth, deformation, texU, texV));
        return this;
    }

    /**
     * Returns the live list, unlike Minecraft, which returns an immutable copy.
     */
    public List<Cube> getCubes() {
        return cubes;
    }

    public record Cube(float x, float y, float z, float width, float height, float depth,
            CubeDeformation deformation, int texU, int texV) {
    }
}
