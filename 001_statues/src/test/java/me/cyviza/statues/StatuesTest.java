/*
 * Drives the statues plug-in through ConsoleServer and checks what each joined player receives,
 * one entry at a time. Before every test the executor's static statue list and id counter are
 * reset, a new server loads plugin.yml from the test class path, and three players join: Ann and
 * Bob in "world", Cid in "nether". Each test feeds console lines to handle and compares the
 * players' received lists, where packets print their fields and chat messages appear as plain
 * strings.
 */
package me.cyviza.statues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.bukkit.craftbukkit.ConsoleServer;
import org.junit.Before;
import org.junit.Test;

public class StatuesTest
{
	/**
	 * Expected spawn of the Notch statue made by Ann: the id is Integer.MAX_VALUE and the numbers
	 * match her join line, with c, d, e her position times 32 floored (-0.1 to -3.2 to -4, 64 to
	 * 2048, 10.5 to 336), f and g her yaw and pitch times 256/360 cast to byte (200 to 142, which
	 * wraps to -114; 10 to 7), and h her item in hand, 276.
	 */
	static final String NOTCH = "Packet20NamedEntitySpawn a=2147483647 b=Notch c=-4 d=2048 e=336 f=-114 g=7 h=276 i={0=0, 12=0}";
	static final String USAGE = "/statues <mob type id> | /statues player <name>";
	ConsoleServer server;

	@Before
	public void enable() throws Exception
	{
		// The statue list and id counter are static and outlive each server; starting the counter
		// at Integer.MAX_VALUE makes the first statue 2147483647 and the next 2147483646.
		StatuesCommandExecutor.packetsToSend.clear();
		StatuesCommandExecutor.nextEntityId = Integer.MAX_VALUE;
		server = new ConsoleServer();
		server.load(getClass().getClassLoader());
		// Join lines give name, world, x, y, z, yaw, pitch and item id.
		server.handle("join Ann world -0.1 64 10.5 200 10 276");
		server.handle("join Bob world 1 2 3 270 0 0");
		server.handle("join Cid nether 0 0 0 0 0 0");
	}

	List<Object> received(String name)
	{
		// The live list of everything sent to that player, packets and chat strings alike, in
		// arrival order.
		return server.players.get(name).getHandle().netServerHandler.received;
	}

	@Test
	public void playerStatueGoesToEveryWorld() throws Exception
	{
		server.handle("Ann /statues player Notch");
		assertEquals("[" + NOTCH + ", \u00a7aCreated player, Notch, with the ID of \u00a7l0]", received("Ann").toString());
		assertEquals("[" + NOTCH + "]", received("Bob").toString());
		assertEquals("[" + NOTCH + "]", received("Cid").toString());
	}

	@Test
	public void mobStatueGoesToTheSendersWorldOnce() throws Exception
	{
		server.handle("Bob /statues 54");
		// Bob's 1, 2, 3 become 32, 64, 96, and his yaw 270 gives 192, which as a byte is -64.
		String spawn = "Packet24MobSpawn a=2147483647 b=54 c=32 d=64 e=96 f=-64 g=0 h=-64 i=0 j=0 k=0 s={0=0, 12=0}";
		assertEquals("[\u00a7aCreated mob with ID of \u00a7l0, " + spawn + "]", received("Bob").toString());
		assertEquals("[" + spawn + "]", received("Ann").toString());
		assertTrue(received("Cid").isEmpty());
		assertEquals(1, StatuesCommandExecutor.packetsToSend.size());
	}

	@Test
	public void badMobTypesGetAnErrorAndTheUsage() throws Exception
	{
		server.handle("Ann /statues 12");
		server.handle("Ann /statues 200");
		server.handle("Ann /statues");
		server.handle("Ann /statues player");
		// 12 gives the entity error, the wiki hint and the usage; 200 gives the integer error and
		// the usage; a bare /statues and a nameless player statue give only the usage.
		assertEquals(Arrays.asList("\u00a7cError: Invalid Entity id.", "\u00a7csee http://www.minecraftwiki.net/wiki/Data_values#Entity_IDs", USAGE,
				"\u00a7cError: Invalid integer.", USAGE, USAGE, USAGE), received("Ann"));
		assertTrue(received("Bob").isEmpty());
		assertTrue(StatuesCommandExecutor.packetsToSend.isEmpty());
	}

	@Test
	public void delstatueDestroysTheStatueAndLaterOnesMoveUp() throws Exception
	{
		server.handle("Ann /statues 54");
		server.handle("Ann /statues player Notch");
		// Once statue 0 is destroyed the Notch statue moves to index 0, so the following
		// /delstatue 1 finds nothing and the second /delstatue 0 removes it.
		server.handle("Ann /delstatue 0");
		server.handle("Ann /delstatue 1");
		server.handle("Ann /delstatue 0");
		server.handle("Ann /delstatue");
		server.handle("Ann /delstatue x");
		String notch = NOTCH.replace("2147483647", "2147483646");
		String mob = "Packet24MobSpawn a=2147483647 b=54 c=-4 d=2048 e=336 f=-114 g=7 h=-114 i=0 j=0 k=0 s={0=0, 12=0}";
		assertEquals("[\u00a7aCreated mob with ID of \u00a7l0, " + mob + ", " + notch + ", \u00a7aCreated player, Notch, with the ID of \u00a7l1, Packet29DestroyEntity a=[2147483647], \u00a7cError: No Statue with this ID found., "
				+ "Packet29DestroyEntity a=[2147483646], \u00a7cError: too many/few arguments, /delstatue <statue id>, \u00a7cError: Invalid integer., /delstatue <statue id>]",
				received("Ann").toString());
		assertEquals("[" + mob + ", " + notch + ", Packet29DestroyEntity a=[2147483647], Packet29DestroyEntity a=[2147483646]]", received("Bob").toString());
		assertTrue(StatuesCommandExecutor.packetsToSend.isEmpty());
	}

	@Test
	public void consoleIsRefused() throws Exception
	{
		server.handle("/statues 54");
		server.handle("/delstatue 0");
		assertEquals("[Nice try console, you can't do that!, Nice try console, you can't do that!]", server.console.received.toString());
		assertTrue(received("Ann").isEmpty());
		assertTrue(StatuesCommandExecutor.packetsToSend.isEmpty());
	}

	@Test
	public void joiningPlayerGetsTheLiveStatues() throws Exception
	{
		server.handle("Cid /statues 54");
		server.handle("Ann /statues player Notch");
		server.handle("Ann /delstatue 0");
		// Dan gets only the Notch spawn: the mob was destroyed, and a joiner is sent just the
		// statues still stored.
		server.handle("join Dan nether 0 0 0 0 0 0");
		assertEquals("[" + NOTCH.replace("2147483647", "2147483646") + "]", received("Dan").toString());
	}

	@Test
	public void animations() throws Exception
	{
		assertEquals(7, new Animations().randHeadLoc(7).a);
		// 130 does not fit a byte and wraps to -126; -1 and 127 pass unchanged.
		assertEquals("Packet31RelEntityMove a=5 b=-126 c=-1 d=127", new Animations().moveEntity(5, 130, -1, 127).toString());
		StatuesCommandExecutor executor = (StatuesCommandExecutor) server.plugin.getCommand("statues").getExecutor();
		executor.spinPacketThread(new Animations().moveEntity(5, 0, 0, 0), server.world("nether"));
		// spinPacketThread sends from its own thread, so the test polls Cid's list for up to five
		// seconds before checking it.
		for (long end = System.currentTimeMillis() + 5000; received("Cid").isEmpty() && System.currentTimeMillis() < end;)
			Thread.sleep(10);
		assertEquals("[Packet31RelEntityMove a=5 b=0 c=0 d=0]", received("Cid").toString());
		assertTrue(received("Ann").isEmpty());
	}
}
