package com.zenvetro.share;

/**
 * Declares no methods, so any class can implement it with no code.
 */
public interface TileLayerListener {
}
