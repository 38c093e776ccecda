/*
 * Stores a cached value with its time-to-live and creation time in epoch milliseconds.
 */
package com.evnovo.game;

import java.util.Date;

public final class CacheEntry {

	Object value;
	long ttlMillis;
	long createdAt;

	public CacheEntry(Object object, long ttl) {
		value = object;
		ttlMillis = ttl;
		createdAt = new Date().getTime();
	}
}
