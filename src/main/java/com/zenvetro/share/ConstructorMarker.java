package com.zenvetro.share;

/**
 * Empty type; it only appears as an extra constructor parameter.
 */
public class ConstructorMarker {
	

}
