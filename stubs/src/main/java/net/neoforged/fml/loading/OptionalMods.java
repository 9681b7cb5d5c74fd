// Stand-in for FML's plugin discovery, for the optional mods' hosts.
package net.neoforged.fml.loading;

import java.lang.annotation.Annotation;
import java.util.*;

public final class OptionalMods {
	public static <T> List<T> plugins(List<Class<?>> classes, Class<? extends Annotation> marker, Class<T> type) {
		List<T> out = new ArrayList<>();
		for (Class<?> c : classes)
			if (c.isAnnotationPresent(marker) && type.isAssignableFrom(c))
				try {
					out.add(type.cast(c.getDeclaredConstructor().newInstance()));
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
		return out;
	}

	public static <P> List<P> forTarget(List<Map.Entry<Class<?>, P>> regs, Object o) {
		return regs.stream().filter(e -> e.getKey().isInstance(o)).map(Map.Entry::getValue).toList();
	}
}
