/*
 * Enumerates chat type choices, each with an int value, a label and an extra string; all five
 * constants set the extra string to "[]".
 */
package com.zenvetro.V100;

/**<br>
 * 数字类型的选项<br>
 */
public enum ChatTypeOption {
	
	/**
	 * ALL (0) and ALL_inline (-2) share the label "不限", while -1 marks the no-number case.
	 */
	NoNums(-1, "无", "[]"),//无数字
	ALL(0, "不限", "[]"),
    ALL_inline(-2, "不限", "[]"),
    Calling(10, "聊天", "[]"),
    Dating(11, "约会", "[]");
	
	private int value;
	private String label;
	private String extra;

	private ChatTypeOption(int value, String label, String extra){
		this.value=value;
		this.label = label;
		this.extra = extra;
	}
	
	public String getLabel(){
		return this.label;
	}
	
	public int getValue(){
		return this.value;
	}

	public String getExtra() {
		return extra;
	}

	public int getCode() {
		return this.value;
	}

	public int code() {
		return this.value;
	}

	public String label() {
		return this.label;
	}

	public String content() {
		return this.extra;
	}
}
