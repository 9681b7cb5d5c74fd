// Stand-in for NeoForge's InterModEnqueueEvent: a loading stage.
package net.neoforged.fml.event.lifecycle;

public class InterModEnqueueEvent extends ParallelDispatchEvent {}
