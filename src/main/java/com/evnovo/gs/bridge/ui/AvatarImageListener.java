/*
 * Stores each loaded image as the panel's avatar icon and repaints the panel, so that
 * paintComponent draws the new avatar.
 */
package com.evnovo.gs.bridge.ui;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import com.evnovo.imagecache.ImageCallback;

final class AvatarImageListener implements ImageCallback {
	final PlayerAvatarPanel panel;

	AvatarImageListener(final PlayerAvatarPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onImageLoaded(final BufferedImage image) {
		this.panel.avatar = new ImageIcon(image);
		this.panel.repaint();
	}
}
