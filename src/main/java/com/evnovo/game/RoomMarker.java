/*
 * Declares no methods; GameController holds one in its roomMarker field.
 */
package com.evnovo.game;

public interface RoomMarker {
}
