// Stand-in for NeoForge's FMLClientSetupEvent: a loading stage.
package net.neoforged.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {}
