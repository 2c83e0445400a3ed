/*
 * A Runnable whose run does nothing, serving as the base that AsyncRequestTask overrides.
 */
package com.zenvetro.V100;

public class NoOpRunnable implements Runnable {
	@Override
	public void run() { /* no op */ }
}
