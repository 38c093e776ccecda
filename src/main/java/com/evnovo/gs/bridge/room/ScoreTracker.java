/*
 * Holds the NS and EW totals and the change from the last board, set together by setScores and
 * cleared by reset, and formats them for display.
 */
package com.evnovo.gs.bridge.room;

public final class ScoreTracker {

	final BridgeGame game;

	private double nsScore;
	private double ewScore;
	private double nsLastImps;
	private double ewLastImps;
	
	public ScoreTracker(BridgeGame game) {
		this.game = game;
		nsScore = 0;
		ewScore = 0;
		nsLastImps = 0;
		ewLastImps = 0;
	}
	
	public final void reset() {
		nsScore = 0;
		ewScore = 0;
		nsLastImps = 0;
		ewLastImps = 0;
	}
	
	public final void setScores(double nsScore, double ewScore, double nsLastImps,
			double ewLastImps) {
		this.nsScore = nsScore;
		this.ewScore = ewScore;
		this.nsLastImps = nsLastImps;
		this.ewLastImps = ewLastImps;
	}
	
	/**
	 * Appends the last change with an explicit sign and omits it when zero. For example, nsScore
	 * 12.0 with nsLastImps 3.0 gives "12.0 (+3.0)", -2.0 gives "12.0 (-2.0)", and 0 gives "12.0".
	 */
	public final String formatNsScore() {
		String score = String.valueOf(nsScore);
		if (nsLastImps > 0) {
			score += " (+" + nsLastImps + ")";
		}
		if (nsLastImps < 0) {
			score += " (" + nsLastImps + ")";
		}
		
		return score;
	}
	
	/**
	 * Same layout as formatNsScore, using the EW values.
	 */
	public final String formatEwScore() {
		String score = String.valueOf(ewScore);
		if (ewLastImps > 0) {
			score += " (+" + ewLastImps + ")";
		}
		if (ewLastImps < 0) {
			score += " (" + ewLastImps + ")";
		}
		
		return score;
	}
	
}
