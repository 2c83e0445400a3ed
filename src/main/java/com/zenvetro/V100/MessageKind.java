package com.zenvetro.V100;

/**<br>投诉 / 举报
 */
public enum MessageKind {
	TS("TS"),
	TipLine("TipLine");

	private String label;

	private MessageKind(String label) {
		this.label = label;
	}

	public String getLabel() {
		return this.label;
	}
}
