/*
 * Builds carousel entries from JSON objects and exposes their fields both publicly and through
 * accessors. parserDetailInfo reads only rank and picUrl, while parserInfo also reads carouselType
 * and then, depending on that type, either goodsId or carouselUrl. Both use optString, so a
 * missing key yields an empty string rather than an exception.
 */
package com.zenvetro.hm.model.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class LunboEntity implements Serializable {
	public String rank;
	public String picUrl;
	public String carouselType;

	public String carouselUrl;
	
	public String goodsId;

	/**
	 * Leaves carouselType, carouselUrl and goodsId null, since only two keys are read.
	 */
	public static LunboEntity parserDetailInfo(JSONObject jsonObj) {
		LunboEntity lunboEntity = new LunboEntity();

		lunboEntity.rank = jsonObj.optString("rank");
		lunboEntity.picUrl = jsonObj.optString("picUrl");

		return lunboEntity;
	}

	public static LunboEntity parserInfo(JSONObject jsonObj) {
		LunboEntity gwEntity = new LunboEntity();

		gwEntity.rank = jsonObj.optString("rank");
		gwEntity.carouselType = jsonObj.optString("carouselType");
		gwEntity.picUrl = jsonObj.optString("picUrl");

		// Type "1" fills goodsId only and type "2" fills carouselUrl only; any other value,
		// including a missing type read as "", leaves both null.
		if ("1".equals(gwEntity.carouselType)) {
			gwEntity.goodsId = jsonObj.optString("goodsId");
		}
		if ("2".equals(gwEntity.carouselType)) {
			gwEntity.carouselUrl = jsonObj.optString("carouselUrl");
		}
		return gwEntity;
	}

	public String getCarouselType() {
		return carouselType;
	}

	public String getCarouselUrl() {
		return carouselUrl;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getRank() {
		return rank;
	}

	public void setCarouselType(String carouselType) {
		this.carouselType = carouselType;
	}

	public void setCarouselUrl(String carouselUrl) {
		this.carouselUrl = carouselUrl;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

}
