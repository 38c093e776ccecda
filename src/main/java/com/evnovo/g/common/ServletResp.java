/*
 * MainActivity and ChangePasswordDialog branch on type first and then compare message to the
 * method name.
 */
package com.evnovo.g.common;

import java.io.Serializable;

// A servlet reply: type 1 = OK (message = method_name), 2 = error (message = its text).
public class ServletResp implements Serializable {

    private static final long serialVersionUID = 1L;

    public int type;
    public String message;
    public long time;
    public Object result_object;
}
