/*
 * Bitmap load callback for the xUtils bitmap loader that paints the loaded image as the background
 * of a given RelativeLayout rather than into the ImageView the loader targets. Loading progress is
 * ignored.
 */
package com.easemob.hx.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

class ChatActivity$MyBitmapLoadCallBack extends
        DefaultBitmapLoadCallBack<ImageView> {

    private RelativeLayout pic;
    final ChatActivity chatActivity;

    public ChatActivity$MyBitmapLoadCallBack(ChatActivity activity, RelativeLayout pic) {
        chatActivity = activity;
        this.pic = pic;
    }

    public void onLoadCompleted(ImageView container, String uri,
                                Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
        // The container ImageView is not touched; only the layout passed to the constructor
        // receives the image.
        pic.setBackground(new BitmapDrawable(bitmap));
    }

    /**
     * Left empty so no progress is shown while the bitmap loads.
     */
    public void onLoading(ImageView container, String uri,
                          BitmapDisplayConfig config, long total, long current) {
    }
}
