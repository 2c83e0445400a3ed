/*
 * Empty interface; it declares no methods for implementers to provide.
 */
package com.zenvetro.V100;

public interface TileLayerListener {
}
