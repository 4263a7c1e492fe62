// Stand-in for the host's org.bukkit.event.Listener.
package org.bukkit.event;

public interface Listener
{
}
