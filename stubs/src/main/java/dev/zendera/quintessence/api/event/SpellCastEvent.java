// Stand-in for Quintessence's SpellCastEvent: a player cast a spell.
package dev.zendera.quintessence.api.event;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
public abstract class SpellCastEvent extends net.neoforged.bus.api.Event {
	public static class Post extends SpellCastEvent {
		private final ServerPlayer caster;
		private final ResourceLocation element;
		public Post(ServerPlayer caster, ResourceLocation element) { this.caster = caster; this.element = element; }
		public ServerPlayer caster() { return caster; }
		public ResourceLocation element() { return element; }
	}
}
