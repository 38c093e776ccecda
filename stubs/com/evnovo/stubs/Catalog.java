// Stand-in for the "more apps" catalog at http://catalog.example/list (the JSON AppListParser reads) and its app pages.
package com.evnovo.stubs;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

final class Catalog {

    private static final String[][] APPS = {
        // id, name, version, size, description
        {"bridge", "Bridge Online", "1.0.7", "3.1 MB", "Contract bridge against players online, with cross-IMP scores."},
        {"hearts", "Hearts Table", "2.3", "2.4 MB", "The card game Hearts for four players."},
        {"solitaire", "Solitaire Classic", "1.4", "1.8 MB", "Klondike patience with undo and hints."},
    };

    private Catalog() {
    }

    static String json() {
        JSONArray list = new JSONArray();
        for (String[] a : APPS) {
            JSONObject o = new JSONObject();
            o.put("NAME", a[1]);
            o.put("LOGO", "http://catalog.example/images/logos/" + a[0] + ".png");
            o.put("VERSION", a[2]);
            o.put("REQUIRED_OS", "2.3");
            o.put("SIZE", a[3]);
            o.put("URL", "http://catalog.example/apps/" + a[0]);
            // Solitaire is not in the store: its entry has no market URL.
            if (!"solitaire".equals(a[0]))
                o.put("URL_MARKET", "market://details?id=com.evnovo." + a[0]);
            o.put("APK", "http://catalog.example/apps/" + a[0] + ".apk");
            o.put("DESCRIPTION", a[4]);
            list.add(o);
        }
        return list.toJSONString();
    }

    /** A plain page for an app (and the config's update_url), or null for an unknown app. */
    static String page(String id) {
        for (String[] a : APPS) {
            if (a[0].equals(id)) {
                return "<html><body><h1>" + a[1] + " " + a[2] + "</h1><p>" + a[4] + "</p></body></html>";
            }
        }
        return null;
    }
}
