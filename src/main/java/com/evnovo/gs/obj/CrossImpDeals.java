/*
 * Serializable holder of a cross_imp_id and an untyped Vector, gs_list.
 */
package com.evnovo.gs.obj;

import java.io.Serializable;
import java.util.Vector;

public class CrossImpDeals implements Serializable {
	private static final long serialVersionUID = -3272202471425923063L;
	
    public long cross_imp_id;
	public Vector gs_list;
}
