package com.evnovo.gs.bridge.ui;

import com.evnovo.gs.graphics.Graphics;
import com.evnovo.gs.graphics.FloatRect;
import org.apache.commons.lang3.text.WordUtils;

/**
 * A message box that displays wrapped text and automatically
 * hides itself after a while.
 */
public final class MessageBubble
{
    /********* INSTANCE FIELDS *********/
    
    // Colors
    int backgroundColor = 0xa1ffff00;
    int borderColor = 0xa1aaaa00;
    TableView owner;
    /**
     * Clock time in milliseconds, used by the daemon
     * to calculate when to hide the message.
     */
    volatile long timestamp;
    float width;
    
    public FloatRect bounds;
    
    /**
     * Initializers run in declaration order, so this copies the background color. draw fills the
     * box with it and writes the text in white.
     */
    int fillColor = backgroundColor;
    
    private boolean dismissable = true;
    
    private String[] lines;
    
    float height;
    private volatile boolean visible = false;
    

    /**
     * Constructor that requires the <code>TableView</code> that created the bubble
     * and its visual bounds.
     */
    public MessageBubble(TableView panel, float dialogWidth, float dialogHeight)
    {
        owner = panel;
        width = dialogWidth;
        height = dialogHeight;

        bounds = new FloatRect(0, 0, width, height);
        
        // Create the daemon thread for automatically
        // hiding this message
        Thread monitor = new DismissTimer(this);
        monitor.setDaemon(true);
        monitor.start();
    }

    public final void draw(Graphics g)
    {   
        // Nothing is drawn before show. draw does not check visible, so callers must.
        if (lines == null) return;

        float cornerRadiusX = width * 0.05f;
        float cornerRadiusY = width * 0.05f;
        
        // Store previous color
        int oldColor = g.getColor();
        
        g.setColor(fillColor);
        
        g.fillRoundRect(bounds, cornerRadiusX, cornerRadiusY); // Fill the box
        
        g.setColor(0xffffffff); // opaque white text
        
        float padding = width * 0.05f;
        float y = 0;
        // Lines step down by 20% of the height. For example, a height of 100 puts five lines at 20
        // to 100.
        float lineTextHeight = height * 0.2f;
        
        for (int i = 0; i < lines.length; i++)
        {
            y += lineTextHeight;
            g.drawText("" + lines[i], bounds.left + padding, bounds.top + y);
        }

        // Reset to prev color
        g.setColor(oldColor);
    }
    
    /**
     * Updates the text displayed by this message bubble
     */
    public final void show(String message)
    {
        // Wrap lines to 40 characters and put each wrapped line
        // in an array
        String wrappedMessage = WordUtils.wrap(message, 40, "\n", false);
        
        lines = wrappedMessage.split("\n");
        
        // Invalidate the current timeout so the daemon has something to check next time
        timestamp = System.currentTimeMillis();
        // The new timestamp restarts the ten-second countdown for each message.
        visible = true;
    }
    
    public final boolean isVisible()
    {
        return visible;
    }

    public final void hide()
    {
        visible = false;
    }
}
