/*
 * Declares a code and a name as private fields with no accessors, so other code can reach them
 * only through reflection.
 */
package com.zenvetro.hm.model.bean;

public class CBaseServeCategory {
    private String code;
    private String name;
}
