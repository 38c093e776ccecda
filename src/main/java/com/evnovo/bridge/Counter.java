package com.evnovo.bridge;

public final class Counter {
	public int count;

	public Counter() {
		this.count = 1;
	}
}
