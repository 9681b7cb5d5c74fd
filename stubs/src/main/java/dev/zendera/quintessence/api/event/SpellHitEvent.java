// Stand-in for Quintessence's SpellHitEvent: a spell hit.
package dev.zendera.quintessence.api.event;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
public class SpellHitEvent extends net.neoforged.bus.api.Event {
	private final LivingEntity target;
	private final ResourceLocation element;
	private final float damage;
	public SpellHitEvent(LivingEntity target, ResourceLocation element, float damage) { this.target = target; this.element = element; this.damage = damage; }
	public LivingEntity target() { return target; }
	public ResourceLocation element() { return element; }
	public float damage() { return damage; }
}
