// Stand-in for NeoForge, written for Chiseled Roofs from the calls the mod makes.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
