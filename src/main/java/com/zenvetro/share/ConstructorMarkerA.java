package com.zenvetro.share;

/*
 * Marker parameter type for the public constructors of the preview dialog listeners.
 */
public class ConstructorMarkerA {
}
