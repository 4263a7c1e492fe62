// Stand-in for the host's org.bukkit.craftbukkit.entity.CraftPlayer: a joined player.
package org.bukkit.craftbukkit.entity;

import net.minecraft.server.EntityPlayer;
import net.minecraft.server.NetServerHandler;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CraftPlayer implements Player
{
	private final World world;
	private final Location location;
	private final ItemStack item;
	private final EntityPlayer handle;

	public CraftPlayer(String name, World world, Location location, ItemStack item)
	{
		this.world = world;
		this.location = location;
		this.item = item;
		handle = new EntityPlayer(new NetServerHandler(name));
	}

	public EntityPlayer getHandle()
	{
		return handle;
	}

	public World getWorld()
	{
		return world;
	}

	public Location getLocation()
	{
		return location;
	}

	public ItemStack getItemInHand()
	{
		return item;
	}

	/**
	 * The text goes straight into the received list rather than out as a chat packet.
	 */
	public void sendMessage(String message)
	{
		handle.netServerHandler.receive(message);
	}
}
