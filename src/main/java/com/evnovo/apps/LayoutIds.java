package com.evnovo.apps;

public final class LayoutIds {	
	public static final int activity_apps = 0x7f030000;
	public static final int activity_details = 0x7f030002;
}
