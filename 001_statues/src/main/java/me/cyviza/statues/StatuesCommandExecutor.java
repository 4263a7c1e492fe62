package me.cyviza.statues;

import java.lang.reflect.Field;
import java.util.ArrayList;

import net.minecraft.server.DataWatcher;
import net.minecraft.server.MathHelper;
import net.minecraft.server.Packet;
import net.minecraft.server.Packet20NamedEntitySpawn;
import net.minecraft.server.Packet24MobSpawn;
import net.minecraft.server.Packet29DestroyEntity;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Statues exist only as spawn packets sent to clients. packetsToSend keeps them so joins can
 * replay them and delstatue can destroy them.
 */
public class StatuesCommandExecutor implements CommandExecutor
{
	Packet24MobSpawn mobpacket;
	Packet20NamedEntitySpawn playerpacket;
 	/**
 	 * This list is static and shared with StatuesPlayerListener. A statue's ID is its index here.
 	 */
 	public static ArrayList<Packet> packetsToSend = new ArrayList<Packet>();
	/**
	 * Statue entity IDs count down from the top of the int range, away from the IDs the server
	 * gives its own entities, so no two statues share one.
	 */
	static int nextEntityId = Integer.MAX_VALUE;

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// We don't want to use any commands from the console and we just return TRUE
		if (!(sender instanceof Player)) 
		{
			sender.sendMessage("Nice try console, you can't do that!");
			return true;
		}
		
		
		// We store the player in a variable
		// The cool thing about using a variable is that I don't have to keep typing 
		// the long (Player) sender method everytime	
		Player player = (Player) sender;

		// We determine what the command was called
		if(cmd.getName().equalsIgnoreCase("statues"))
		{
			if(args.length == 0)
				return false;
			System.out.println(args[0]);
			if(args[0].equals("player")) 
			{
					if(args.length < 2)
						return false;
					playerpacket = namedEntityPacket(nextEntityId--, player.getLocation(), args[1], player.getItemInHand().getTypeId());
					serveSendQue(playerpacket);
					player.sendMessage(ChatColor.GREEN+ "Created player, "+args[1]+", with the ID of "+ChatColor.BOLD+packetsToSend.size());
					packetsToSend.add(playerpacket);
					return true;
			}
			else
			{
				try
				{
					
					// parseByte takes only -128..127, so text like "200" ends in the
					// invalid-integer message.
					Byte mobid = Byte.parseByte(args[0]);
				
					// Only the listed type IDs are spawned. Any other byte gets the two error
					// lines below.
					if(mobid == 50 || mobid == 51 || mobid == 52 || mobid == 53 || mobid == 54 || mobid == 55 || mobid == 56 || mobid == 57 || mobid == 58 || mobid == 59 || mobid == 60 || mobid == 61 || mobid == 62 || mobid == 63 || mobid == 90 || mobid == 91 || mobid == 92 || mobid == 93 || mobid == 94 || mobid == 95 || mobid == 96 || mobid == 97 || mobid == 98 || mobid == 99 || mobid == 120 || mobid == 200 )
					{
						mobpacket = mobPacket(player.getLocation(), mobid, nextEntityId--);
						player.sendMessage(ChatColor.GREEN+"Created mob with ID of "+ChatColor.BOLD+ packetsToSend.size());
						// Mob statues go only to players in the sender's world. Player statues go
						// to every world.
						for(Player p : player.getWorld().getPlayers())
							((CraftPlayer)p).getHandle().netServerHandler.sendPacket(mobpacket);
						packetsToSend.add(mobpacket);
						return true;
					}
					else
					{
						player.sendMessage(ChatColor.RED + "Error: Invalid Entity id.");
						player.sendMessage(ChatColor.RED + "see http://www.minecraftwiki.net/wiki/Data_values#Entity_IDs");
					}
				}
				catch (NumberFormatException e) 
				{
					player.sendMessage(ChatColor.RED + "Error: Invalid integer.");
				}
			}
		}
		if(cmd.getName().equals("delstatue"))
		{
			// The single argument is the statue's index in packetsToSend.
			if(args.length!=1)
			{
				player.sendMessage(ChatColor.RED+"Error: too many/few arguments");
				return false;
			}
			
			int id = 0;
			try
			{
				// The stored packet's type is not tracked. A mob packet is tried first, and a
				// ClassCastException falls back to a player packet.
				try{
				Packet24MobSpawn mobpacket = (Packet24MobSpawn) packetsToSend.get(Integer.parseInt(args[0]));
				id = mobpacket.a;
				}
				catch(ClassCastException e)
				{
					Packet20NamedEntitySpawn humanpacket = (Packet20NamedEntitySpawn) packetsToSend.get(Integer.parseInt(args[0]));
					id = humanpacket.a;
				}
			}
			catch(IndexOutOfBoundsException e)
			{
				player.sendMessage(ChatColor.RED+"Error: No Statue with this ID found.");
				return true;
			}
			catch(NumberFormatException e)
			{
				player.sendMessage(ChatColor.RED+"Error: Invalid integer.");
				return false;
			}
				Packet29DestroyEntity destroy = new Packet29DestroyEntity(new int[] {id});
				serveSendQue(destroy);
				// remove(int) removes by index, so every later statue's ID drops by one.
				packetsToSend.remove(Integer.parseInt(args[0]));
				return true;
		}
		return false;
	}


	public Packet20NamedEntitySpawn namedEntityPacket(int entityID, Location loc, String name, int iteminhand)
	{

		DataWatcher tmp = new DataWatcher();
		tmp.a(0, (byte)0);
		tmp.a(12, 0);
		Packet20NamedEntitySpawn packet = new Packet20NamedEntitySpawn();
		packet.a = entityID;

		//Use the parameter we created rather than just typing in a String, this makes it so you can use this method with other names
		packet.b = name;

		// Positions are sent as fixed-point values (block coordinate * 32)
		// The value is floored after scaling, so -0.1 gives -4, not -3.
		packet.c = MathHelper.floor(loc.getX() * 32d);
		packet.d = MathHelper.floor(loc.getY() * 32d);
		packet.e = MathHelper.floor(loc.getZ() * 32d);
		// Angles are scaled to 256 steps per turn, as in mobPacket.
		packet.f = (byte) (int)(loc.getYaw() * 256.0F / 360.0F);
		packet.g = (byte) (int)(loc.getPitch() * 256.0F / 360.0F);
		packet.h = iteminhand;

		// The data watcher field is not accessible, so it is set through reflection
		try 
		{
			// The watcher field is looked up by its name "i". If the lookup fails, the method
			// returns null.
			Field datawatcher = packet.getClass().getDeclaredField("i");	
			datawatcher.setAccessible(true);
			datawatcher.set(packet, tmp);
			datawatcher.setAccessible(false);

			return packet;

		} catch (Exception e) {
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
		packet.a = entityid ;
		packet.b = id;
		packet.c = MathHelper.floor(loc.getX() * 32d) ;
		packet.d = MathHelper.floor(loc.getY() * 32d) ;
		packet.e = MathHelper.floor(loc.getZ() * 32d) ;
		// Yaw is scaled to 256 steps per turn: 90 gives 64, and 270 gives 192, stored as -64.
		packet.f = (byte) ((int) loc.getYaw() * 256.0F / 360.0F);
		packet.g = (byte) ((int) (loc.getPitch() * 256.0F / 360.0F));
		// The head yaw copies the body yaw.
		packet.h = packet.f;

		packet.i = 0 ;
		packet.j = 0 ;
		packet.k = packet.i;

		try 
		{
			// In this packet class the watcher field is named "s".
			Field datawatcher = packet.getClass().getDeclaredField("s");	
			datawatcher.setAccessible(true);
			datawatcher.set(packet, tmp);
			datawatcher.setAccessible(false);
			return packet;

		} catch (Exception e) {
			System.out.println("Error making packet?!");
			e.printStackTrace();
		}


		return null;
	}

	public void spinPacketThread(final Packet p, final World w)
	{
		Thread spt = new Thread(new Runnable() {
			public void run(){
				for(Player pl : w.getPlayers())
				{
					((CraftPlayer)pl).getHandle().netServerHandler.sendPacket(p);
				}

			}
		});
		spt.start();
	}


	/**
	 * Sends to every online player in every world.
	 */
	public void serveSendQue(Packet packet)
	{
		for(World w : Bukkit.getServer().getWorlds())
			for(Player p : w.getPlayers())
				((CraftPlayer)p).getHandle().netServerHandler.sendPacket(packet);

	}




}
