package com.evnovo.gs.bridge.ui;

import java.lang.ref.WeakReference;

/**
 * Checks once a second and hides a visible bubble ten seconds after its last show, so hiding can
 * take up to eleven seconds. The bubble is held weakly: once it is dropped the thread ends.
 */
final class DismissTimer extends Thread
{
    final WeakReference<MessageBubble> bubbleRef;
    
    DismissTimer(MessageBubble bubble)
    {
        super();
        this.bubbleRef = new WeakReference<MessageBubble>(bubble);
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
            MessageBubble bubble = bubbleRef.get();
            if (bubble == null)
                return;
            
            // Hide the message after the timeout and refresh the view. visible is read first:
            // show sets it after the timestamp, so a shown message is timed by its own timestamp.
            if (bubble.isVisible() && now - bubble.timestamp > 10000) // 10 seconds
            {
                        bubble.hide();
                        // The refresh redraws the view without the bubble.
                        bubble.owner.surface.redraw();
            }
        }
    }
}
