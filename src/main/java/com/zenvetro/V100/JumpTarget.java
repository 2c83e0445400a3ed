/*
 * Lists navigation targets, each identified by the code string returned by getCode, with a Chinese
 * description kept internally.
 */
package com.zenvetro.V100;

/**<br>
 * 跳转目标
 */
public enum JumpTarget {
	
	/**
	 * Default carries the code "default" and means no jump. Server_User's code is plain "user"
	 * rather than its constant name.
	 */
	Default("default", "默认值，不跳转"),
	H5("h5", "跳转到h5页面"),
	Serve_detail("serve_detail", "服务详情"),
	Server_User("user", "用户店铺"),
	Topic("topic", "频道"),
	Pay("pay", "充值页"),
	Serve_Order("serve_order", "预约订单页面"),
    Serve_Order_Pay("serve_order_pay", "服务结束跳转充值页"),
    Bind_Mobile("bind_mobile", "绑定手机号页"),
	Serve_message("serve_message", "服务留言");

	private String code;
	private String label;
	
	private JumpTarget(String code, String label) {
		this.code = code;
		this.label = label;
	}
	
	public String getCode(){
		return this.code;
	}
	
}
