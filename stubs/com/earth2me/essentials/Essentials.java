// Stand-in for Essentials (see README): the class that Main casts to; the stand-in server has none.
package com.earth2me.essentials;

import org.bukkit.plugin.java.JavaPlugin;

public class Essentials extends JavaPlugin {
}
