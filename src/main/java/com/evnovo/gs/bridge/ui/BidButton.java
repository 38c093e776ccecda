package com.evnovo.gs.bridge.ui;

import com.evnovo.gs.graphics.Graphics;
import com.evnovo.gs.graphics.Transform;
import com.evnovo.gs.graphics.FloatRect;

/**
 * Labelled rectangle; its bounds serve both for drawing and for hit testing, in panel coordinates.
 */
public final class BidButton
{
	private boolean enabled = true;

	float width;
	float height;
	public String label;
	public FloatRect bounds;

	public int textColor = 0xff000000;
	public int fontStyle = Graphics.ANCHOR_END;
	
	int currentColor;
	int enabledColor = 0xb1ffff00;
	int disabledColor = 0xa1aaaa00;
	
	public BidButton(String label, float buttonWidth, float buttonHeight)
	{
		this.label = label;
		width = buttonWidth;
		height = buttonHeight;
		
		currentColor = enabledColor;
		
		bounds = new FloatRect(0, 0, buttonWidth, buttonHeight);
	}
	
	/**
	 * Modifies the button bounds for hit testing.
	 * 
	 * @param x Left end of the button
	 * @param y Top end of the button
	 */
	public final void setPosition(float x, float y)
	{
		bounds.left = x;
		bounds.top = y;
		// Right and bottom are recomputed from the stored size, so moving never resizes the
		// button.
		bounds.right = bounds.left + width;
		bounds.bottom = bounds.top + height;
	}

	/**
	 * Resets the given transform to a translation and applies it
	 * to the button bounds.
	 * 
	 * @param xAxisOffset Translation along the X axis
	 * @param yAxisOffset Translation along the Y axis
	 * @param transform Transform to reset and apply
	 */
	public final void setTransform(float xAxisOffset, float yAxisOffset, Transform transform)
	{
		// The reset discards the transform's earlier state, so only this translation applies.
		transform.reset();
		transform.translate(xAxisOffset, yAxisOffset);
		
		Transform.transformRect(bounds, transform);
	}
	
	public final void draw(Graphics g)
	{
		// Corner radius is 20% of the height. For example, a height of 50 gives 10.
		float cornerRadiusX = height * 0.2f;
		float cornerRadiusY = height * 0.2f;
		
		// The caller's color is saved and restored after drawing.
		int oldColor = g.getColor();
		
		g.setColor(currentColor);
		g.fillRoundRect(bounds, cornerRadiusX, cornerRadiusY);

		// The label is drawn 10% in from the left, with its baseline 80% down.
		g.setTextSize(height * 0.5f);
		g.setColor(textColor);
		g.drawText("" + label, bounds.left + width * 0.1f, bounds.top + height * 0.8f);

		// Restore prev color
		g.setColor(oldColor);
	}
	
	/**
	 * Enables or disables the button. A disabled
	 * button ignores clicks and is drawn in a different color.
	 *
	 * @param value
	 */
	public final void setEnabled(boolean value)
	{
		enabled = value;
		
		if (value) // either on or off
		{
			currentColor = enabledColor;
		}
		else
		{
			currentColor = disabledColor;
		}
	}

	/**
	 * Callers need no separate enabled check, since a disabled button never contains a point.
	 */
	public final boolean contains(float x, float y)
	{
		if (!enabled) return false;
		
		return bounds.contains(x, y);
	}
}
