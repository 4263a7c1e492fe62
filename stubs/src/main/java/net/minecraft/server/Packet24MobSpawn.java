// Stand-in for the host's net.minecraft.server.Packet24MobSpawn: a mob's spawn.
package net.minecraft.server;

public class Packet24MobSpawn extends Packet
{
	public int a, b, c, d, e;
	public byte f, g, h;
	public int i, j, k;
	private DataWatcher s;
}
