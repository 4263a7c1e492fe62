// Stand-in for the host's org.bukkit.entity.Entity.
package org.bukkit.entity;

public interface Entity
{
}
