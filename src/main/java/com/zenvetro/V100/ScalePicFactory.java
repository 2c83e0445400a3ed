package com.zenvetro.V100;

import android.content.Context;
import android.view.View;

import com.zenvetro.hm.model.pic.ScalePicBean;

/**
 * 图片按容器宽度等比缩放：OsWidth为容器宽度（屏幕宽或View宽），width/height为缩放后的大小，
 * OsHeight为缩放后的高度。宽高不可用时返回null。
 */
public class ScalePicFactory {

	public static ScalePicBean scalePic(Context context, int picWidth, int picHeight) {
		return scale(context.getResources().getDisplayMetrics().widthPixels, picWidth, picHeight);
	}

	public static ScalePicBean scalePic(View container, int picWidth, int picHeight) {
		int containerWidth = container.getWidth();
		if (containerWidth <= 0) {
			containerWidth = container.getResources().getDisplayMetrics().widthPixels;
		}
		return scale(containerWidth, picWidth, picHeight);
	}

	private static ScalePicBean scale(int osWidth, int picWidth, int picHeight) {
		if (osWidth <= 0 || picWidth <= 0 || picHeight <= 0) {
			return null;
		}
		ScalePicBean bean = new ScalePicBean();
		bean.OsWidth = osWidth;
		bean.width = osWidth;
		bean.height = (int) ((long) picHeight * osWidth / picWidth);
		bean.OsHeight = bean.height;
		return bean;
	}
}
