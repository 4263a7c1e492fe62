// Stand-in for the host's net.minecraft.server.Packet29DestroyEntity.
package net.minecraft.server;

public class Packet29DestroyEntity extends Packet
{
	public int[] a;

	public Packet29DestroyEntity(int[] a)
	{
		this.a = a;
	}
}
