// Stand-in for the host's org.bukkit.command.PluginCommand: a command declared in plugin.yml.
package org.bukkit.command;

public class PluginCommand extends Command
{
	private CommandExecutor executor;

	public PluginCommand(String name, String usage)
	{
		super(name, usage);
	}

	public void setExecutor(CommandExecutor executor)
	{
		this.executor = executor;
	}

	public CommandExecutor getExecutor()
	{
		return executor;
	}
}
