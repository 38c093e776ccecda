/*
 * Serializable totals for one table_id and game_set: summed NS and EW IMPs plus the last NS and EW
 * values.
 */
package com.evnovo.gs.obj;

import java.io.Serializable;

public class GSetSum implements Serializable {
    /**
     * Changing this id makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 5092781044399831045L;
    public long table_id;
    public int game_set;
    public double ns_imps_sum;
    public double ew_imps_sum;
    public double ns_last;
    public double ew_last;

}
