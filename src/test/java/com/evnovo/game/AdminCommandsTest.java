package com.evnovo.game;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

public class AdminCommandsTest {

    @After
    public void tearDown() {
        GameController.instanceCount = 0;
    }

    @Test
    public void adminHasAdminAndBaseCommandsButNotRoleChange() {
        GameController.instanceCount = 7;
        assertTrue(AdminCommands.isCommandAllowed("HTML_MESSAGE"));
        assertTrue(AdminCommands.isCommandAllowed("CHANGE_PLAYER_TABLE"));
        assertFalse(AdminCommands.isCommandAllowed("CHANGE_ROLE"));
    }

    @Test
    public void moderatorHasEveryCommand() {
        GameController.instanceCount = 10;
        assertTrue(AdminCommands.isCommandAllowed("CHANGE_ROLE"));
        assertTrue(AdminCommands.isCommandAllowed("BAN_PLAYER"));
        assertFalse(AdminCommands.isCommandAllowed("NO_SUCH"));
    }

    @Test
    public void baseRoleHasOnlyBaseCommands() {
        GameController.instanceCount = 3;
        assertTrue(AdminCommands.isCommandAllowed("CREATE_TOURMANEMENT"));
        assertFalse(AdminCommands.isCommandAllowed("HTML_MESSAGE"));
    }

    @Test
    public void plainPlayerHasNoCommand() {
        GameController.instanceCount = 0;
        assertFalse(AdminCommands.isCommandAllowed("CHANGE_PLAYER_TABLE"));
        assertFalse(AdminCommands.isCommandAllowed("HTML_MESSAGE"));
    }
}
