/*
 * Handles the statues command by building a spawn packet and sending it to every player in the
 * sender's world. The packet shows either a named player figure ("player <name>") or a mob chosen
 * by numeric type id. Each statue takes the current value of the shared static ID counter, which
 * is then decremented, and each sent packet is appended to packetsToSend. Packet fields are set
 * directly, and the metadata object is stored through reflection.
 */
package me.cyviza.statues;

import java.lang.reflect.Field;
import java.util.ArrayList;

import net.minecraft.server.DataWatcher;
import net.minecraft.server.MathHelper;
import net.minecraft.server.Packet;
import net.minecraft.server.Packet20NamedEntitySpawn;
import net.minecraft.server.Packet24MobSpawn;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class StatuesCommandExecutor implements CommandExecutor{
	
	Packet24MobSpawn packet;
	
	public static ArrayList<Packet> packetsToSend = new ArrayList<Packet>();
	/**
	 * Statue entity IDs count down from the top of the int range, away from the IDs the server
	 * gives its own entities, so no two statues share one.
	 */
	static int nextEntityId = Integer.MAX_VALUE;

	public StatuesCommandExecutor()
	{
		serveSendQue(packetsToSend);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		
		// Non-player senders get a message and true, so Bukkit prints no usage text; the false
		// returns below do make it print usage.
		if(!(sender instanceof Player)){
			sender.sendMessage("Nice try console, you can't do that!");
			return true;
		}
		
		Player player = (Player) sender;
		
		
		if(cmd.getName().equalsIgnoreCase("statues"))
		{
			if(args.length == 0)
				return false;
			
			if("player".equals(args[0]))
			{
				// Only exactly two arguments build a player statue; any other count falls through
				// to the byte parse, where "player" throws and is reported as an invalid integer.
				if(args.length == 2){
					
					// The held item's type id is sent as the statue's item in hand.
					Packet20NamedEntitySpawn packet = namedEntityPacket(nextEntityId--,player.getLocation(),args[1],player.getItemInHand().getTypeId());
					
					for(Player p: player.getWorld().getPlayers())
					{
						((CraftPlayer)p).getHandle().netServerHandler.sendPacket(packet);
					}
					packetsToSend.add(packet);
					return true;
				}
			}
			
			try
			{
				// parseByte accepts only -128 to 127, so larger numbers also land in the
				// NumberFormatException handler.
				Byte mobid = Byte.parseByte(args[0]);
				
				if(		mobid != 50 && mobid != 51 && mobid != 52 && mobid != 53 && 
						mobid != 54 && mobid != 55 && mobid != 56 && mobid != 57 && mobid != 58 && 
						mobid != 59 && mobid != 60 && mobid != 61 && mobid != 62 && mobid != 63 && 
						mobid != 90 && mobid != 91 && mobid != 92 && mobid != 93 && mobid != 94 && 
						mobid != 95 && mobid != 96 && mobid != 97 && mobid != 98 && mobid != 99 && 
						mobid != 120 && mobid != 200)
				{
					player.sendMessage(ChatColor.RED+"Error: Invalid Entity id." );
					player.sendMessage(ChatColor.RED+"see http://www.minecraftwiki.net/wiki/Data_values#Entity_IDs");
					return false;
				}
				
				packet = mobPacket(player.getLocation(),mobid,nextEntityId--);
				for(Player p: player.getWorld().getPlayers())
				{
					((CraftPlayer)p).getHandle().netServerHandler.sendPacket(packet);
				}
				
				packetsToSend.add(packet);
				return true;
				
			}catch (NumberFormatException e)
			{
				player.sendMessage(ChatColor.RED+"Error: Invalid integer." );
				return false;
			}
			
		}
		return false;
	}
	
	public Packet20NamedEntitySpawn namedEntityPacket(int entityID, Location loc, String name, int iteminhand)
	{
		DataWatcher tmp = new DataWatcher();
		// Metadata entries 0 and 12, the same pair mobPacket sets.
		tmp.a(0, (byte)0);
		tmp.a(12, 0);
		
		Packet20NamedEntitySpawn packet = new Packet20NamedEntitySpawn();
		packet.a = entityID;
		packet.b = name;
		// Positions are floored fixed-point values at 32 per block: x 10.5 gives 336, and x -0.1
		// gives floor(-3.2) = -4.
		packet.c = MathHelper.floor(loc.getX() * 32);
		packet.d = MathHelper.floor(loc.getY() * 32);
		packet.e = MathHelper.floor(loc.getZ() * 32);
		// Yaw and pitch are scaled to 256 steps per turn, as in mobPacket.
		packet.f = (byte)(int)(loc.getYaw() * 256.0F / 360.0F);
		packet.g = (byte)(int)(loc.getPitch() * 256.0F / 360.0F);
		packet.h = iteminhand;
		
		
		//datawatcher fix
		try {
			// Field i is written by reflection; if it is missing or cannot be set, the stack trace
			// is printed and null is returned.
			Field datawatcher = packet.getClass().getDeclaredField("i");
			
			datawatcher.setAccessible(true);
			datawatcher.set(packet, tmp);
			datawatcher.setAccessible(false);
			return packet;
		} 
		catch (Exception e) 
		{
			System.out.println("Error making packet?!");
			e.printStackTrace();
		}
		
		return null;
	}
	
	public Packet24MobSpawn mobPacket(Location loc, Byte id, int entityid)
	{
		DataWatcher tmp = new DataWatcher();
		tmp.a(0, (byte)0);
		tmp.a(12, 0);
		
		Packet24MobSpawn packet = new Packet24MobSpawn();
		packet.a = entityid;
		packet.b = id.byteValue();
		packet.c = MathHelper.floor(loc.getX() * 32);
		packet.d = MathHelper.floor(loc.getY() * 32);
		packet.e = MathHelper.floor(loc.getZ() * 32);
		// Yaw is cut to whole degrees before scaling, so 45.7 becomes 45 and then 45 * 256 / 360 =
		// 32; pitch skips that cut.
		packet.f = (byte)(int)((int)loc.getYaw() * 256.0F / 360.0F);
		packet.g = (byte)(int)(loc.getPitch() * 256.0F / 360.0F);
		// h repeats the scaled yaw, and k repeats the zero in i.
		packet.h = packet.f;
		packet.i = 0;
		packet.j = 0;
		packet.k = packet.i;
		
		//datawatcher fix
		try {
			// Same reflective write as namedEntityPacket, but this packet keeps its metadata in
			// field s.
			Field datawatcher = packet.getClass().getDeclaredField("s");
			
			datawatcher.setAccessible(true);
			datawatcher.set(packet, tmp);
			datawatcher.setAccessible(false);
			return packet;
		} 
		catch (Exception e) 
		{
			System.out.println("Error making packet?!");
			e.printStackTrace();
		}
		
		return null;
	}
	
	public void spinPacketThread(final Packet p,final World w)
	{
		// Each call starts a new thread that sends p once to every player currently in w.
		Thread spt = new Thread(new Runnable(){
			public void run()
			{
				for(Player pl: w.getPlayers())
				{
					((CraftPlayer)pl).getHandle().netServerHandler.sendPacket(p);
				}
			}
		});
		spt.start();
	}
	
	public void serveSendQue(final ArrayList<Packet> packets)
	{
		Thread serveQue = new Thread(new Runnable(){
			public void run()
			{
				while(true)
				{
				}
			}
		});
		
		serveQue.start();
	}

}
