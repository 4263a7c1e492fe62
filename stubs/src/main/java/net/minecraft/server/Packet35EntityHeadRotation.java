// Stand-in for the host's net.minecraft.server.Packet35EntityHeadRotation.
package net.minecraft.server;

public class Packet35EntityHeadRotation extends Packet
{
	public int a;
	public byte b;

	public Packet35EntityHeadRotation(int a, byte b)
	{
		this.a = a;
		this.b = b;
	}
}
