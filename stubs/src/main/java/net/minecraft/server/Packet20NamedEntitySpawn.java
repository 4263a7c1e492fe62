// Stand-in for the host's net.minecraft.server.Packet20NamedEntitySpawn: a player entity's spawn.
package net.minecraft.server;

public class Packet20NamedEntitySpawn extends Packet
{
	public int a;
	public String b;
	public int c, d, e;
	public byte f, g;
	public int h;
	private DataWatcher i;
}
