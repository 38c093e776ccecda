/*
 * One instance per process, reached by casting getApplication(). Its fields are public and
 * mutable, and game stays null until a connection succeeds.
 */
package com.evnovo.bridge;

import android.app.Application;

import com.evnovo.gb.chat.ChatHtml;
import com.evnovo.gs.bridge.room.BridgeGame;

/**
 * State shared by the activities: the connected game (set by GameConnectTask), the screen the game
 * activity restores, and the chat transcript.
 */
public class GameApplication extends Application {
	public BridgeGame game;
	public ScreenState screen = new ScreenState();
	public ChatHtml chatHtml = new ChatHtml();
}
