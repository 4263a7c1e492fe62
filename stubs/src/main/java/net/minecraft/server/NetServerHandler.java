// Stand-in for the host's net.minecraft.server.NetServerHandler: prints and keeps what its player receives.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

public class NetServerHandler
{
	private final String name;
	public final List<Object> received = new ArrayList<Object>();

	public NetServerHandler(String name)
	{
		this.name = name;
	}

	public void sendPacket(Packet packet)
	{
		if (packet != null)
			receive(packet);
	}

	public synchronized void receive(Object message)
	{
		received.add(message);
		System.out.println(name + " <- " + message);
	}
}
