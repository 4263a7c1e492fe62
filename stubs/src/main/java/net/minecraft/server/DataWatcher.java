// Stand-in for the host's net.minecraft.server.DataWatcher: an entity's metadata by index.
package net.minecraft.server;

import java.util.Map;
import java.util.TreeMap;

public class DataWatcher
{
	private final Map<Integer, Object> values = new TreeMap<Integer, Object>();

	public void a(int index, Object value)
	{
		values.put(index, value);
	}

	public String toString()
	{
		return values.toString();
	}
}
