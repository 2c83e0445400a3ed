/*
 * Holds one ModelPageList of PhotoBean under pics; the accessors only store and return that
 * reference, which is null until setPics is called.
 */
package com.zenvetro.hm.model.shop;

import com.zenvetro.hm.model.ModelPageList;
import com.zenvetro.hm.model.bean.PhotoBean;

/**
 * 商品照片列表类
 * @ClassName: ShopPhotoVO
 */
public class ShopPhotoVO {
	
	private ModelPageList<PhotoBean> pics;

	public ModelPageList<PhotoBean> getPics() {
		return pics;
	}

	public void setPics(ModelPageList<PhotoBean> pics) {
		this.pics = pics;
	}
	
	

}
