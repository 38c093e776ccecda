package com.evnovo.gs.bridge.ui;

import com.evnovo.g.common.PlayerInfo;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Holds one seat's avatar, name and info; AvatarImageListener fills the avatar.
 */
public final class PlayerAvatarPanel extends JPanel {
	int seat;
	ImageIcon avatar;
	String playerName;
	PlayerInfo info;
}
