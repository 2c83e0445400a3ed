package com.zenvetro.hm.model.myself;

import com.zenvetro.hm.model.bean.ShareContentBean;

/***
 * 分享用的数据结构
 * @ClassName: ShareContentBO
 */
public class ShareContentBO {
	/** 分享说明 */
	public ShareContentBean shareContent;
}
