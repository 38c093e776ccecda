/*
 * A plain holder of server host, port, minimum version and update URL.
 */
package com.evnovo.gs.bridge2;

public final class ServerConfig {

	public int minVersion;
	public String server;
	public int port;
	public String updateUrl;
	
}
