/*
 * Turns a UTF-8 JSON array of objects into a List of AppInfo, one per object, in stream order.
 * parseAppList wraps the stream and always closes the reader, readAppList walks the array, and
 * readApp fills one AppInfo from its known upper-case keys.
 */
package com.evnovo.apps;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class AppListParser {

	/**
	 * Consumes exactly one array; an empty array gives an empty list, and any other top-level
	 * token makes JsonReader throw.
	 */
	private static List readAppList(JsonReader reader) throws IOException {
		List apps = new ArrayList();
		reader.beginArray();
		while (reader.hasNext()) {
			apps.add(readApp(reader));
		}
		reader.endArray();
		return apps;
	}

	public static List parseAppList(InputStream in) throws IOException {
		// Closing the reader in finally also closes the caller's stream, even when parsing fails
		// part way.
		JsonReader reader = new JsonReader(new InputStreamReader(in, "UTF-8"));
		try {
			return readAppList(reader);
		} finally {
			reader.close();
		}
	}

	/**
	 * Keys match case-sensitively; a known key holding JSON null, or an unknown key, goes to
	 * skipValue, so the field stays null and the reader stays on the next name. A repeated key
	 * keeps its last value, and numbers are read as strings by nextString.
	 */
	private static AppInfo readApp(JsonReader reader) throws IOException {
		AppInfo app = new AppInfo();

		reader.beginObject();
		while (reader.hasNext()) {
			String name = reader.nextName();
			if ((name.equals("NAME")) && (reader.peek() != JsonToken.NULL)) {
				app.name = reader.nextString();
			} else if ((name.equals("LOGO")) && (reader.peek() != JsonToken.NULL)) {
				app.logo = reader.nextString();
			} else if ((name.equals("VERSION")) && (reader.peek() != JsonToken.NULL)) {
				app.version = reader.nextString();
			} else if ((name.equals("REQUIRED_OS")) && (reader.peek() != JsonToken.NULL)) {
				app.requiredOs = reader.nextString();
			} else if ((name.equals("SIZE")) && (reader.peek() != JsonToken.NULL)) {
				app.size = reader.nextString();
			} else if ((name.equals("URL")) && (reader.peek() != JsonToken.NULL)) {
				app.url = reader.nextString();
			} else if ((name.equals("URL_MARKET")) && (reader.peek() != JsonToken.NULL)) {
				app.marketUrl = reader.nextString();
			} else if ((name.equals("APK")) && (reader.peek() != JsonToken.NULL)) {
				app.apk = reader.nextString();
			} else if ((name.equals("DESCRIPTION")) && (reader.peek() != JsonToken.NULL)) {
				app.description = reader.nextString();
			} else {
				reader.skipValue();
			}
		}
		reader.endObject();
		return app;
	}
}
