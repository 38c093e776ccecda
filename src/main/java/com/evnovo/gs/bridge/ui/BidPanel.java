/*
 * Lays out and hit-tests the bridge bidding keypad: a strain row on top, seven level buttons below
 * it and a PASS/DBL/RDBL row. applyHistory reads the call history to enable double, redouble and
 * the still-legal levels. handleClick then turns a level click into strain button states, and a
 * strain click into selectedCall as level * 5 + strain. draw and handleClick both shift by the
 * panel origin, so hit testing uses the same panel-local space the buttons are laid out in.
 * Nothing is drawn or accepted until setEnabled(true).
 */
package com.evnovo.gs.bridge.ui;

import com.evnovo.gs.bridge.room.GamePlay;
import com.evnovo.gs.bridge.BridgeConstants;
import com.evnovo.gs.graphics.Graphics;
import com.evnovo.gs.graphics.FloatRect;

/**
 * Bridge bidding dashboard.
 *
 */
public final class BidPanel
{
	public float originX;
	public float originY;
	
	float height;
	float width;
	
	/**
	 * Level index (0 for level one) and strain 0-4 of the last bid. applyHistory sets them and
	 * handleClick compares them against the clicked level; they are -1 until a history is applied.
	 */
	private int lastLevel = -1;
	private int lastStrain = -1;
	
	private boolean enabled = false;
	
	BidButton doubleButton;

	FloatRect bounds;
	
	BidButton[] levelButtons;
	BidButton passButton;
	
	BidButton redoubleButton;
	
	// Provides combined level and strain values
	public int selectedCall = -1;
	
	// There is no corresponding field for strain
	// since it is implied by the buttons themselves
	int selectedLevel = -1;
	
	BidButton[] strainButtons;

	public BidPanel(float x, float y, float width, float height)
	{
		this.width = width;
		this.height = height;
		originX = x; originY = y;
		
		// The background starts 30% of the height above the origin, so it reaches above the top
		// button row at y = 0.
		float overhang = 0.3f * height;
		float top = -overhang;
		bounds = new FloatRect(0, top, width, overhang + height);
		
		// Buttons are 14% of the panel width and 80% as tall: for a width of 500 that gives 70 by
		// 56, so the seven level buttons span 490.
		float buttonWidth = 0.14f * width;
		float buttonHeight = buttonWidth * 0.8f;
		
		levelButtons = new BidButton[7];
		float left = 0;
		for (int i = 0; i < levelButtons.length; ++i)
		{
			// Button i is labelled i + 1, so index 0 is level one; handleClick uses the index as
			// the level in selectedCall.
			levelButtons[i] = new BidButton(String.valueOf(i + 1), buttonWidth, buttonHeight);
			levelButtons[i].setPosition(left, buttonHeight);
			left += buttonWidth;
		}
		
		strainButtons = new BidButton[5];
		float strainLeft = 0;
		for (int i = 0; i < strainButtons.length; ++i)
		{
			strainButtons[i] = new BidButton(BridgeConstants.suitLetter(i), buttonWidth, buttonHeight);
			strainButtons[i].setPosition(strainLeft, 0);
			strainLeft += buttonWidth;
		}
		
		left = 0;
		// PASS, DBL and RDBL are double width and sit end to end on the third row, each starting
		// at the previous button's right edge.
		float thirdRowTop = buttonHeight * 2;
		float wideButtonWidth = buttonWidth * 2;
		passButton = new BidButton("PASS", wideButtonWidth, buttonHeight);
		passButton.setPosition(left, thirdRowTop);
		
		left = passButton.bounds.right;
		doubleButton = new BidButton("DBL", wideButtonWidth, buttonHeight);
		doubleButton.setPosition(left, thirdRowTop);

		left = doubleButton.bounds.right;
		redoubleButton = new BidButton("RDBL", wideButtonWidth, buttonHeight);
		redoubleButton.setPosition(left, thirdRowTop);

		// Doubling stays unavailable until applyHistory finds a bid to double.
		doubleButton.setEnabled(false);
		redoubleButton.setEnabled(false);
	}

	public final void draw(Graphics g)
	{
		if (!enabled) return;
		
		g.translate(originX, originY);
		
		g.setColor(0xf1103e1c); // dark green
		
		float cornerRadiusX = width * 0.02f;
		float cornerRadiusY = width * 0.02f;
		
		g.fillRoundRect(bounds, cornerRadiusX, cornerRadiusY);
		
		passButton.draw(g);
		doubleButton.draw(g);
		redoubleButton.draw(g);
		
		for (int i = 0; i < levelButtons.length; ++i)
		{
			levelButtons[i].draw(g);
		}
		
		// Strain buttons are drawn only once a level has been picked, matching handleClick, which
		// only tests them then.
		if (selectedLevel >= 0 && selectedLevel <= 7)
		for (int i = 0; i < strainButtons.length; ++i)
		{
			strainButtons[i].draw(g);
		}
		
		// Undo the origin shift so later drawing is unaffected.
		g.translate(-originX, -originY);
	}

	public final void setEnabled(boolean value)
	{
		// Enabling or disabling drops any pending level or call, so the next turn starts with no
		// selection.
		selectedCall = -1;
		selectedLevel = -1;
		enabled = value;
	}

	/**
	 * Considers local bid history to determine which values of
	 * the keyboard are enabled.
	 */
	public final void applyHistory(byte[] history)
	{
		if (history == null)
                {
                    // Reset the panel
                    lastLevel = -1;
                    lastStrain = -1;
                    
                    selectedCall = -1;
                    selectedLevel = -1;
                    
                    for (int i = 0; i < levelButtons.length; ++i)
                    {
                            levelButtons[i].setEnabled(true);
                    }
                    
                    for (int i = 0; i < strainButtons.length; ++i)
                    {
                            strainButtons[i].setEnabled(true);
                    }       
                        
                    passButton.setEnabled(true);
                    doubleButton.setEnabled(false);
                    redoubleButton.setEnabled(false);
                    return;
                }
		
		byte lastCall = -1;
		
		// The parity of the last index marks the last caller's side. For a history [b, PASS,
		// PASS], where b is a bid, the parity is 0: index 2 is a pass and skipped, index 1 is the
		// other side's pass and skipped, and index 0 gives lastCall = b.
		int evenOrdinal = (history.length - 1) % 2;
		
		for (int i = history.length - 1; i >= 0; --i)
		{
			// Take the latest non-pass call of the last caller's side,
			// stopping at a non-pass call of the other side
                    
			if ((i % 2) == evenOrdinal)
                        {
                            if (history[i] == BridgeConstants.PASS)
                            {
                                continue;
                            }
			    
                            lastCall = history[i];
                            break;
                        }
			else
                        {
                            if (history[i] == BridgeConstants.PASS)
                            {
                                continue;
                            }
                            break;
                        }
		}
		
		// Double can be invoked on everything except PASS and DOUBLE
		// and REDOUBLE calls
		if (lastCall >= 0 && lastCall < 35)
		{
			doubleButton.setEnabled(true);
		}
		else
		{
			doubleButton.setEnabled(false);
		}
		
		// Redouble can only be invoked on a simple DOUBLE bid
		if (lastCall == BridgeConstants.DOUBLE)
		{
			redoubleButton.setEnabled(true);
		}
		else
		{
			redoubleButton.setEnabled(false);
		}
		
		// Calculate the next available level
		int lastBid = GamePlay.lastBid(history);
		// A bid value splits into level index and strain: for example 14 gives level index 2
		// (level three) and strain 4 (no-trump).
		lastLevel = lastBid / 5;
		lastStrain = lastBid % 5;
		
		// Levels below the last bid's level are disabled; this method re-enables level buttons
		// only when the history is null.
		for (int i = 0; i < levelButtons.length; ++i)
		{
			if (i < lastLevel)
			{
				levelButtons[i].setEnabled(false);
			}
		}
		
		if (lastStrain == 4) // last bid was no-trump, so its level is used up
		{
			levelButtons[lastLevel].setEnabled(false);
		}
	}

	public final boolean isEnabled()
	{
		return enabled;
	}

	/**
	 * Consumes a mouse click event.
	 * 
	 * @param x Screen-space X of the mouse click
	 * @param y Screen-space Y of the mouse click
	 * 
	 * @return true if the click hit an enabled button,
	 * 			false otherwise.
	 */
	public final boolean handleClick(float x, float y)
	{
		if (!enabled) return false;
		
		// Buttons are tested in the order PASS, DBL, RDBL, levels, strains. A disabled button's
		// contains returns false, so the click falls through to the next test.
		boolean handled = false;
		
		// Coordinates relative to the panel origin
		float elementX = x - originX;
		float elementY = y - originY;

		if (passButton.contains(elementX, elementY))
		{
			selectedCall = BridgeConstants.PASS;
			handled = true;
		}
		else
		{
			if (doubleButton.contains(elementX, elementY))
			{
				selectedCall = BridgeConstants.DOUBLE;
				handled = true;
			}
			else
			{
				if (redoubleButton.contains(elementX, elementY))
				{
					selectedCall = BridgeConstants.REDOUBLE;
					handled = true;
				}
				else
				{
					for (int i = 0; i < levelButtons.length; ++i)
					{
						if (levelButtons[i].contains(elementX, elementY))
						{
							// A level click only records the level and sets up the strain buttons;
							// selectedCall stays unchanged until a strain is clicked.
							selectedLevel = i;
					
							// At the last bid's level only higher strains remain: with lastLevel 2
							// and lastStrain 1, strains 0 and 1 are disabled and 2 to 4 are
							// enabled.
							if (lastLevel == selectedLevel)
							{
								for (int j = 0; j < strainButtons.length; ++j)
								{
									if (j <= lastStrain)
									{
										strainButtons[j].setEnabled(false);
									}
									else
									{
										strainButtons[j].setEnabled(true);
									}
								}
							}
							
							// A level below the last bid's level leaves no strain to choose.
							if (lastLevel > selectedLevel)
							{
								for (int j = 0; j < strainButtons.length; ++j)
								{
									strainButtons[j].setEnabled(false);
								}
							}
							
							if (lastLevel < selectedLevel)
							{
								// Re-enable all buttons
								for (int j = 0; j < strainButtons.length; ++j)
								{
									strainButtons[j].setEnabled(true);
								}
								
								return true;
							}

							return true;
						}
					}
					
					if (selectedLevel >= 0 && selectedLevel <= 7)
					for (int j = 0; j < strainButtons.length; ++j)
					{
						if (strainButtons[j].contains(elementX, elementY))
						{
							// Combines level index and strain: level index 2 with strain 4 gives
							// 14, the same encoding applyHistory splits with / 5 and % 5.
							selectedCall = j + selectedLevel * 5;
							handled = true;
							break;
						}
					}
				}
			}
		}
		
		return handled;
	}
}
