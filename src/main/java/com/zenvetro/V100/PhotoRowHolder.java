/*
 * Caches the three slot layouts and pictures of one photo-grid row, so PhotoGridAdapter can rebind
 * a recycled row without looking its views up again.
 */
package com.zenvetro.V100;

import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 
 * @description PhotoRowHolder   照片列表每行的图片控件
 *
 */
class PhotoRowHolder {
    public LinearLayout rowLayout1;
    public ImageView picture1;
    public LinearLayout rowLayout2;
    public ImageView picture2;
    public LinearLayout rowLayout3;
    public ImageView picture3;
    final PhotoGridAdapter owner;

    PhotoRowHolder(PhotoGridAdapter owner) {
        this.owner = owner;
    }
}
