// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.client.model;

import java.util.function.Function;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Unit;

public abstract class Model<S> {
    protected final ModelPart root;

    protected Model(ModelPart root) {
        this.root = root;
    }

    public ModelPart root() {
        return root;
    }

    /** A model with no state of its own, drawn with the render type its function gives. */
    public static class Simple extends Model<Unit> {
        private final Function<Identifier, RenderType> renderType;

        public Simple(ModelPart root, Function<Identifier, RenderType> renderType) {
            super(root);
            this.renderType = renderType;
        }

        public RenderType renderType(Identifier texture) {
            return renderType.apply(texture);
        }
    }
}
