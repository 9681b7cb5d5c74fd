// Stand-in for NeoForge's ModConfigSpec: typed config values.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;
import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
	private final List<ConfigValue<?>> values = new ArrayList<>();
	private boolean loaded;

	public boolean isLoaded() { return loaded; }
	public List<ConfigValue<?>> getValues() { return values; }
	public void unload() { loaded = false; }

	public boolean correct(CommentedConfig c) {
		boolean dirty = false;
		for (var v : values) dirty |= v.take(c);
		loaded = true;
		return dirty;
	}

	public static class Builder {
		private final ModConfigSpec spec = new ModConfigSpec();
		private final List<String> path = new ArrayList<>();
		private String comment;

		public Builder comment(String... lines) { comment = String.join("\n", lines); return this; }
		public Builder push(String name) { path.addAll(List.of(name.split("\\."))); return this; }
		public Builder pop() { path.remove(path.size() - 1); return this; }

		public BooleanValue define(String name, boolean def) { return add(new BooleanValue(), name, def, null, o -> o instanceof Boolean b ? b : null); }

		public IntValue defineInRange(String name, int def, int min, int max) {
			// An out-of-range number falls back to the default here, where NeoForge clamps it to
			// the nearer bound.
			return add(new IntValue(), name, def, "Range: " + min + " ~ " + max, o -> o instanceof Integer i && i >= min && i <= max ? i : null);
		}

		public DoubleValue defineInRange(String name, double def, double min, double max) {
			return add(new DoubleValue(), name, def, "Range: " + min + " ~ " + max, o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null);
		}

		public <E extends Enum<E>> EnumValue<E> defineEnum(String name, E def) {
			return add(new EnumValue<>(), name, def, null, o -> Stream.of(def.getDeclaringClass().getEnumConstants()).filter(e -> e.name().equalsIgnoreCase(String.valueOf(o))).findFirst().orElse(null));
		}

		private <T, V extends ConfigValue<T>> V add(V v, String name, T def, String note, Function<Object, T> read) {
			v.path = Stream.concat(path.stream(), Stream.of(name.split("\\."))).toList();
			v.def = def;
			v.read = read;
			v.comment = comment == null ? note : note == null ? comment : comment + "\n" + note;
			v.spec = spec;
			spec.values.add(v);
			comment = null;
			return v;
		}

		public ModConfigSpec build() { return spec; }
	}

	public static class ConfigValue<T> implements Supplier<T> {
		List<String> path;
		T def, value;
		String comment;
		Function<Object, T> read;
		ModConfigSpec spec;

		public List<String> getPath() { return path; }
		public T getDefault() { return def; }

		public T get() { if (!spec.loaded) throw new IllegalStateException("Config not loaded: " + path); return value; }
		public void set(T v) { value = Objects.requireNonNull(v); }

		boolean take(CommentedConfig c) {
			T t = read.apply(c.get(path));
			value = t == null ? def : t;
			if (t == null) c.set(path, def instanceof Enum<?> e ? e.name() : def);
			return comment != null && !comment.equals(c.setComment(path, comment)) || t == null;
		}
	}

	public static class BooleanValue extends ConfigValue<Boolean> {}
	public static class IntValue extends ConfigValue<Integer> {}
	public static class DoubleValue extends ConfigValue<Double> {}
	public static class EnumValue<E extends Enum<E>> extends ConfigValue<E> {}
}
