package org.bukkit;

/**
 * Stand-in for the Bukkit API: where a player stands. The stand-in server has no world, so a
 * location holds nothing; it is only handed back to playSound.
 */
public class Location {
}
