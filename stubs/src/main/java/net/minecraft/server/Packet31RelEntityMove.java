// Stand-in for the host's net.minecraft.server.Packet31RelEntityMove.
package net.minecraft.server;

public class Packet31RelEntityMove extends Packet
{
	public int a;
	public byte b, c, d;
}
