// Stand-in for Minecraft's MinecraftServer: one overworld and the tick.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
	private final PlayerList playerList = new PlayerList();
	private final ServerLevel overworld = new ServerLevel(Level.OVERWORLD);
	private int tickCount;

	public ServerLevel overworld() { return overworld; }
	public PlayerList getPlayerList() { return playerList; }
	public int getTickCount() { return tickCount; }

	/**
	 * Ticks only the overworld and posts no ServerTickEvent.Pre.
	 */
	public void tickServer() {
		tickCount++;
		overworld.tick();
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
	}
}
