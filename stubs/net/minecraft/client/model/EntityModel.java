// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public abstract class EntityModel<S> extends Model<S> {
    protected EntityModel(ModelPart root) {
        super(root);
    }
}
