package com.evnovo.gs.bridge.ui;

import com.evnovo.g.common.PlayerInfo;

import java.awt.Graphics;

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

	/**
	 * Paints the avatar, a square 40% of the panel's width, with the name below it.
	 */
	@Override
	protected final void paintComponent(final Graphics g) {
		super.paintComponent(g);
		final int size = (int) (getPreferredSize().width * 0.4f);
		if (avatar != null) {
			g.drawImage(avatar.getImage(), 10, 10, size, size, this);
		}
		if (playerName != null) {
			g.drawString(playerName, 10, size + 30);
		}
	}
}
