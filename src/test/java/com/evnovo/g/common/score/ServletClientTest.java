/*
 * Checks that a servlet call to a server that never answers reports the failure through
 * onServerError with the request's method name, and never through onServerRresponse.
 */
package com.evnovo.g.common.score;

import static org.junit.Assert.*;

import com.evnovo.g.common.ServletResp;
import com.evnovo.g.common.TransObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ServletClientTest {

    @Test
    public void unreachableServerReportsTheMethodName() {
        List<String> errors = new ArrayList<>();
        List<ServletResp> replies = new ArrayList<>();
        TransObject t = new TransObject();
        t.method_name = "LOGIN";
        t.addParam("ann");
        // Both lists are checked right after the call with no wait, so the error callback must
        // have run before backendServletCall returns.
        new ServletClient("http://127.0.0.1:9/players").backendServletCall(t, new ServletClient.ServerCallback() {
            public void onServerRresponse(ServletResp resp) { replies.add(resp); }
            public void onServerError(String msg) { errors.add(msg); }
        });
        assertEquals(List.of("LOGIN"), errors);
        assertTrue(replies.isEmpty());
    }
}
