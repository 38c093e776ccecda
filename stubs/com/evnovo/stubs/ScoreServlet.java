// Stand-in for the score servlet http://app-server.example/bridge_score: stored deals, duplicate scores and cross-IMPs.
package com.evnovo.stubs;

import com.evnovo.g.common.ServletResp;
import com.evnovo.g.common.TransObject;
import com.evnovo.gs.bridge.BridgeConstants;
import com.evnovo.gs.deal.BoardData;
import com.evnovo.gs.deal.DealCodec;
import com.evnovo.gs.obj.CrossImpDeals;
import com.evnovo.gs.obj.DealObj;
import com.evnovo.gs.obj.GSetSum;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

final class ScoreServlet {

    private static final class Deal {
        long dealId, tableId, crossId;
        int gameSet;
        byte[] gs;
        BoardData board;

        boolean finished() {
            return board.contract >= 0 && board.declaringTricks >= 0;
        }
    }

    private static final int[] IMP_STEPS = {20, 50, 90, 130, 170, 220, 270, 320, 370, 430, 500, 600, 750, 900,
        1100, 1300, 1500, 1750, 2000, 2250, 2500, 3000, 3500, 4000};

    /** Stored deals by deal id, in the order they were first stored. */
    private final Map<Long, Deal> deals = new LinkedHashMap<Long, Deal>();

    synchronized ServletResp handle(TransObject t) {
        List<Object> p = t.params;
        String m = t.method_name;
        if ("ADD_GAME_STATE".equals(m)) {
            Deal d = new Deal();
            d.gs = (byte[]) p.get(0);
            d.board = DealCodec.parse(d.gs);
            d.dealId = num(p.get(1));
            d.tableId = num(p.get(2));
            d.gameSet = (int) num(p.get(3));
            d.crossId = num(p.get(4));
            deals.put(d.dealId, d);
            return Stubs.ok(m, null);
        }
        if ("FIND_DEAL".equals(m)) {
            List<Object> ids = p.subList(1, p.size());
            for (Deal d : deals.values()) {
                if (!played(d.crossId, ids)) {
                    DealObj o = new DealObj();
                    o.cross_imp_id = d.crossId;
                    o.gs_id = d.dealId;
                    o.gs_data = d.gs;
                    return Stubs.ok(m, o);
                }
            }
            return Stubs.ok(m, null);
        }
        if ("GET_SCORE_SUM".equals(m)) {
            GSetSum s = new GSetSum();
            s.table_id = num(p.get(0));
            s.game_set = (int) num(p.get(1));
            for (DealObj o : table(s.table_id, s.game_set)) {
                s.ns_imps_sum += o.ns_imps;
                s.ew_imps_sum += o.ew_imps;
                s.ns_last = o.ns_imps;
                s.ew_last = o.ew_imps;
            }
            return Stubs.ok(m, s);
        }
        if ("GET_GS_FROM_TABLE".equals(m)) {
            return Stubs.ok(m, table(num(p.get(0)), (int) num(p.get(1))));
        }
        if ("GET_CROSS_IMP_GS".equals(m)) {
            CrossImpDeals c = new CrossImpDeals();
            c.cross_imp_id = num(p.get(0));
            c.gs_list = new Vector<DealObj>();
            for (Deal d : deals.values()) {
                if (d.crossId == c.cross_imp_id && d.finished()) {
                    c.gs_list.add(result(d));
                }
            }
            return Stubs.ok(m, c);
        }
        return Stubs.error("Unknown method " + m + ".");
    }

    /** True when one of the ids has a seat in any stored deal of that cross-IMP set. */
    private boolean played(long crossId, List<Object> ids) {
        for (Deal d : deals.values()) {
            if (d.crossId == crossId && d.board.players != null) {
                for (String name : d.board.players) {
                    if (name != null && ids.contains(name)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private Vector<DealObj> table(long tableId, int gameSet) {
        Vector<DealObj> v = new Vector<DealObj>();
        for (Deal d : deals.values()) {
            if (d.tableId == tableId && d.gameSet == gameSet && d.finished()) {
                v.add(result(d));
            }
        }
        return v;
    }

    /** The deal's score row: each side's positive score, and its IMPs averaged over the other tables' results. */
    private DealObj result(Deal d) {
        DealObj o = new DealObj();
        o.cross_imp_id = d.crossId;
        o.gs_id = d.dealId;
        o.gs_data = d.gs;
        int ns = nsScore(d.board);
        o.ns_score = Math.max(ns, 0);
        o.ew_score = Math.max(-ns, 0);
        o.result = resultText(d.board);
        if (d.board.contract != BridgeConstants.NO_CONTRACT) {
            o.cplayer = declarer(d.board);
        }
        int n = 0;
        double imps = 0;
        for (Deal other : deals.values()) {
            if (other.crossId == d.crossId && other.tableId != d.tableId && other.finished()) {
                imps += imps(ns - nsScore(other.board));
                n++;
            }
        }
        if (n > 0) {
            imps /= n;
        }
        o.ns_imps = Math.max(imps, 0);
        o.ew_imps = Math.max(-imps, 0);
        return o;
    }

    static int imps(int diff) {
        int a = Math.abs(diff), i = 0;
        while (i < IMP_STEPS.length && a >= IMP_STEPS[i]) {
            i++;
        }
        return diff < 0 ? -i : i;
    }

    private static int declarer(BoardData b) {
        return b.declarer >= 0 ? b.declarer : BridgeConstants.findDeclarer(b);
    }

    /** 0 undoubled, 1 doubled, 2 redoubled: the last double or redouble after the final bid. */
    private static int doubled(BoardData b) {
        int x = 0;
        for (int i = b.bidding == null ? 0 : b.bidding.length - 1; i >= 0; i--) {
            int call = b.bidding[i];
            if (call == BridgeConstants.REDOUBLE) {
                x = Math.max(x, 2);
            } else if (call == BridgeConstants.DOUBLE) {
                x = Math.max(x, 1);
            } else if (call != BridgeConstants.PASS) {
                break;
            }
        }
        return x;
    }

    /** Vulnerability as the table shows it, from the opener (TableView: (boardIndex + 3) % 4). */
    private static boolean vulnerable(BoardData b, int seat) {
        String v = BridgeConstants.VULNERABILITY_NAMES[BridgeConstants.toPlayerIndex((b.opener + 3) % 4)];
        return v.equals("BOTH") || v.equals(seat % 2 == 0 ? "NS" : "EW");
    }

    /** The deal's score for north-south (negative when east-west score). */
    static int nsScore(BoardData b) {
        if (b.contract == BridgeConstants.NO_CONTRACT) {
            return 0;
        }
        int decl = declarer(b);
        int s = score(b.contract, doubled(b), vulnerable(b, decl), b.declaringTricks);
        return decl % 2 == 0 ? s : -s;
    }

    /** Duplicate score of the declaring side for a contract (level = c / 5 + 1, strain = c % 5, 4 = NT). */
    static int score(int contract, int doubled, boolean vul, int tricks) {
        int level = contract / 5 + 1, strain = contract % 5, need = level + 6;
        int perTrick = strain <= 1 ? 20 : 30;
        if (tricks < need) {
            int down = need - tricks;
            if (doubled == 0) {
                return -down * (vul ? 100 : 50);
            }
            int penalty = vul ? 200 + (down - 1) * 300 : down == 1 ? 100 : down == 2 ? 300 : 500 + (down - 3) * 300;
            return -penalty * doubled;
        }
        int tricksScore = (level * perTrick + (strain == 4 ? 10 : 0)) * (doubled == 0 ? 1 : 2 * doubled);
        int s = tricksScore + (tricksScore >= 100 ? (vul ? 500 : 300) : 50);
        if (level == 6) {
            s += vul ? 750 : 500;
        } else if (level == 7) {
            s += vul ? 1500 : 1000;
        }
        int over = tricks - need;
        s += doubled == 0 ? over * perTrick : 50 * doubled + over * (vul ? 200 : 100) * doubled;
        return s;
    }

    /** e.g. "4S=", "3NTX-2", "6H+1", "PASS". */
    private static String resultText(BoardData b) {
        if (b.contract == BridgeConstants.NO_CONTRACT) {
            return "PASS";
        }
        int over = b.declaringTricks - (b.contract / 5 + 7);
        int x = doubled(b);
        return BridgeConstants.bidName(b.contract) + (x == 2 ? "XX" : x == 1 ? "X" : "")
                + (over == 0 ? "=" : over > 0 ? "+" + over : String.valueOf(over));
    }

    private static long num(Object o) {
        return ((Number) o).longValue();
    }
}
