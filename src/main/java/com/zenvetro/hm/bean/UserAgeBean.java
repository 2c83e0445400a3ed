/*
 * Public code and label pair; both fields start null.
 */
package com.zenvetro.hm.bean;

/**
 * description: 个人年龄层<br>
 */

public class UserAgeBean {

    public String code;
    public String label;
}
