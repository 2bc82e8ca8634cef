// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.PartPose;

public final class MeshDefinition {
    private final PartDefinition root = new PartDefinition(CubeListBuilder.create(), PartPose.offset(0F, 0F, 0F));

    public PartDefinition getRoot() {
        return root;
    }
}
