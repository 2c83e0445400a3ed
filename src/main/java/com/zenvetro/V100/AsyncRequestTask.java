/*
 * Captures every argument of one request so it can run later on a pool thread. Its run replays
 * them into the owner's requestSync.
 */
package com.zenvetro.V100;

import android.content.Context;

import java.util.Hashtable;

class AsyncRequestTask extends NoOpRunnable{
	final Context context;
	final String name;
	final String address;
	final Hashtable headers;
	final String body;
	final String response;
	final Hashtable extras;
	final RequestManager owner;

	AsyncRequestTask(RequestManager owner,Context context,String name,
    String address, Hashtable headers, String body, String response, Hashtable extras) {
		this.owner = owner;
		this.context = context;
		this.name = name;
		this.address = address;
		this.headers = headers;
		this.body = body;
		this.response = response;
		this.extras = extras;
	}

	@Override
	public void run() {
		// The fields map by position onto requestSync's parameters: headers goes to params, body
		// to header, response to e, and extras to state.
		owner.requestSync(context,name, address, headers, body, response, extras);
	}

}
