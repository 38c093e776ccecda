/*
 * Serializable description of one remote call: method name, argument values and declared parameter
 * types.
 */
package com.evnovo.gs;

import java.io.Serializable;

public class MethodInvoke implements Serializable {

	private static final long serialVersionUID = -1612975012306612861L;
	
	public String method_name;
	
	public Object[] params;
	
	public Class[] param_types;
	
}
