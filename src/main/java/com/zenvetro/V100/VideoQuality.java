/*
 * Pairs a float ratio with a resolution label for each video quality, from 3.0 for 1080p down to
 * 1.0 for 320p, with getRatio returning the ratio.
 */
package com.zenvetro.V100;

public enum VideoQuality {

	_3_0(3.0f,"1080p"),
	_2_5(2.5f,"768p"),
	_2_0(2.0f,"720p"),
	_1_5(1.5f,"480p"),
	_1_0(1.0f,"320p");
	
	private float ratio;
	private String label;
	
	VideoQuality(float ratio,String label){
		this.ratio = ratio;
		this.label = label;
	}

	public float getRatio() {
		return ratio;
	}

	
}
