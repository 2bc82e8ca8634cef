// Stand-in for NeoForge, written for Chiseled Roofs from the calls the mod makes.
package net.neoforged.bus.api;

public abstract class Event {
}
