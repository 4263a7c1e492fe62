// Stand-in for the host's net.minecraft.server.Packet: shows its fields.
package net.minecraft.server;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * Prints the simple class name, then each field declared by that class as name=value.
 */
public abstract class Packet
{
	public String toString()
	{
		StringBuilder text = new StringBuilder(getClass().getSimpleName());
		try
		{
			for (Field field : getClass().getDeclaredFields())
			{
				field.setAccessible(true);
				Object value = field.get(this);
				text.append(' ').append(field.getName()).append('=').append(value instanceof int[] ? Arrays.toString((int[]) value) : value);
			}
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
		return text.toString();
	}
}
