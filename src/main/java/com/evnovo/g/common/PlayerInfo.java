/*
 * Serializable player profile made of public string fields; FlagDialogExample fills only alias and
 * country.
 */
package com.evnovo.g.common;

import java.io.Serializable;

public class PlayerInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String alias;
    public String name;
    public String mail;
    public String level;
    public String profile;
    public String country;
}
