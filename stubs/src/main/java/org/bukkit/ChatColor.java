// Stand-in for the host's org.bukkit.ChatColor: chat format codes.
package org.bukkit;

public enum ChatColor
{
	GREEN('a'), RED('c'), BOLD('l');

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	public String toString()
	{
		return "\u00a7" + code;
	}
}
