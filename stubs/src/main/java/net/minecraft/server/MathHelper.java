// Stand-in for the host's net.minecraft.server.MathHelper.
package net.minecraft.server;

public class MathHelper
{
	public static int floor(double value)
	{
		return (int) Math.floor(value);
	}
}
