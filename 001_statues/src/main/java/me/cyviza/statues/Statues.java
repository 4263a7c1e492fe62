/*
 * Plugin entry point: on enable it fetches the logger, routes both statue commands to one shared
 * executor and registers the join listener; on disable it logs.
 */
package me.cyviza.statues;

import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

public class Statues extends JavaPlugin{
	public static Statues plugin;
	Logger log;

	public void onDisable() {
		// The equivalent of System.out.println  
		log.info(this.toString()+" disabled... That was Uncalled for!!!!");

	}

	@Override
	public void onEnable() {
		// onDisable logs through this field, so it relies on onEnable having run first.
		log = getLogger();

		StatuesCommandExecutor exec = new StatuesCommandExecutor();
		this.getCommand("statues").setExecutor(exec);
		this.getCommand("delstatue").setExecutor(exec);
		this.getServer().getPluginManager().registerEvents(new StatuesPlayerListener(), this);

		// The equivalent of System.out.println  
		log.info(this.toString()+" enabled, Finally!");
	}


}
