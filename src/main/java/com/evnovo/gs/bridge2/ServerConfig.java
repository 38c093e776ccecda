package com.evnovo.gs.bridge2;

public final class ServerConfig {

	public int version;
	public String address;
	public int kind;
	public String label;
	
}
