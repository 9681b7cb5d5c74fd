// Stand-in for NeoForge's InterModProcessEvent: a loading stage.
package net.neoforged.fml.event.lifecycle;

public class InterModProcessEvent extends ParallelDispatchEvent {}
