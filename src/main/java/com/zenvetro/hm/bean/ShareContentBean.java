/*
 * Public title, text, jump URL and picture fields for one share item; all start null.
 */
package com.zenvetro.hm.bean;

public class ShareContentBean {

    public String title;
    public String content;
    public String jumpUrl;
    public String pic;

}
