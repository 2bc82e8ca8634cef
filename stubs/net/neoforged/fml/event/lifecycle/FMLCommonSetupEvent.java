// Stand-in for NeoForge, written for Chiseled Roofs from the calls the mod makes.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {
    /** Runs the work on the thread that posted the event. */
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
