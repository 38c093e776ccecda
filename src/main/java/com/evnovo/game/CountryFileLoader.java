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
		BufferedReader br = null;
		InputStream fr = null;
		InputStreamReader fr2 = null;
		try {
			fr = ClassLoader.getSystemResourceAsStream("assets/data/country_iso.txt");
			if (fr == null) {
				throw new FileNotFoundException("assets/data/country_iso.txt");
			}
			fr2 = new InputStreamReader(fr);
			br = new BufferedReader(fr2);

			String line = null;
			while ((line = br.readLine()) != null) {
				String[] parts = line.split("\\|");
				if (parts.length == 5) {
					CountryEntry entry = new CountryEntry();
					entry.code = parts[0].trim();
					entry.alpha3 = parts[1].trim();
					entry.name = parts[2].trim();
					entry.dialCode = parts[3].trim();
					entry.currency = parts[4].trim();
					entries.put(entry.code, entry);
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (br != null) try {
				br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (fr2 != null) try {
				fr2.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (fr != null) try {
				fr.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return entries;
	}
}
