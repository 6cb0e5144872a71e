// Stand-in for Bukkit's Material: the plugin only names the type.
package org.bukkit;

public enum Material {}
