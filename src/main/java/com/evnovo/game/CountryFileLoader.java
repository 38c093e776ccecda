/*
 * Reads the classpath resource assets/data/country_iso.txt line by line, turns each five-field
 * pipe-separated line into a CountryEntry keyed by its code, and returns the inherited entries
 * map.
 */
package com.evnovo.game;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

public final class CountryFileLoader extends CountryCatalog {

	@Override
	public final Map loadEntries() {
		BufferedReader reader = null;
		InputStream stream = null;
		InputStreamReader streamReader = null;
		try {
			stream = ClassLoader.getSystemResourceAsStream("assets/data/country_iso.txt");
			// A missing resource becomes FileNotFoundException, so the catch below handles it and
			// the map comes back without new entries.
			if (stream == null) {
				throw new FileNotFoundException("assets/data/country_iso.txt");
			}
			streamReader = new InputStreamReader(stream);
			reader = new BufferedReader(streamReader);

			String line = null;
			while ((line = reader.readLine()) != null) {
				String[] parts = line.split("\\|");
				// Other field counts are skipped; split drops trailing empty strings, so
				// "A|B|C|D|" gives four parts and is skipped.
				if (parts.length == 5) {
					CountryEntry entry = new CountryEntry();
					entry.code = parts[0].trim();
					entry.alpha3 = parts[1].trim();
					entry.name = parts[2].trim();
					entry.dialCode = parts[3].trim();
					entry.currency = parts[4].trim();
					// A later line with the same code replaces the earlier entry.
					entries.put(entry.code, entry);
				}
			}
		} catch (FileNotFoundException e) {
			// Read errors are only printed, so the entries read so far are still returned.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (streamReader != null) try {
				streamReader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (stream != null) try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return entries;
	}
}
