package com.evnovo.gs.bridge.ui;

/**
 * The constructor leaves tricks at zero; callers set it separately.
 */
public final class ScoreSummary {
	public boolean vulnerable;
	public int level;
	public int ewImps;
	public int tricks;

	public ScoreSummary(
			final boolean vulnerable,
			final int level,
			final int ew_imp) {
		this.vulnerable = vulnerable;
		this.level = level;
		this.ewImps = ew_imp;
	}
}
