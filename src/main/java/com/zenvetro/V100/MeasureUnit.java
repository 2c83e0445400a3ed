package com.zenvetro.V100;

/**<br>数值后面的单位
 */
public enum MeasureUnit {
	Age_shui("岁"),
	Height_cm("cm"),
	Score_fen("分"),
	Percent("%");

	private String unit;

	private MeasureUnit(String unit) {
		this.unit = unit;
	}

	public String getUnit() {
		return this.unit;
	}
}
