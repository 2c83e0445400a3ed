package com.zenvetro.V100;

/**<br>频道列表的来源：新频道、我的频道、搜索到的频道、搜索到的用户
 */
public enum TopicType {
	newTopic("newTopic"),
	myTopic("myTopic"),
	searchComingTopic("searchComingTopic"),
	searchComingUser("searchComingUser");

	private String code;

	private TopicType(String code) {
		this.code = code;
	}

	public String getCode() {
		return this.code;
	}
}
