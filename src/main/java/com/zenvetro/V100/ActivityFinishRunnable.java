/*
 * Runnable that, when run, finishes the activity held by the given ActivityHolder, so the finish
 * can be posted or delayed.
 */
package com.zenvetro.V100;

class ActivityFinishRunnable implements Runnable {
	final ActivityHolder owner;

	ActivityFinishRunnable(ActivityHolder holder) {
		owner = holder;
	}

	@Override
	public void run() {
		owner.activity.finish();
	}
}
