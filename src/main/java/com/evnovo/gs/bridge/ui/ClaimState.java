/*
 * Public mutable record of a claim: whether the claimer defends, the tricks claimed, a claim count
 * and acceptances.
 */
package com.evnovo.gs.bridge.ui;

/**
 * The constructor leaves acceptances at zero; callers set it separately.
 */
public final class ClaimState {
	public boolean defender;
	public int claimedTricks;
	public int claimCount;
	public int acceptances;

	public ClaimState(
			final boolean defender,
			final int claimedTricks,
			final int claimCount) {
		this.defender = defender;
		this.claimedTricks = claimedTricks;
		this.claimCount = claimCount;
	}
}
