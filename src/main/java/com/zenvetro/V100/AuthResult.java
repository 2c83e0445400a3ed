package com.zenvetro.V100;

/**
 * Result of an auth page, handed to an AuthResultListener.
 */
public class AuthResult {
}
