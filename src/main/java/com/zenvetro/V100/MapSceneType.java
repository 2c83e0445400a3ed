/*
 * Three map scene kinds, each holding a fixed int code: 1, 2 or 3.
 */
package com.zenvetro.V100;

public enum MapSceneType {

    DEFAULT(1),

    // 室内图模式
    INDOOR(2),

    STREET(3);

    private final int value;

    private MapSceneType(final int value) {
        this.value = value;
    }

}
