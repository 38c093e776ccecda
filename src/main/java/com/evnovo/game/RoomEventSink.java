/*
 * Declares no methods; RoomManager stores an instance through setSink.
 */
package com.evnovo.game;

public interface RoomEventSink {
}
