/*
 * Plain data holder: every field is a public string that starts null until the parser sets it.
 */
package com.evnovo.apps;

/**
 * One entry of the apps catalog, as read by AppListParser.
 */
public final class AppInfo {
	public String name;
	public String logo;
	public String version;
	public String requiredOs;
	public String size;
	public String url;
	public String marketUrl;
	public String apk;
	public String description;
}
