/*
 * Declares an empty final class with no members of its own.
 */
package com.evnovo.cards;

public final class EmptyHolder {}
