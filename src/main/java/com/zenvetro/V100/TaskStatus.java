package com.zenvetro.V100;

/**
 * 签到任务状态：code 与服务端任务的 status 比较，label 是任务按钮上的文字
 */
public enum TaskStatus {
	NotComplete("notComplete", "未完成"),
	Completed("completed", "领取"),
	Got("got", "已领取");

	private String code;
	private String label;

	private TaskStatus(String code, String label) {
		this.code = code;
		this.label = label;
	}

	public String getCode() {
		return this.code;
	}

	public String getLabel() {
		return this.label;
	}
}
