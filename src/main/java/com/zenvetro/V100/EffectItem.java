package com.zenvetro.V100;

//图片滤镜的一项：名称和示例图
public class EffectItem {

	private String name;
	private int iconRes;

	public EffectItem(String name, int iconRes) {
		this.name = name;
		this.iconRes = iconRes;
	}

	public String getName() {
		return name;
	}

	public int getIconRes() {
		return iconRes;
	}
}
