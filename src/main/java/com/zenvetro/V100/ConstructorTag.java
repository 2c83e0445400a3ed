package com.zenvetro.V100;

/**
 * Marker type passed to the public constructors of DemoOkListener and DemoCancelListener.
 */
public class ConstructorTag {
}
