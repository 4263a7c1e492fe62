/*
 * Builds raw packets for one entity id: a head turn to a random angle, and a move by x, y and z
 * offsets.
 */
package me.cyviza.statues;

import java.util.Random;

import net.minecraft.server.Packet31RelEntityMove;
import net.minecraft.server.Packet35EntityHeadRotation;

public class Animations
{
	Random rand = new Random();

	public Packet35EntityHeadRotation randHeadLoc(int entityid) 
	{

		// The byte cast keeps the low eight bits, so a draw of 300 is sent as 44.
		return new Packet35EntityHeadRotation(entityid, (byte)rand.nextInt(360));
	}

	Packet31RelEntityMove moveEntity(int entityid, int x,int y, int z)
	{
		Packet31RelEntityMove move = new Packet31RelEntityMove();
		move.a = entityid;
		move.b = (byte)x;
		move.c = (byte)y;
		move.d = (byte)z;
		return move;
	}

}
