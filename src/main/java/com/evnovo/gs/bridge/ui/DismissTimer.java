package com.evnovo.gs.bridge.ui;

/**
 * Checks once a second and hides a visible bubble ten seconds after its last show, so hiding can
 * take up to eleven seconds.
 */
final class DismissTimer extends Thread
{
    final MessageBubble bubble;
    
    DismissTimer(MessageBubble bubble)
    {
        super();
        this.bubble = bubble;
    }

    @Override
    public final void run()
    {
        int delay = 1000; // milliseconds

        while (true)
        {
            try
            {
                // An interrupt is swallowed and the loop continues.
                Thread.sleep(delay);
            }
            catch (InterruptedException e)
            {   
            }
            
            long now = System.currentTimeMillis();
            
            // Hide the message after the timeout and refresh the view
            if (now - bubble.timestamp > 10000 && bubble.isVisible()) // 10 seconds
            {
                        bubble.hide();
                        // The refresh redraws the view without the bubble.
                        bubble.owner.surface.redraw();
            }
        }
    }
}
