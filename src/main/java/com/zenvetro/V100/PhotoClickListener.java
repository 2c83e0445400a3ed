package com.zenvetro.V100;

import android.content.Intent;
import android.view.View;

import com.zenvetro.hm.activity.myself.MyPhotoBigActivity;

/**
 * 点击 图片 事件
 */
public class PhotoClickListener implements View.OnClickListener {
	final MyPhotoAdapter adapter;
	private int index = 0;
	
	public PhotoClickListener(MyPhotoAdapter adapter, int index){
		this.adapter = adapter;
		this.index = index;
	}
	@Override
	public void onClick(View v) {
		// 保存至全局  
		AppSession.getInstance().photoIndex=index;
		// The index is stored in AppSession before the start because the intent carries no extra.
		Intent intent = new Intent(adapter.activity, MyPhotoBigActivity.class);
		adapter.activity.startActivity(intent);
	}
}
