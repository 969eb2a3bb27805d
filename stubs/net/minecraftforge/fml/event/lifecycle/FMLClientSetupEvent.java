// Stand-in of Forge 47 (not the real loader): posted on the mod bus after common setup.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
    /** Runs the work on the main thread; here, at once. */
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
