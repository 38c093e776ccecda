/*
 * Tests SessionCache's five-minute expiry by reaching its private "entries" map through reflection
 * and ageing an entry's createdAt directly instead of waiting.
 */
package com.evnovo.game;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;

public class SessionCacheTest {

    private final SessionCache cache = new SessionCache();

    private Map entries() throws Exception {
        // Depends on the field being named exactly "entries"; renaming it makes these tests fail
        // with NoSuchFieldException.
        Field f = SessionCache.class.getDeclaredField("entries");
        f.setAccessible(true);
        return (Map) f.get(cache);
    }

    @Test
    public void freshEntryIsReturned() {
        cache.put("ann", "info");
        assertEquals("info", cache.get("ann"));
    }

    @Test
    public void entryOlderThanFiveMinutesExpiresAndIsDropped() throws Exception {
        cache.put("ann", "info");
        CacheEntry e = (CacheEntry) entries().get("ann");
        // Moves the timestamp back by 301000 ms (five minutes plus one second), just past the
        // limit; get must then return null and also remove the entry.
        e.createdAt -= 5 * 60 * 1000 + 1000;
        assertNull(cache.get("ann"));
        assertFalse(entries().containsKey("ann"));
    }

    @Test
    public void removedEntryIsGone() {
        cache.put("ann", "info");
        cache.remove("ann");
        assertNull(cache.get("ann"));
    }
}
