/*
 * Sends account requests to a backend servlet and reports each outcome to a single observer. Every
 * public method packs its arguments, the client's secret and a method name into a TransObject.
 * call then starts a new thread that hands it to the ServletClient, with this manager as the
 * callback. Replies come back through onServerError or onServerRresponse, which pass them on
 * unchanged with this manager as the source.
 */
package com.evnovo.g.common.login;

import com.evnovo.g.common.Client;
import com.evnovo.g.common.ServletResp;
import com.evnovo.g.common.TransObject;
import com.evnovo.g.common.score.ServletClient;

// Account calls on the players servlet: login, register, edit_profile, change_password.
public class LoginManager implements ServletClient.ServerCallback {

    ServletClient app_engine_client;
    RequestControllerObserver sm_callback;
    String secret;

    public interface RequestControllerObserver {
        public void requestControllerDidFail(LoginManager req, String msg);
        public void requestControllerDidReceiveResponse(LoginManager req, ServletResp resp);
    }

    /**
     * The secret and url are read from the client once here, so later changes to that Client do
     * not reach this manager.
     */
    public LoginManager(Client client, RequestControllerObserver callback) {
        this.sm_callback = callback;
        this.secret = client.secret;
        app_engine_client = new ServletClient(client.url);
    }

    public void login(String alias, String password, String os) {
        call("login", new Object[] {alias, password, os});
    }

    public void register(String alias, String password, String name, String mail, String level,
            String profile, String country, String os) {
        call("register", new Object[] {alias, password, name, mail, level, profile, country, os});
    }

    public void edit_profile(String alias, String password, String name, String mail, String level,
            String profile, String country, String os) {
        call("edit_profile", new Object[] {alias, password, name, mail, level, profile, country, os});
    }

    public void change_password(String alias, String oldPassword, String newPassword) {
        call("change_password", new Object[] {alias, oldPassword, newPassword});
    }

    /**
     * Parameters are added in the order each public method lists them, e.g. login gives alias,
     * password, os.
     */
    private void call(String method, Object[] params) {
        final TransObject trans_obj = new TransObject();
        trans_obj.secret = this.secret;
        trans_obj.method_name = method;
        for (Object p : params) {
            trans_obj.addParam(p);
        }
        // A new thread per request lets the caller return at once, and several requests can be in
        // flight together; their replies can reach the observer in any order.
        new Thread() {
            public void run() {
                app_engine_client.backendServletCall(trans_obj, LoginManager.this);
            }
        }.start();
    }

    @Override
    public void onServerError(String msg) {
        sm_callback.requestControllerDidFail(this, msg);
    }

    @Override
    public void onServerRresponse(ServletResp resp) {
        sm_callback.requestControllerDidReceiveResponse(this, resp);
    }
}
