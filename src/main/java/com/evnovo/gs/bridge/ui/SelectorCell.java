/*
 * Holds a selector cell's size, origin-anchored bounds, owning TableView and color and state
 * fields; selectedColor starts equal to normalColor, and nothing shown here changes them.
 */
package com.evnovo.gs.bridge.ui;

import com.evnovo.gs.graphics.FloatRect;

public final class SelectorCell
{
	float height;
	TableView owner;
	public FloatRect bounds;
	float width;
	
	int normalColor = 0xa1ffff00;
	int hoverColor = 0xa1aaaa00;
	
	private boolean enabled = true;
	
	private boolean selected = false;
	
	int selectedColor = normalColor;
	
	public SelectorCell(TableView panel, float dialogWidth, float dialogHeight)
	{
		owner = panel;
		width = dialogWidth;
		height = dialogHeight;
		bounds = new FloatRect(0, 0, width, height);
	}
}
