/*
 * Identifies the four bottom-bar pages by codes equal to their constant names; only the Chinese
 * label is readable, through getLabel.
 */
package com.zenvetro.V100;

/**<br>
 * 对应底部菜单栏的每一个页面
 */
public enum TabPage {
	HomePage("HomePage", "主页页面"),
	ImsgPage("ImsgPage", "消息页面"),
	YyPage("YyPage", "预约页面"),
	Myself("Myself", "我的页面");
	
	private String code;
	private String label;
	
	private TabPage(String code, String label) {
		this.code = code;
		this.label = label;
	}
	
	public String getLabel(){
		return this.label;
	}
	
	
}
