// Stand-in for NeoForge's ParallelDispatchEvent: a stage with enqueued work.
package net.neoforged.fml.event.lifecycle;

import java.util.*;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class ParallelDispatchEvent extends Event implements IModBusEvent {
	private final List<Runnable> work = new ArrayList<>();
	public void enqueueWork(Runnable job) { work.add(job); }
	public void runWork() { work.forEach(Runnable::run); }
}
