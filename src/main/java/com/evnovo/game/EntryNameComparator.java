/*
 * Orders CountryEntry objects by name with case-sensitive String.compareTo, so "Z" sorts before
 * "a".
 */
package com.evnovo.game;

import java.util.Comparator;

final class EntryNameComparator implements Comparator {
	final CountryCatalog catalog;

	EntryNameComparator(CountryCatalog catalog) {
		this.catalog = catalog;
	}

	@Override
	public final int compare(Object a, Object b) {
		CountryEntry entryA = (CountryEntry) a;
		CountryEntry entryB = (CountryEntry) b;
		return entryA.name.compareTo(entryB.name);
	}
}
