// Stand-in for Fabric Loader, written for Chiseled Roofs from the calls the mod makes.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
