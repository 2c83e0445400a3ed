package com.zenvetro.V100;

/*
 * Marker parameter type for the public constructors of the login focus listeners.
 */
public class ConstructorMarkerB {
}
