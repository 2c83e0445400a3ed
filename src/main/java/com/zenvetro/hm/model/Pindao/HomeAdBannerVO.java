/*
 * Wraps a ModelPageList of HomeAdBannerBean items as adBanners, giving banners the same list, name
 * and page fields as the other paged views.
 */
package com.zenvetro.hm.model.Pindao;

import com.zenvetro.hm.model.ModelPageList;
import com.zenvetro.hm.model.bean.HomeAdBannerBean;

public class HomeAdBannerVO {
	
	private ModelPageList<HomeAdBannerBean> adBanners;

	public ModelPageList<HomeAdBannerBean> getAdBanners() {
		return adBanners;
	}

	public void setAdBanners(ModelPageList<HomeAdBannerBean> adBanners) {
		this.adBanners = adBanners;
	}
	
}
