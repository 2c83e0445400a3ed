/*
 * Enumerates string keys for JSON fields and key-value pairs, so callers pass a constant's string
 * instead of typing the text. Each constant stores one string, and getKey, getValue and value all
 * return that same string.
 */
package com.zenvetro.V100;

//定义所有Json字段名称，避免或减少键值对中的常量字符串使用

public enum ParamKey2 {
	
	//消息内容
	MSG("msg"),
	//请求参数
	ReqParam("ReqParam"),
	//请求参数
	islvjing("islvjing"),
	//请求参数
	Pageid("pageid"),
	//请求参数
	Phone("Phone"),
	//请求参数
	Type("type"),
		
	//简介
	IntroString("IntroString"),
	//头像
	Icon("icon"),
	//昵称
	Nickname("Nickname"),
	//身高
	Height("Height"),
	/**
	 * From here the string equals the constant name, with a _Code value and a _Label text paired
	 * for each field.
	 */
	Age_Code("Age_Code"),
	Age_Label("Age_Label"),
	Height_Code("Height_Code"),
	Height_Label("Height_Label"),
	
	Sex_Code("Sex_Code"),
	Sex_Label("Sex_Label"),
	Score_Code("Score_Code"),
	Score_OrderNo("Score_OrderNo"),
	Emot_Code("Emot_Code"),
	Emot_Label("Emot_Label"),
	Servertype_Code("Servertype_Code"),
	Servertype_Label("Servertype_Label"),
	YyServer_Status_Code("YyServer_Status_Code"),
	YyServer_Status_Label("YyServer_Status_Label"),
	
	//是否发布课程
	isCourse("isCourse"),
	
	//性别
	Xb("xb"),
	//性别string
	XbLabel("xbLabel"),
	//服务价格
	Money("money"),
	//服务价格String
	MoneyLabel("moneyLabel"),
	//可发布的服务最小价格
	MinFee("MinFee"),
	//可发布的服务最大价格
	MaxFee("MaxFee"),
	
	/**
	 * The strings repeat the constant names exactly, spelling included, so renaming a constant
	 * here does not change what is sent.
	 */
	BrowsweTitle("BrowsweTitle"),
	BrowsweUrl("BrowsweUrl"),
	
	//服务Id
	ServerId("server_id"),
	//服务标题
	ServerTitle("serverTitle"),
	//服务图片
	ServerPic("serverPic"),
	//服务描述内容
	ServerContent("serverContent"),
	//服务商家Id
	ServerUid("server_uid"),
	/**
	 * OrderId keeps its capitalised name as the string, unlike the lowercase or underscored
	 * service keys above it.
	 */
	OrderId("OrderId"),
	//图片路径
	ImgPath("imgPath"),
	//图片比例
	ImgRate("imgRate"),

	PubServer1_Code("PubServer1_Code"),
	PubServer2_Code("PubServer2_Code"),
	TsType("TsType"),
	TsType_Code("TsType_Code"),
	TsType_Label("TsType_Label"),
	myUid("myUid"),
	isShow("isShow"),
	pindaoName("pindaoName"),
	savePicUrl("savePicUrl"),
	saveMusicUrl("saveMusicUrl"),
	previewRemoteUrl("previewRemoteUrl"),
	previewLocalUrl("previewLocalUrl"),
	//所属专题
	pindaoBO3("pindaoBO3"),
	topicId("topicId"),
	isBuy("isBuy"),
	pindao("pindao"),
	isZan("isZan"),
	isPinNew("isPinNew"),
	searchName("searchName"),
	pindaoTitle("pindaoTitle"),
	/**
	 * The ActionTryChat_ keys reuse the ActionTryChat prefix in both name and string for values
	 * tied to that action.
	 */
	ActionTryChat("ActionTryChat"),
	ActionTryChat_ValidTime("ActionTryChat_ValidTime"),
	ActionTryChat_CloseIMDialog("ActionTryChat_CloseIMDialog"),
	
	
	//分享用的
	ShareTitle("title"),
	/**
	 * The share keys use short generic strings such as pic and content that differ from their
	 * constant names.
	 */
	SharePic("pic"),
	ShareContent("content"),
	ShareJumpUrl("jumpUrl"),
	ShareToken("token"),
	ShareServeId("serveId"),
	//环信检查数据用的
	HXUserId("userId"), 
	HXUserType("userType"), 
	//快速呼叫资源
	ActionQuickReserve("quickReserve"), 
	/**
	 * ActionQuickReserve_ReserveStatus maps to reserveStatus, not to its constant name.
	 */
	ActionQuickReserve_ReserveStatus("reserveStatus"), 
	//环信聊天界面的透传数据
	Attr_TxUid("TxUid"),
	Attr_TxNickname("TxNickname"),
	Attr_TxIcon("TxIcon"),
	//表情商店表情地址
	Attr_FaceStoreUrlThumb("TxFaceStoreUrlThumb"),
	Attr_FaceStoreUrl("TxFaceStoreUrl"),
	Attr_pushMsg("pushMsg"),
	
	//----------中间的业务数值的定义
	
	//yes1
	get_1("1");

	/**
	 * Set once by the constructor and never written again in this enum.
	 */
	private String key;
	
	ParamKey2(String key){
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	/**
	 * Same string as getKey.
	 */
	public String getValue() {
		return key;
	}

	public String value() {
		return key;
	}
	
}
