/*
 * Draws the bidding history as a four-column grid, one column per seat, under a header row of seat
 * labels. setCalls supplies the call array and a starting cell offset. draw lays each call out
 * left to right and wraps to a new row every four cells. currentCall, when set, is drawn in the
 * cell after the last call. Player ids from the game replace the default seat letters when
 * available.
 */
package com.evnovo.gs.bridge.ui;

import com.evnovo.gs.bridge.room.BridgeGame;
import com.evnovo.gs.bridge.BridgeConstants;
import com.evnovo.gs.graphics.Graphics;
import com.evnovo.gs.graphics.Line;
import com.evnovo.gs.graphics.Point;

public final class BiddingTable
{
        /**
         * The constructor replaces this initial value with four times the width.
         */
        float    originX = 500.0f;
        Line     bottomRule;
        float    columnWidth;
        Line     firstRule;
        private byte[] calls;
        private int    startOffset;
        BridgeGame     game;
        float    originY = 0;
        float    rowHeight;
        private String[] seatNames = { "S", "W", "N", "E" };
        Line     secondRule;
        Line     thirdRule;
        Line     topRule;
        public String currentCall;
        
        public BiddingTable(BridgeGame game, float width, float cellHeight)
        {
                this.game = game;
                originX = width * 4.0f;
                // Rows are 7% of the cell height; the header text baseline sits at one row height
                // and the first call row at two.
                rowHeight = cellHeight * 0.07f;
                
                // Horizontal lines
                float y = rowHeight;
                // A single horizontal rule one row down separates the seat labels from the calls.
                Point p0 = new Point(0, y);
                Point p1 = new Point(width, y);
                topRule = new Line(p0, p1);
                
                // Vertical lines
                columnWidth = width * 0.25f;
                // Columns are a quarter of the width. Three vertical rules at one, two and three
                // quarters separate the four seats and run the full cell height.
                float x = columnWidth;
                p0 = new Point(x, 0);
                p1 = new Point(x, cellHeight);
                firstRule = new Line(p0, p1);
                x += columnWidth;
                p0 = new Point(x, 0);
                p1 = new Point(x, cellHeight);
                secondRule = new Line(p0, p1);
                x += columnWidth;
                p0 = new Point(x, 0);
                p1 = new Point(x, cellHeight);
                thirdRule = new Line(p0, p1);
        }

        private String seatLabel(int seat)
        {
            int maxSeatNameLength = 5;
            String label = seatNames[seat];
            
            // The label falls back to the seat letter when there are no player ids or the id for
            // that seat is null. Otherwise the id is cut to at most five characters, so
            // player12345 becomes playe.
            if (game.getPlayerIds() != null)
            {
                String[] names = game.getPlayerIds();
                if (names[seat] != null)
                {
                    int length = names[seat].length() < maxSeatNameLength ? names[seat].length() : maxSeatNameLength;
                    label = names[seat].substring(0, length);
                }
            }

            return label;
        }
        
        public final void draw(Graphics g)
        {
                // Both horizontal and vertical rulings
                g.translate(originX, originY);
                
                g.drawLine(topRule);                            
                g.drawLine(firstRule);
                g.drawLine(secondRule);
                g.drawLine(thirdRule);
                
                // The player names
                String seat0Name = seatLabel(0);
                String seat1Name = seatLabel(1);
                String seat2Name = seatLabel(2);
                String seat3Name = seatLabel(3);                
                
                // Header labels start half a column into each column, in seat order 0 to 3.
                float x = columnWidth * 0.5f;
                float y = rowHeight;
                
                g.drawTextAligned(seat0Name, x, y, Graphics.ANCHOR_START);
                x += columnWidth;
                g.drawTextAligned(seat1Name, x, y, Graphics.ANCHOR_START);
                x += columnWidth;
                g.drawTextAligned(seat2Name, x, y, Graphics.ANCHOR_START);
                x += columnWidth;
                g.drawTextAligned(seat3Name, x, y, Graphics.ANCHOR_START);
                
                // The bids
                if (calls != null)
                {
                        for (int i = 0; i < calls.length; ++i)
                        {
                                byte call = calls[i];
                                String callName = BridgeConstants.bidNameWithSuit(call);
                                
                                // startOffset shifts the first call into its caller's column: with
                                // startOffset 1, the call at i = 4 lands in cell 5, which is
                                // column 1, row 1, so y = 3 × rowHeight.
                                int columnIndex = (startOffset + i) % 4;
                                int rowIndex = (startOffset + i) / 4;
                                
                                float centralizeTextOffset = 0.5f * columnWidth;
                                x = columnIndex * columnWidth + centralizeTextOffset;
                                y = rowIndex * rowHeight + 2 * rowHeight;
                                
                                // Diamond and heart bids (strain 1 or 2) are drawn in red; every
                                // other call is light gray.
                                if (call >= BridgeConstants.PASS || (call % 5 != 1 && call % 5 != 2))
                                        g.setColor(0xffc1c1c1); // light gray
                                else
                                        g.setColor(0xffff0000); // red
                                
                                g.drawTextAligned(callName, x, y, Graphics.ANCHOR_START);
                                // Resetting to black after each call means currentCall and any
                                // later drawing are black rather than red or gray.
                                g.setColor(0xff000000); // reset the color
                        }               
                }
                
                if (currentCall != null)
                {
                        // The pending call goes in the cell right after the last stored call; with
                        // no calls it takes cell startOffset.
                        int length = calls == null ? 0 : calls.length;
                        int columnIndex = (startOffset + length) % 4;
                        int rowIndex = (length + startOffset) / 4;
                        
                        float centralizeTextOffset = 0.5f * columnWidth;
                        x = columnIndex * columnWidth + centralizeTextOffset;
                        y = rowIndex * rowHeight + 2 * rowHeight;
                        
                        g.drawTextAligned(currentCall, x, y, Graphics.ANCHOR_START);
                }
                
                // Restore graphics origin
                g.translate(-originX, -originY);             
        }
        
        public final void setCalls(byte[] calls, int startOffset)
        {
                // The array is kept by reference, so later changes the caller makes to it show up
                // on the next draw.
                this.calls = calls;
                this.startOffset = startOffset;
        }
}
