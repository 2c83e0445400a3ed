package com.zenvetro.share;

/**
 * Has no members.
 */
public class Reserved {
}
