/*
 * Builds a Client for one of three endpoints, chosen by TYPE_PLAYERS, TYPE_SCORE or TYPE_BDB, all
 * sharing one passphrase string. The constructor is private, so createClient is the only way to
 * get an instance. Any other type value returns null.
 */
package com.evnovo.gs.bridge2;

import com.evnovo.g.common.Client;

public final class BridgeClientFactory extends Client {
	
	/**
	 * Plain static ints compared by value in createClient.
	 */
	public static int TYPE_PLAYERS = 0;
	public static int TYPE_SCORE = 1;
	public static int TYPE_BDB = 2;
	
	private BridgeClientFactory(String url, String passphrase) {
		super(url, passphrase);
	}

	public static Client createClient(int type) {
		String passphrase = "PASSPHRASE_PLACEHOLDER";
		
		Client client = null;

		if (type == TYPE_SCORE) {
			client = new BridgeClientFactory("http://app-server.example/bridge_score", passphrase);
		}
		
		if (type == TYPE_PLAYERS) {
			client = new BridgeClientFactory("http://app-server.example/players", passphrase);
		}

		
		
		if (type == TYPE_BDB) {
			client = new BridgeClientFactory("http://app-server.example/bridge_bdb", passphrase);
		}
		
		return client;
	}

}
