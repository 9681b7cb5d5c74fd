/*
 * Block item for an elemental lantern that adds two tooltip lines: a shared description, and an
 * effect line chosen by the element passed in at construction.
 */
package dev.zendera.elementalmotes.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;

public class MoteLanternItem extends BlockItem {

    private final String element;

    public MoteLanternItem(Block block, Properties properties, String element) {
        super(block, properties);
        this.element = element;
    }

    @Override
    public void appendHoverText(
            ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("block.elemental_motes.elemental_lantern.tooltip")
                .withStyle(ChatFormatting.GRAY));
        // The key ends in the element name, so "fire" reads
        // block.elemental_motes.elemental_lantern.effect.fire.
        tooltip.add(Component.translatable(
                        "block.elemental_motes.elemental_lantern.effect." + element)
                .withStyle(ChatFormatting.DARK_AQUA));
    }
}
