/*
 * Static checks for user-entered strings; all but isAsciiOnly trim first, then test length limits,
 * and titles and player names also need a leading letter and only allowed characters, with player
 * names further limited to ASCII and barred from a reserved list.
 */
package com.evnovo.game;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.ArrayList;
import java.util.List;

public final class InputValidator {

	public static final List reservedNames;
	public static CharsetEncoder asciiEncoder;

	public static boolean isValidTitle(String title) {
		title = title.trim();
		// An empty title passes because the first-letter test only runs for length above zero;
		// "9x" fails since '9' is not a letter.
		return title.length() <= 50 && (title.length() <= 0 || Character.isLetter(title.charAt(0)))
				&& containsOnlyAllowedChars(title);
	}

	public static boolean isValidPlayerName(String playerName) {
		playerName = playerName.trim();
		// The length check precedes charAt(0), so an empty name never reaches it; the reserved
		// check lowercases, so "Admin" is rejected.
		return playerName.length() >= 3 && playerName.length() <= 20 && asciiEncoder.canEncode(playerName)
				&& Character.isLetter(playerName.charAt(0)) && containsOnlyAllowedChars(playerName)
				&& !reservedNames.contains(playerName.toLowerCase());
	}

	public static boolean isValidShortName(String name) {
		name = name.trim();
		return name.length() >= 3 && name.length() <= 20;
	}

	public static boolean isValidDescription(String description) {
		description = description.trim();
		return description.length() >= 2 && description.length() <= 100;
	}

	public static boolean isValidComment(String comment) {
		comment = comment.trim();
		return comment.length() >= 2 && comment.length() <= 100;
	}

	public static boolean isValidTag(String tag) {
		tag = tag.trim();
		return tag.length() <= 20;
	}

	public static boolean isValidText(String text) {
		text = text.trim();
		return text.length() <= 256;
	}

	public static boolean isAsciiOnly(String text) {
		return asciiEncoder.canEncode(text);
	}

	private static boolean containsOnlyAllowedChars(String text) {
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			// Accepts any Unicode letter or digit plus underscore, hyphen, dot and space;
			// "a_b-1.2" passes, "a@b" fails.
			if ((!Character.isDigit(ch)) && (!Character.isLetter(ch)) && ch != '_' && ch != '-' && ch != '.'
					&& ch != ' ') {
				return false;
			}
		}
		return true;
	}

	static {
		reservedNames = new ArrayList();
		// Stored lowercase to match the lowercased name tested in isValidPlayerName.
		reservedNames.add("WHITE".toLowerCase());
		reservedNames.add("BLACK".toLowerCase());
		reservedNames.add("NULL".toLowerCase());
		reservedNames.add("SOUTH".toLowerCase());
		reservedNames.add("WEST".toLowerCase());
		reservedNames.add("NORTH".toLowerCase());
		reservedNames.add("EAST".toLowerCase());
		reservedNames.add("HOST".toLowerCase());
		reservedNames.add("ADMIN".toLowerCase());
		reservedNames.add("TD".toLowerCase());
		asciiEncoder = Charset.forName("US-ASCII").newEncoder();
	}
}
