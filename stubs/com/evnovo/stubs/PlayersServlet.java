// Stand-in for the players servlet http://app-server.example/players: accounts kept in memory.
package com.evnovo.stubs;

import com.evnovo.g.common.PlayerInfo;
import com.evnovo.g.common.ServletResp;
import com.evnovo.g.common.TransObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class PlayersServlet {

    private static final class Account {
        long id;
        String passwordHash;
        PlayerInfo info;
    }

    private final Map<String, Account> accounts = new HashMap<String, Account>();

    synchronized ServletResp handle(TransObject t) {
        List<Object> p = t.params;
        String m = t.method_name;
        if ("register".equals(m)) {
            String alias = str(p, 0);
            if (alias == null || alias.trim().isEmpty()) {
                return Stubs.error("The alias is empty.");
            }
            if (accounts.containsKey(alias)) {
                return Stubs.error("The alias " + alias + " is already taken.");
            }
            Account a = new Account();
            a.id = accounts.size() + 1;
            a.passwordHash = hash(str(p, 1));
            a.info = info(alias, p);
            accounts.put(alias, a);
            return Stubs.ok(m, null);
        }
        if ("GET_PLAYER_INFO".equals(m)) {
            Account a = accounts.get(str(p, 0));
            return Stubs.ok(m, a == null ? null : a.info);
        }
        if (!"login".equals(m) && !"edit_profile".equals(m) && !"change_password".equals(m)) {
            return Stubs.error("Unknown method " + m + ".");
        }
        Account a = accounts.get(str(p, 0));
        if (a == null || !a.passwordHash.equals(hash(str(p, 1)))) {
            return Stubs.error("Wrong alias or password.");
        }
        if ("login".equals(m)) {
            return Stubs.ok(m, Long.valueOf(a.id));
        }
        if ("edit_profile".equals(m)) {
            a.info = info(a.info.alias, p);
            return Stubs.ok(m, null);
        }
        String newPassword = str(p, 2);
        if (newPassword == null || newPassword.isEmpty()) {
            return Stubs.error("The new password is empty.");
        }
        a.passwordHash = hash(newPassword);
        return Stubs.ok(m, null);
    }

    /** Params 2..6 of register and edit_profile: name, mail, level, profile, country. */
    private static PlayerInfo info(String alias, List<Object> p) {
        PlayerInfo i = new PlayerInfo();
        i.alias = alias;
        i.name = str(p, 2);
        i.mail = str(p, 3);
        i.level = str(p, 4);
        i.profile = str(p, 5);
        i.country = str(p, 6);
        return i;
    }

    private static String str(List<Object> p, int i) {
        return p != null && i < p.size() && p.get(i) != null ? p.get(i).toString() : null;
    }

    private static String hash(String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256")
                    .digest(String.valueOf(password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
