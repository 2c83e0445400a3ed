package com.zenvetro.V100;

import android.content.Intent;
import android.view.View;

import com.zenvetro.hm.activity.myself.MyPhotoBigActivity;

/**
 * 
 * @description PhotoGridClickListener   相册adapter点击监听器
 *
 */
public class PhotoGridClickListener implements android.view.View.OnClickListener {
    /**
     * Stores the tapped photo's absolute index in the session before opening the full-screen photo
     * activity, which reads it from there.
     */
    final PhotoGridAdapter adapter;
    private int position = 0;

    public PhotoGridClickListener(PhotoGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AppSession.getInstance().photoIndex = position;
        Intent i = new Intent(adapter.activity, MyPhotoBigActivity.class);
        adapter.activity.startActivity(i);
    }
}
