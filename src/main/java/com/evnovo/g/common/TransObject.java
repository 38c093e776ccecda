/*
 * Serializable request object. addParam appends, so params must be added in the order the method
 * takes them, and null params are kept.
 */
package com.evnovo.g.common;

import java.io.Serializable;
import java.util.ArrayList;

// A servlet request: method_name and its params in order.
public class TransObject implements Serializable {

    private static final long serialVersionUID = 1L;

    public String secret;
    public String method_name;
    public ArrayList<Object> params = new ArrayList<Object>();

    public void addParam(Object param) {
        params.add(param);
    }
}
