package com.zenvetro.V100;

/*
 * Marker parameter type for the public constructors of the preview dialog listeners.
 */
public class ConstructorMarkerA {
}
