/*
 * Defines each system notification by its category from ActivityCategory, a code string, a title
 * and a message body. Only the code is exposed, through getCode.
 */
package com.zenvetro.V100;

/**<br>
 * 系统通知类型枚举
 */
public enum ServeNotifyType {
	/**
	 * Six order notifications share ServeOrder, the two recharge results share Recharge, and voice
	 * billing uses Voice. The two confirm types carry the same message body and differ only in
	 * code and title.
	 */
	Bespeak(ActivityCategory.ServeOrder, "bespeak", "发起预约", "亲爱的店主，系统提醒您，有用户预约了您的服务，请到约我列表中查看！"),
	Accept(ActivityCategory.ServeOrder, "accept", "接受预约", "亲爱的用户，系统提醒您，您的预约已通过店主的接受，请到我约列表中查看！"),
	Refuse(ActivityCategory.ServeOrder, "refuse", "拒绝预约", "亲爱的用户，系统提醒您，您的预约已被店主拒绝，请到我约列表中查看！"),
	Confirm_wy(ActivityCategory.ServeOrder, "confirm_wy","悬赏确认到账", "亲爱的用户，系统提醒您，您有一笔到账，请到钱包中确认！"),
	Confirm_yw(ActivityCategory.ServeOrder, "confirm_yw","出售确认到账", "亲爱的用户，系统提醒您，您有一笔到账，请到钱包中确认！"),
	Refund(ActivityCategory.ServeOrder,"refund", "退款", "亲爱的用户，系统提醒您，您有一笔退款，请到钱包中确认！"),
	Recharge_Success(ActivityCategory.Recharge, "recharge_success", "充值成功", "亲爱的用户，系统提醒您，您的充值已到账，请到钱包确认，如有疑问请联系客服！"),
    Recharge_Fail(ActivityCategory.Recharge, "recharge_fail", "充值失败", "亲爱的用户，系统提醒您，您的充值失败，稍后会有客服与您联系！"),
	Voice_finished(ActivityCategory.Voice, "voice_finished","一次语音计费完成", "亲爱的用户，系统提醒您，***");
	
	
	private ActivityCategory serveType;
	private String code;
	private String title;
	private String content;
	
	private ServeNotifyType(ActivityCategory serveType, String code,  String title, String content) {
		this.serveType = serveType;
		this.code = code;
		this.title = title;
		this.content = content;
	}
	
	public String getCode(){
		return this.code;
	}
	
	
}
