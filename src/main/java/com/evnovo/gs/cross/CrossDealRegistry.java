package com.evnovo.gs.cross;

import com.evnovo.gs.obj.DealObj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

public final class CrossDealRegistry
{
	public List deals = new ArrayList();
	public int scoringMode = 2;
	
	/**
	 * Linear search. Returns the first deal with this cross_imp_id, or null.
	 */
	public final DealObj findDeal(long crossImpId)
	{
		DealObj ret = null;
		for(int i = 0; i < deals.size(); i++)
		{
			if(((DealObj)deals.get(i)).cross_imp_id == crossImpId)
			{
				ret = (DealObj)deals.get(i);
				break;
			}
		}
		return ret;
	}
	
	public final void setCrossDeals(long crossImpId, Vector results)
	{
		// Sorts results in place and stores that same vector. crossImpId must match a registered deal.
		Collections.sort(results, new ScoreComparator(this));
		DealObj deal = findDeal(crossImpId);
		deal.cross_deals = results;
	}
	
}
