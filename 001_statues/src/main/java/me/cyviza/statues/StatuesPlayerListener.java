/*
 * On each player join, resends every stored statue spawn packet to that player alone, so statues
 * made before the join also appear.
 */
package me.cyviza.statues;

import net.minecraft.server.Packet;

import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class StatuesPlayerListener implements Listener{

	
	@EventHandler(priority = EventPriority.NORMAL)
	public void join(PlayerJoinEvent evt)
	{
		// The list is only read here, not cleared, so each later joiner gets the same packets.
		for(Packet p : StatuesCommandExecutor.packetsToSend)
			((CraftPlayer)evt.getPlayer()).getHandle().netServerHandler.sendPacket(p);
			
	}
	
}
