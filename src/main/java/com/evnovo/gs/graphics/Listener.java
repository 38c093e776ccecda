/*
 * Empty marker interface; Surface.setListener accepts any implementation of it.
 */
package com.evnovo.gs.graphics;

public interface Listener
{
}
