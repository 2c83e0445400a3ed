/*
 * Public code/name pair; both fields start as empty strings, not null.
 */
package com.zenvetro.hm.bean;

public class NumberNameBean {

    public String code = "";
    public String name = "";
}
