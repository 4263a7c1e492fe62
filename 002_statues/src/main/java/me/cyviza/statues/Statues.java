/*
 * Bukkit plugin entry point that, on enable, fetches the logger, makes a StatuesCommandExecutor
 * the handler for the "statues" command, registers a StatuesPlayerListener, and logs enable and
 * disable.
 */
package me.cyviza.statues;

import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

public class Statues extends JavaPlugin{
	
	public static Statues plugin;
	Logger log;
	
	public void onDisable()
	{
		this.log.info(this.toString() + " disabled... That was Uncalled for!!!!");
	}
 
	public void onEnable()
	{
	  log = this.getLogger();
	  
	  StatuesCommandExecutor exec = new StatuesCommandExecutor();
	  	  
	  getCommand("statues").setExecutor(exec);
	  
	  getServer().getPluginManager().registerEvents(new StatuesPlayerListener(), this);
	  
	  this.log.info(this.toString() + " enabled, Finally!");
	}
	
}
