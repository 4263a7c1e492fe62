// Stand-in for the host's org.bukkit.entity.Player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

/**
 * Bukkit's Player declares far more methods.
 */
public interface Player extends CommandSender
{
	World getWorld();

	Location getLocation();

	ItemStack getItemInHand();
}
