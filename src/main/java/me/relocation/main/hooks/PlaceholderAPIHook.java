package me.relocation.main.hooks;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import me.relocation.main.Main;

import org.bukkit.OfflinePlayer;

/**
 * Exposes the player's tag to PlaceholderAPI as %tropicaltags_tag%.
 */
public class PlaceholderAPIHook extends PlaceholderExpansion {
    /**
     * Keeps this expansion registered when PlaceholderAPI is reloaded.
     *
     * @return true to persist through reloads
     */
    @Override
    public boolean persist(){
        return true;
    }

    /**
     * @return The name of the author as a String.
     */
    @Override
    public String getAuthor(){
        return "ExampleAuthor";
    }

    /**
     * The placeholder identifier.
     * <br>This is what tells PlaceholderAPI to call our onRequest 
     * method to obtain a value if a placeholder starts with our 
     * identifier. 
     *
     * @return The identifier in {@code %<identifier>_<value>%} as String.
     */
    @Override
    public String getIdentifier(){
        return "tropicaltags";
    }

    /**
     * @return The version as a String.
     */
    @Override
    public String getVersion(){
        return "1.0.0";
    }

    /**
     * Called when a placeholder with our identifier is found and needs a value.
     *
     * @param  player
     *         A {@link OfflinePlayer}.
     * @param  identifier
     *         A String containing the identifier/value.
     *
     * @return possibly-null String of the requested identifier.
     */
    @Override
    public String onRequest(OfflinePlayer player, String identifier){

        // Offline players get null, because getTag needs an online Player.
        if(player == null || !player.isOnline()){
            return null;
        }
        
        // %tropicaltags_tag%
        if(identifier.equals("tag")){
            // Any identifier other than "tag" falls through to null.
            return Main.getInstance().getManager().getTag(player.getPlayer());
        }

        return null;
    }
}
