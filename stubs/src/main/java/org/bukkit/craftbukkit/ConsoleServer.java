// Stand-in for the host's server: loads one plug-in jar the way the server does and reads console lines:
// "join <name> <world> <x> <y> <z> <yaw> <pitch> <item id>", "<name> /<command> [args]", "/<command> [args]", "stop".
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.NetServerHandler;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server
{
	private final List<World> worlds = new ArrayList<World>();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	public final Map<String, CraftPlayer> players = new HashMap<String, CraftPlayer>();
	public final NetServerHandler console = new NetServerHandler("console");
	public JavaPlugin plugin;

	public ConsoleServer()
	{
		// Bukkit's own setServer throws once a server is set; this stub's replaces it, so each
		// test can build a new server.
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception
	{
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
		ConsoleServer server = new ConsoleServer();
		server.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
			try
			{
				server.handle(line.trim());
			}
			catch (Exception e)
			{
				System.out.println("Bad line: " + e);
			}
		server.plugin.onDisable();
		System.exit(0);
	}

	/** Reads plugin.yml from the loader, binds each declared command, then enables the main class. */
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws Exception
	{
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		for (Map.Entry<String, Map<String, Object>> declared : ((Map<String, Map<String, Object>>) description.get("commands")).entrySet())
			commands.put(declared.getKey(), new PluginCommand(declared.getKey(), (String) declared.getValue().get("usage")));
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		plugin.init(this, (String) description.get("name"), String.valueOf(description.get("version")), commands);
		plugin.onEnable();
	}

	public void handle(String line) throws Exception
	{
		String[] words = line.split("\\s+");
		if (words[0].equals("join"))
		{
			World world = world(words[2]);
			CraftPlayer player = new CraftPlayer(words[1], world, new Location(Double.parseDouble(words[3]), Double.parseDouble(words[4]),
					Double.parseDouble(words[5]), Float.parseFloat(words[6]), Float.parseFloat(words[7])), new ItemStack(Integer.parseInt(words[8])));
			players.put(words[1], player);
			world.getPlayers().add(player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		}
		else if (words[0].startsWith("/"))
			dispatch(console::receive, words);
		else if (players.containsKey(words[0]) && words.length > 1 && words[1].startsWith("/"))
			dispatch(players.get(words[0]), Arrays.copyOfRange(words, 1, words.length));
		else
			System.out.println("Unknown line: " + line);
	}

	/** Runs a command's executor; when it returns false the sender gets the command's usage. */
	private void dispatch(CommandSender sender, String[] words)
	{
		String label = words[0].substring(1);
		PluginCommand command = commands.get(label.toLowerCase());
		if (command == null)
			sender.sendMessage("Unknown command: " + label);
		else
			try
			{
				// Bukkit sends the usage only when it is non-empty, with <command> replaced by the
				// label and split at line breaks; this stub sends it unchanged as one message.
				if (!command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length)))
					sender.sendMessage(command.getUsage());
			}
			catch (Exception e)
			{
				sender.sendMessage("An internal error occurred while performing this command: " + e);
			}
	}

	public World world(String name)
	{
		for (World world : worlds)
			if (world.name.equals(name))
				return world;
		World world = new World(name);
		worlds.add(world);
		return world;
	}

	public List<World> getWorlds()
	{
		// CraftBukkit returns a new list; this returns the live one, so changes by callers alter
		// the server's worlds.
		return worlds;
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}
}
