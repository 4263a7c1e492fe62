// Stand-in for the host's org.bukkit.World: its players.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * Bukkit declares World as an interface.
 */
public class World
{
	public final String name;
	private final List<Player> players = new ArrayList<Player>();

	public World(String name)
	{
		this.name = name;
	}

	public List<Player> getPlayers()
	{
		return players;
	}
}
