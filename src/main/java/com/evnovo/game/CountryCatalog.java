/*
 * Holds country entries in a map that subclasses fill through loadEntries, and offers a copy
 * sorted by name plus a case-insensitive name-to-code lookup.
 */
package com.evnovo.game;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public abstract class CountryCatalog {

	public Map entries = new HashMap();

	public final Vector getSortedEntries() {
		Vector vector = new Vector();
		for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
			vector.add((CountryEntry) entry.getValue());
		}
		Collections.sort(vector, new EntryNameComparator(this));
		return vector;
	}

	public final String getCodeByName(String name) {
		// Returns the code of the first match in map iteration order, or null if none; a null name
		// throws.
		String code = null;
		for (Map.Entry setEntry : (Set<Map.Entry>) entries.entrySet()) {
			if (name.equalsIgnoreCase(((CountryEntry) setEntry.getValue()).name)) {
				code = ((CountryEntry) setEntry.getValue()).code;
				break;
			}
		}
		return code;
	}

	public abstract Map loadEntries();
}
