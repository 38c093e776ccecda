/*
 * Maps player names to values that expire five minutes after being put; expired entries are
 * removed when read.
 */
package com.evnovo.game;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class SessionCache {

	private Map entries;
	/**
	 * 1000 * 60 * 5 = 300000 ms; the l suffix makes the product long.
	 */
	private long ttlMillis = 1000 * 60 * 5l;

	public SessionCache() {
		entries = new HashMap();
	}

	public final void remove(String playerName) {
		entries.remove(playerName);
	}

	public final void put(String playerName, Object object) {
		entries.put(playerName, new CacheEntry(object, ttlMillis));
	}

	public final Object get(String playerName) {
		Object obj = null;
		CacheEntry entry = (CacheEntry) entries.get(playerName);
		if (entry != null) {
			long now = new Date().getTime();
			// An entry aged exactly 300000 ms is still returned.
			if (!((now - entry.createdAt) > entry.ttlMillis)) {
				obj = entry.value;
			} else {
				entries.remove(playerName);
			}
		}
		return obj;
	}
}
