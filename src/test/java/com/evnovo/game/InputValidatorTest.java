/*
 * Pins the length, first-character and character-set rules of each InputValidator check. Each test
 * names the form field it guards and probes the limits on both sides.
 */
package com.evnovo.game;

import static org.junit.Assert.*;

import org.junit.Test;

public class InputValidatorTest {

    private static String chars(int n) {
        // Gives n letters, so a length limit can be tested exactly at its bound and one past it.
        return "a".repeat(n);
    }

    @Test
    public void aliasAcceptsTrimmedAsciiNameWithAllowedChars() {
        // Surrounding spaces are trimmed before the length check. Letters, a digit, underscore,
        // dot, dash and an inner space are all accepted.
        assertTrue(InputValidator.isValidPlayerName("  Ann_1.b-c d  "));
        assertTrue(InputValidator.isValidPlayerName(chars(3)));
        assertTrue(InputValidator.isValidPlayerName(chars(20)));
    }

    @Test
    public void aliasRejectsBadLength() {
        // " ab " trims to 2 characters, one short of the minimum of 3.
        assertFalse(InputValidator.isValidPlayerName(" ab "));
        assertFalse(InputValidator.isValidPlayerName(chars(21)));
    }

    @Test
    public void aliasRejectsNonLetterStartAndForbiddenChars() {
        assertFalse(InputValidator.isValidPlayerName("1ann"));
        assertFalse(InputValidator.isValidPlayerName("ann@home"));
    }

    @Test
    public void aliasRejectsNonAscii() {
        assertFalse(InputValidator.isValidPlayerName("J\u00fcrgen"));
    }

    @Test
    public void aliasRejectsReservedWordInAnyCase() {
        // Reserved words are matched case-insensitively against the whole alias, so "Hostess"
        // still passes.
        assertFalse(InputValidator.isValidPlayerName("Host"));
        assertFalse(InputValidator.isValidPlayerName("nOrTh"));
        assertTrue(InputValidator.isValidPlayerName("Hostess"));
    }

    @Test
    public void passwordNeedsThreeToTwentyCharsAfterTrim() {
        assertTrue(InputValidator.isValidShortName("abc"));
        assertTrue(InputValidator.isValidShortName(chars(20)));
        // Trimmed to "ab", two characters, so it is refused although it is six long untrimmed.
        assertFalse(InputValidator.isValidShortName("  ab  "));
        assertFalse(InputValidator.isValidShortName(chars(21)));
    }

    @Test
    public void nameAcceptsEmptyOrLetterFirstUpToFifty() {
        // A blank name is accepted, and non-ASCII letters are allowed here, unlike in the alias.
        assertTrue(InputValidator.isValidTitle("   "));
        assertTrue(InputValidator.isValidTitle("J\u00fcrgen Lee-Smith"));
        assertTrue(InputValidator.isValidTitle(chars(50)));
    }

    @Test
    public void nameRejectsTooLongDigitFirstOrForbiddenChars() {
        assertFalse(InputValidator.isValidTitle(chars(51)));
        assertFalse(InputValidator.isValidTitle("2 Ann"));
        assertFalse(InputValidator.isValidTitle("Ann<b>"));
    }

    @Test
    public void countryNeedsTwoToHundredChars() {
        assertTrue(InputValidator.isValidDescription("UK"));
        // Refused even though its untrimmed length of 3 lies within the 2 to 100 range.
        assertFalse(InputValidator.isValidDescription(" U "));
        assertFalse(InputValidator.isValidDescription(chars(101)));
    }

    @Test
    public void mailNeedsTwoToHundredChars() {
        assertTrue(InputValidator.isValidComment("a@b.cc"));
        assertTrue(InputValidator.isValidComment(chars(100)));
        assertFalse(InputValidator.isValidComment("a"));
        assertFalse(InputValidator.isValidComment(chars(101)));
    }

    @Test
    public void levelMayBeEmptyUpToTwenty() {
        // Unlike the other checks, the empty string passes.
        assertTrue(InputValidator.isValidTag(""));
        assertTrue(InputValidator.isValidTag(chars(20)));
        assertFalse(InputValidator.isValidTag(chars(21)));
    }

    @Test
    public void profileTextUpTo256() {
        // 256 is the longest text accepted.
        assertTrue(InputValidator.isValidText(chars(256)));
        assertFalse(InputValidator.isValidText(chars(257)));
    }

    @Test
    public void asciiCheck() {
        assertTrue(InputValidator.isAsciiOnly("plain text 1"));
        assertFalse(InputValidator.isAsciiOnly("caf\u00e9"));
    }
}
