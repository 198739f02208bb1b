// Stand-in for the Bukkit 1.8.8 API: a section of values kept in memory, with '.' as the path separator.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {
	protected final Map<String, Object> map = new LinkedHashMap<>();

	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		for (Map.Entry<String, Object> e : map.entrySet()) {
			keys.add(e.getKey());
			if (deep && e.getValue() instanceof MemorySection) {
				for (String sub : ((MemorySection) e.getValue()).getKeys(true)) keys.add(e.getKey() + "." + sub);
			}
		}
		return keys;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	/**
	 * No defaults are consulted in this stub, so a path with no value always gives null, whereas
	 * Bukkit falls back to the defaults section.
	 */
	public Object get(String path) {
		int dot = path.indexOf('.');
		if (dot < 0) return map.get(path);
		Object child = map.get(path.substring(0, dot));
		return child instanceof MemorySection ? ((MemorySection) child).get(path.substring(dot + 1)) : null;
	}

	/** A null value removes the path; a map becomes a section. */
	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			if (value == null) map.remove(path);
			else map.put(path, value instanceof Map ? fromMap((Map<?, ?>) value) : value);
			return;
		}
		String key = path.substring(0, dot);
		Object child = map.get(key);
		if (!(child instanceof MemorySection)) {
			if (value == null) return;
			child = new MemorySection();
			map.put(key, child);
		}
		((MemorySection) child).set(path.substring(dot + 1), value);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/**
	 * A string value such as "5" gives 0 in this stub, unlike Bukkit, which parses the number from
	 * the string.
	 */
	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		Object value = get(path);
		return value instanceof Boolean && (Boolean) value;
	}

	/**
	 * Every non-null element is added through toString here, whereas Bukkit keeps only strings and
	 * primitive wrappers.
	 */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object o : (List<?>) value) if (o != null) list.add(o.toString());
		}
		return list;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	/** Keys are read as strings, so a numeric YAML key such as 47 is found under "47". */
	protected void putAll(Map<?, ?> values) {
		for (Map.Entry<?, ?> e : values.entrySet()) {
			Object v = e.getValue();
			map.put(String.valueOf(e.getKey()), v instanceof Map ? fromMap((Map<?, ?>) v) : v);
		}
	}

	private static MemorySection fromMap(Map<?, ?> values) {
		MemorySection section = new MemorySection();
		section.putAll(values);
		return section;
	}

	protected Map<String, Object> toMap() {
		Map<String, Object> out = new LinkedHashMap<>();
		for (Map.Entry<String, Object> e : map.entrySet()) {
			Object v = e.getValue();
			out.put(e.getKey(), v instanceof MemorySection ? ((MemorySection) v).toMap() : v);
		}
		return out;
	}
}
