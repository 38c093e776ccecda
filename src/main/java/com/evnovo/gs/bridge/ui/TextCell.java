/*
 * Holds a text cell's title and subtitle, its size and origin-anchored bounds, and normal, hover
 * and pressed colors, with a hovered flag that starts false.
 */
package com.evnovo.gs.bridge.ui;

import com.evnovo.gs.graphics.FloatRect;

public final class TextCell
{
	float height;
	public FloatRect bounds;
	float width;
	
	int normalColor = 0xff102e4c;
	int hoverColor = 0xf1336699;
	int pressedColor = 0xf1a1a100;
	public String text;
	boolean hovered = false;
	public String subtitle;
	
	public TextCell(String message, float dialogWidth, float dialogHeight)
	{
		text = message;
		width = dialogWidth;
		height = dialogHeight;
		
		bounds = new FloatRect(0, 0, width, height);
	}
	
}
