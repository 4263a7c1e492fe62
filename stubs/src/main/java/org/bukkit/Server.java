// Stand-in for the host's org.bukkit.Server.
package org.bukkit;

import java.util.List;

import org.bukkit.plugin.PluginManager;

public interface Server
{
	List<World> getWorlds();

	PluginManager getPluginManager();
}
