/*
 * An Item that adds one gray line, taken from the translation key given at construction, to its
 * tooltip, whatever the stack, context or flag.
 */
package dev.zendera.elementalmotes.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/** An item whose tooltip adds one translated line in gray. */
public class TooltipItem extends Item {

    private final String tooltipKey;

    public TooltipItem(Properties properties, String tooltipKey) {
        super(properties);
        this.tooltipKey = tooltipKey;
    }

    @Override
    public void appendHoverText(
            ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // The line goes at the end of the list passed in, so it follows any lines already there,
        // and its text is looked up when the tooltip is displayed.
        tooltip.add(Component.translatable(tooltipKey).withStyle(ChatFormatting.GRAY));
    }
}
