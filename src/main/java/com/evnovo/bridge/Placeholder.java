/*
 * Declares a final class with no fields, methods or behaviour.
 */
package com.evnovo.bridge;

public final class Placeholder {
}
