/*
 * Holds connection settings as public mutable fields; app_version is not set by the constructor
 * and starts null.
 */
package com.evnovo.g.common;

// A servlet endpoint: its url and the secret put into every request.
public class Client {

    public String url;
    public String secret;
    public String app_version;

    public Client(String url, String secret) {
        this.url = url;
        this.secret = secret;
    }
}
