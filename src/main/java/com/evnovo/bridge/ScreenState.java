/*
 * Mutable holder shared through GameApplication; a new one starts at screen 1.
 */
package com.evnovo.bridge;

public final class ScreenState {
	public int current;

	public ScreenState() {
		this.current = 1;
	}
}
