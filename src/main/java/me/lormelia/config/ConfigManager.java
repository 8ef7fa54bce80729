/*
 * Reads message strings from the plugin configuration for other code to use.
 */
package me.lormelia.config;

import me.lormelia.DMistery;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigManager {
    static DMistery plugin = DMistery.plugin;

    public static String EXISTS_OPEN_BOX(FileConfiguration config) {
        // Turn '&' colour codes into Minecraft's section-sign codes
        return config.getString("message_exists_open_box").replace("&", "§");
    }

    /**
     * Read once when the class first loads, so the plugin must already be set, and later config
     * changes are not picked up.
     */
    public static String BROADCAST_MESSAGE = plugin.getConfig().getString("broadcast_msg");

}
