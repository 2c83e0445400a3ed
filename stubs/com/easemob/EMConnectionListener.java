// Stand-in for the Easemob IM SDK's EMConnectionListener: told when the IM connection comes up or drops.
package com.easemob;

public interface EMConnectionListener {
	void onConnected();

	void onDisconnected(int error);
}
