/*
 * Prints a message to standard output, prefixed with the sender's class name, unless the shared
 * enabled flag is off.
 */
package com.evnovo.g.net;

public final class Logger {

    public static boolean enabled = true;

    public static void log(Object src, String message) {
        if (enabled) {
            System.out.println(src.getClass().getName() + ": " + message);
        }
    }
}
