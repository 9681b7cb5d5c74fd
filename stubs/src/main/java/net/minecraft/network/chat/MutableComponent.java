// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.Arrays;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
	private final String text;
	private final Object[] args;
	// args == null: literal text, else a translation key.
	MutableComponent(String text, Object[] args) { this.text = text; this.args = args; }
	/**
	 * The format is ignored here; Minecraft's withStyle sets it on the style.
	 */
	public MutableComponent withStyle(ChatFormatting format) { return this; }
	public String getString() {
		return args == null ? text : String.format(Language.getInstance().getOrDefault(text), Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray());
	}
	public String toString() { return getString(); }
}
