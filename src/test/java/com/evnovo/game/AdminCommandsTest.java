/*
 * Checks AdminCommands.isCommandAllowed against the static GameController.playerRole for four role
 * values, from 0 with no commands to 10 with every known one.
 */
package com.evnovo.game;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

public class AdminCommandsTest {

    @After
    public void tearDown() {
        // playerRole is static and keeps its value between tests, so it is put back to 0 after
        // each one.
        GameController.playerRole = 0;
    }

    @Test
    public void adminHasAdminAndBaseCommandsButNotRoleChange() {
        GameController.playerRole = 7;
        // Role 7 is allowed both an admin command and a base command, but not CHANGE_ROLE.
        assertTrue(AdminCommands.isCommandAllowed("HTML_MESSAGE"));
        assertTrue(AdminCommands.isCommandAllowed("CHANGE_PLAYER_TABLE"));
        assertFalse(AdminCommands.isCommandAllowed("CHANGE_ROLE"));
    }

    @Test
    public void moderatorHasEveryCommand() {
        GameController.playerRole = 10;
        assertTrue(AdminCommands.isCommandAllowed("CHANGE_ROLE"));
        assertTrue(AdminCommands.isCommandAllowed("BAN_PLAYER"));
        // Even role 10 gets false for a command name that does not exist.
        assertFalse(AdminCommands.isCommandAllowed("NO_SUCH"));
    }

    @Test
    public void baseRoleHasOnlyBaseCommands() {
        GameController.playerRole = 3;
        assertTrue(AdminCommands.isCommandAllowed("CREATE_TOURMANEMENT"));
        assertFalse(AdminCommands.isCommandAllowed("HTML_MESSAGE"));
    }

    @Test
    public void plainPlayerHasNoCommand() {
        GameController.playerRole = 0;
        assertFalse(AdminCommands.isCommandAllowed("CHANGE_PLAYER_TABLE"));
        assertFalse(AdminCommands.isCommandAllowed("HTML_MESSAGE"));
    }
}
