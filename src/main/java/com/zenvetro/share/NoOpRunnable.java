package com.zenvetro.share;

public class NoOpRunnable implements Runnable {
	@Override
	public void run() { /* no op */ }
}
