// Stand-in for Minecraft, written for Chiseled Roofs from the calls the mod makes.
package net.minecraft.world.item;

public final class Items {
    public static final Item HONEYCOMB = new Item(new Item.Properties());

    private Items() {
    }
}
