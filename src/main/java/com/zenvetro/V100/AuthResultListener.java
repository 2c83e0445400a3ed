package com.zenvetro.V100;

/**
 * Receives the result of an auth page.
 */
public interface AuthResultListener {
	void onResult(AuthResult result);
}
