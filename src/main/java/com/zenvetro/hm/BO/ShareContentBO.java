/*
 * Exposes a single ShareContentBean through a public field with no accessors.
 */
package com.zenvetro.hm.BO;

import com.zenvetro.hm.bean.ShareContentBean;

public class ShareContentBO {

    public ShareContentBean shareContent;
}
