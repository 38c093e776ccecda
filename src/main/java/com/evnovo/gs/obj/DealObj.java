/*
 * Serializable per-deal record: ids, raw gs_data bytes, an untyped cross_deals list, NS and EW
 * scores and IMPs, and a result string.
 */
package com.evnovo.gs.obj;

import java.io.Serializable;
import java.util.List;

public class DealObj implements Serializable {
	private static final long serialVersionUID = -7416241691677054984L;
	
    public long cross_imp_id;
	/**
	 * cplayer starts at -1 rather than 0, and cross_deals starts as null, not an empty list.
	 */
	public long cplayer = -1;
	public byte[] gs_data;
	
	public long gs_id;

	public List cross_deals = null;

	public long ns_score;
	public long ew_score;
	public double ns_imps;
	public double ew_imps;

	public String result;
}
