/*
 * Five fields for one country; toString returns only the name.
 */
package com.evnovo.game;

public final class CountryEntry {
	public String code;
	public String alpha3;
	public String name;
	public String dialCode;
	public String currency;

	@Override
	public final String toString() {
		return name;
	}
}
