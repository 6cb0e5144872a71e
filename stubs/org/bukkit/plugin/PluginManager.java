// Stand-in for Bukkit's PluginManager.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.event.*;

public class PluginManager {
	List<Listener> ls = new ArrayList<>();

	public void registerEvents(Listener l, Object p) { ls.add(l); }

	public <E> E call(E e) {
		// Ignores EventPriority and runs handlers in registration order; Bukkit sorts them by
		// priority.
		for (Listener l : ls)
			for (Method m : l.getClass().getMethods())
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(e))
					try {
						m.invoke(l, e);
					} catch (Exception x) {
						System.out.println("Could not pass " + e.getClass().getSimpleName() + ": " + x.getCause());
					}
		return e;
	}
}
