/*
 * On a long press, asks the adapter's photoActivity to confirm deleting this photo by its picture
 * id and list index. Null photos and id 0 are skipped, and it always returns true, consuming the
 * press.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.model.bean.PhotoBean;

/** 
 * 长点击图片，删除图片
 */
public class PhotoLongClickListener implements View.OnLongClickListener {
	final MyPhotoAdapter adapter;
	private PhotoBean photo;
	private int index=0;
	
	/**
	 * 构造
	 * @param lisItem
	 */
	public PhotoLongClickListener(MyPhotoAdapter adapter,PhotoBean lisItem,int index){
		this.adapter = adapter;
		this.index=0;
		this.photo=lisItem;
		this.index=index;
	}
	
	@Override
	public boolean onLongClick(View v) {
		if(photo!=null){
			if(photo.getPicId()!=0){
				adapter.photoActivity.confirmDelete(photo.getPicId(),index);
			}
		}
		return true;
	}

}
