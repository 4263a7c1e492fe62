// Stand-in for the host's org.bukkit.event.EventPriority.
package org.bukkit.event;

public enum EventPriority
{
	NORMAL
}
