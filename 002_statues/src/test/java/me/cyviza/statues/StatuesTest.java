/*
 * Checks the statues plug-in on one server shared by all tests, where a statue reaches only its
 * creator's world and a success brings no chat confirmation. Since players stay joined between
 * tests, each test joins fresh players into worlds of its own, so other tests' statues never reach
 * them.
 */
package me.cyviza.statues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.ConsoleServer;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The plug-in is enabled once: each executor starts a thread that never ends. Each test joins its own players. */
public class StatuesTest
{
	static final String USAGE = "/statues <mob type id> | /statues player <name>";
	static ConsoleServer server;

	@BeforeClass
	public static void enable() throws Exception
	{
		server = new ConsoleServer();
		server.load(StatuesTest.class.getClassLoader());
	}

	@Before
	public void clear()
	{
		// The server persists, so clearing the stored statues before each test keeps earlier ones
		// from being replayed to a later joiner such as Ida.
		StatuesCommandExecutor.packetsToSend.clear();
		StatuesCommandExecutor.nextEntityId = Integer.MAX_VALUE;
	}

	static String received(String name)
	{
		return server.players.get(name).getHandle().netServerHandler.received.toString();
	}

	static List<Object> messages(String name)
	{
		// Keeps only the String entries, the chat messages, and drops the packets.
		List<Object> messages = new ArrayList<Object>();
		for (Object received : server.players.get(name).getHandle().netServerHandler.received)
			if (received instanceof String)
				messages.add(received);
		return messages;
	}

	@Test
	public void playerStatueGoesToTheSendersWorld() throws Exception
	{
		server.handle("join Ann w1 -0.1 64 10.5 200 10 276");
		server.handle("join Bob w1 0 0 0 0 0 0");
		server.handle("join Cid w2 0 0 0 0 0 0");
		server.handle("Ann /statues player Notch");
		String spawn = "[Packet20NamedEntitySpawn a=2147483647 b=Notch c=-4 d=2048 e=336 f=-114 g=7 h=276 i={0=0, 12=0}]";
		assertEquals(spawn, received("Ann"));
		assertEquals(spawn, received("Bob"));
		assertEquals("[]", received("Cid"));
		assertEquals(1, StatuesCommandExecutor.packetsToSend.size());
		server.handle("Ann /statues player");
		// Ann's list also holds the spawn packet, so only her messages are compared; here a
		// nameless player statue gives the integer error before the usage.
		assertEquals("[\u00a7cError: Invalid integer., " + USAGE + "]", messages("Ann").toString());
	}

	@Test
	public void mobStatueGoesToTheSendersWorldOnce() throws Exception
	{
		server.handle("join Dan w3 1 2 3 270 0 0");
		server.handle("join Eve w3 0 0 0 0 0 0");
		server.handle("join Fay w4 0 0 0 0 0 0");
		server.handle("Dan /statues 54");
		String spawn = "[Packet24MobSpawn a=2147483647 b=54 c=32 d=64 e=96 f=-64 g=0 h=-64 i=0 j=0 k=0 s={0=0, 12=0}]";
		assertEquals(spawn, received("Dan"));
		assertEquals(spawn, received("Eve"));
		assertEquals("[]", received("Fay"));
		assertEquals(1, StatuesCommandExecutor.packetsToSend.size());
	}

	@Test
	public void badMobTypesGetAnErrorAndTheUsage() throws Exception
	{
		server.handle("join Gus w5 0 0 0 0 0 0");
		server.handle("Gus /statues 54");
		server.handle("Gus /statues 12");
		server.handle("Gus /statues 200");
		server.handle("Gus /statues");
		// Gus stands at the origin with yaw and pitch 0, so every position and angle field is 0;
		// of the four commands only 54 makes a statue.
		assertEquals("[Packet24MobSpawn a=2147483647 b=54 c=0 d=0 e=0 f=0 g=0 h=0 i=0 j=0 k=0 s={0=0, 12=0}, \u00a7cError: Invalid Entity id., "
				+ "\u00a7csee http://www.minecraftwiki.net/wiki/Data_values#Entity_IDs, " + USAGE + ", \u00a7cError: Invalid integer., " + USAGE + ", " + USAGE + "]", received("Gus"));
		assertEquals(1, StatuesCommandExecutor.packetsToSend.size());
	}

	@Test
	public void joiningPlayerGetsTheStatues() throws Exception
	{
		server.handle("join Hal w6 0 0 0 0 0 0");
		server.handle("Hal /statues 54");
		server.handle("join Ida w7 0 0 0 0 0 0");
		// Ida is in w7 yet gets Hal's mob from w6, so the join replay sends every stored statue
		// whatever its world.
		assertEquals("[Packet24MobSpawn a=2147483647 b=54 c=0 d=0 e=0 f=0 g=0 h=0 i=0 j=0 k=0 s={0=0, 12=0}]", received("Ida"));
	}

	@Test
	public void consoleIsRefused() throws Exception
	{
		// The console's list is shared by all tests, so it is emptied first.
		server.console.received.clear();
		server.handle("/statues 54");
		assertEquals("[Nice try console, you can't do that!]", server.console.received.toString());
		assertTrue(StatuesCommandExecutor.packetsToSend.isEmpty());
	}
}
