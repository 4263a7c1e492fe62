// Stand-in for the host's org.bukkit.plugin.java.JavaPlugin: the server fills it in from plugin.yml.
package org.bukkit.plugin.java;

import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin
{
	private Server server;
	private String name, version;
	private Map<String, PluginCommand> commands;

	public void init(Server server, String name, String version, Map<String, PluginCommand> commands)
	{
		this.server = server;
		this.name = name;
		this.version = version;
		this.commands = commands;
	}

	/**
	 * Bukkit gives a PluginLogger prefixing the plugin name; this returns the plain named Logger.
	 */
	public Logger getLogger()
	{
		return Logger.getLogger(name);
	}

	public PluginCommand getCommand(String name)
	{
		return commands.get(name);
	}

	public Server getServer()
	{
		return server;
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public String toString()
	{
		return name + " v" + version;
	}
}
