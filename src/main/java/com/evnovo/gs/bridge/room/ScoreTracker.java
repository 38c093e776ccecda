package com.evnovo.gs.bridge.room;

public final class ScoreTracker {

	final BridgeGame game;

	private double nsScore;
	private double ewScore;
	private double nsBonus;
	private double ewBonus;
	
	public ScoreTracker(BridgeGame game) {
		this.game = game;
		nsScore = 0;
		ewScore = 0;
		nsBonus = 0;
		ewBonus = 0;
	}
	
	public final void reset() {
		nsScore = 0;
		ewScore = 0;
		nsBonus = 0;
		ewBonus = 0;
	}
	
	public final void setScores(double nsScore, double ewScore, double nsBonus,
			double ewBonus) {
		this.nsScore = nsScore;
		this.ewScore = ewScore;
		this.nsBonus = nsBonus;
		this.ewBonus = ewBonus;
	}
	
	public final String formatNsScore() {
		String score = String.valueOf(nsScore);
		if (nsBonus > 0) {
			score += " (+" + nsBonus + ")";
		}
		if (nsBonus < 0) {
			score += " (" + nsBonus + ")";
		}
		
		return score;
	}
	
	public final String formatEwScore() {
		String score = String.valueOf(ewScore);
		if (ewBonus > 0) {
			score += " (+" + ewBonus + ")";
		}
		if (ewBonus < 0) {
			score += " (" + ewBonus + ")";
		}
		
		return score;
	}
	
}
