// Stand-in for the host's net.minecraft.server.EntityPlayer.
package net.minecraft.server;

public class EntityPlayer
{
	public NetServerHandler netServerHandler;

	public EntityPlayer(NetServerHandler netServerHandler)
	{
		this.netServerHandler = netServerHandler;
	}
}
