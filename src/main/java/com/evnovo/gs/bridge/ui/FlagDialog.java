package com.evnovo.gs.bridge.ui;

import com.evnovo.game.CountryCatalog;
import com.evnovo.game.CountryEntry;
import com.evnovo.game.CountryFileLoader;
import com.evnovo.imagecache.BitmapCache;
import com.evnovo.g.common.PlayerInfo;
import com.evnovo.gs.bridge.room.PlayerInfoListener;

import java.awt.Dimension;

import javax.swing.JDialog;

public final class FlagDialog extends JDialog implements PlayerInfoListener
{
    PlayerAvatarPanel flagPanel = new PlayerAvatarPanel();

    public FlagDialog()
    {
        // A 200-pixel panel gives an 80-pixel flag.
        flagPanel.setPreferredSize(new Dimension(200, 200));
        add(flagPanel);
    }
    
    @Override
    public final void onPlayerInfo(PlayerInfo info)
    {
        // Request the flag of the player's country
        flagPanel.info = info;
        // Avatar and name are cleared first, so null info or an unknown country leaves the panel
        // blank on repaint.
        flagPanel.avatar = null;
        flagPanel.playerName = null;
        
        if (info != null)
        {
            // The country catalog is loaded again on every change.
            CountryCatalog catalog = new CountryFileLoader();
            catalog.loadEntries();
            
            CountryEntry entry = (CountryEntry) catalog.entries.get(info.country);

            if (entry != null)
            {
                // Call the service that provides country resources
                StringBuilder requestBuffer = new StringBuilder("http://images.example/images/");
                requestBuffer.append("flags_128/");
                
                // Country code in upper case
                String requestString = requestBuffer.append(entry.code.toUpperCase()).append(".png").toString();

                float panelWidth = flagPanel.getPreferredSize().width;
                
                // The image is a square 40% of the panel's width. For example, 200 gives 80, and the
                // int cast truncates fractions.
                float size = panelWidth * 0.4f;
                AvatarImageListener listener = new AvatarImageListener(flagPanel);
                
                BitmapCache.getInstance().load(requestString, listener, (int) size, (int) size);
                
                flagPanel.playerName = entry.name;
            }
        }

        flagPanel.repaint();
    }
}
