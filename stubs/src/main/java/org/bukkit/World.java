// Stand-in for the host's org.bukkit.World: its players and entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class World
{
	public final String name;
	private final List<Player> players = new ArrayList<Player>();
	private final List<Entity> entities = new ArrayList<Entity>();

	public World(String name)
	{
		this.name = name;
	}

	public List<Player> getPlayers()
	{
		return players;
	}

	public List<Entity> getEntities()
	{
		return entities;
	}
}
