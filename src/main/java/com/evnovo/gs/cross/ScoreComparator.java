/*
 * Sorts DealObj results for CrossDealRegistry by one signed score, taken from whichever side
 * scored more.
 */
package com.evnovo.gs.cross;

import com.evnovo.gs.obj.DealObj;

import java.util.Comparator;

// orders cross deals by score according to the registry's scoring mode
final class ScoreComparator implements Comparator
{
	final CrossDealRegistry registry;
	ScoreComparator(CrossDealRegistry reg)
	{
		registry = reg;
	}
	@Override
	public final int compare(Object o1, Object o2)
	{
		DealObj deal1 = (DealObj)o1;
		DealObj deal2 = (DealObj)o2;

		long score1 = 0, score2 = 0;
		// Modes 0 and 2: NS 420 gives 420, EW 620 gives -620, so EW results come first; modes 1
		// and 3 flip signs, and other modes compare all equal.
		if(registry.scoringMode == 2 ||
			registry.scoringMode == 0)
		{
			score1 = (deal1.ns_score > deal1.ew_score) ? deal1.ns_score : -deal1.ew_score;
			score2 = (deal2.ns_score > deal2.ew_score) ? deal2.ns_score : -deal2.ew_score;
		}
		if(registry.scoringMode == 3 ||
			registry.scoringMode == 1)
		{
			score1 = (deal1.ns_score > deal1.ew_score) ? -deal1.ns_score : deal1.ew_score;
			score2 = (deal2.ns_score > deal2.ew_score) ? -deal2.ns_score : deal2.ew_score;
		}

		return (int)(score1 - score2);
	}
}
