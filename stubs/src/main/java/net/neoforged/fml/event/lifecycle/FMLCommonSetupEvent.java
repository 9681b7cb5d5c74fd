// Stand-in for NeoForge's FMLCommonSetupEvent: a loading stage.
package net.neoforged.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {}
