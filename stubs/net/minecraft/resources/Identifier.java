// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.resources;

import java.util.function.UnaryOperator;

public record Identifier(String namespace, String path) {
    /**
     * No character check here, unlike Minecraft, which throws.
     */
    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    public static Identifier withDefaultNamespace(String path) {
        return new Identifier("minecraft", path);
    }

    public Identifier withPath(UnaryOperator<String> pathUpdater) {
        return new Identifier(namespace, pathUpdater.apply(path));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
