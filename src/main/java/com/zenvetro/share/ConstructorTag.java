package com.zenvetro.share;

/**
 * Marker type passed to the public constructors of DemoOkListener and DemoCancelListener.
 */
public class ConstructorTag {
}
