/*
 * Builds three static command-name lists once at class load and reports whether a command is in
 * the list chosen by the static role value in GameController.
 */
package com.evnovo.game;

import java.util.ArrayList;
import java.util.List;

public final class AdminCommands {

	public static List baseCommands;
	public static List adminCommands;
	public static List moderatorCommands;

	/**
	 * Picks exactly one list by the value of GameController.playerRole. Any other value allows
	 * no command.
	 */
	public static boolean isCommandAllowed(String command) {
		boolean result = false;
		if (GameController.playerRole == 7) {
			if (adminCommands.contains(command)) {
				result = true;
			}
		} else if (GameController.playerRole == 10) {
			if (moderatorCommands.contains(command)) {
				result = true;
			}
		} else if (GameController.playerRole == 3) {
			if (baseCommands.contains(command)) {
				result = true;
			}
		}
		return result;
	}

	static {
		// The lists are built in this order because addAll copies only what a list holds at that
		// moment, so baseCommands must be filled first.
		baseCommands = new ArrayList();
		baseCommands.add("CHANGE_PLAYER_TABLE");
		baseCommands.add("CREATE_TOURMANEMENT");
		adminCommands = new ArrayList();
		adminCommands.add("HTML_MESSAGE");
		adminCommands.add("ADMIN_OPTIONS");
		adminCommands.add("VIEW_FULL_PROFILE");
		adminCommands.add("BAN_PLAYER");
		adminCommands.add("DISCONNECT_PLAYER");
		adminCommands.add("ADMIN_MESSAGE");
		adminCommands.addAll(baseCommands);
		moderatorCommands = new ArrayList();
		moderatorCommands.addAll(baseCommands);
		// adminCommands already contains baseCommands, so this list holds those two names twice;
		// contains is unaffected.
		moderatorCommands.addAll(adminCommands);
		moderatorCommands.add("CHANGE_ROLE");
	}
}
