/*
 * Click listener for one item: it keeps the item's position, title, price and image URL and,
 * unless AppUtil.isFastClick returns true, passes them to
 * MyAccoutActivity.startPayMoneyActivityFrom.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.myself.MyAccoutActivity;

public class MyAccountItemClickListener implements View.OnClickListener {
    final MyAccoutActivity activity;
    private String title;
    private float price;
    private String imageUrl;
    private int position;

    public MyAccountItemClickListener(MyAccoutActivity activity, int position, String title, float price, String imageUrl) {
        this.activity = activity;
        this.position = position;
        this.title = title;
        this.price = price;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtil.isFastClick()) {
            MyAccoutActivity.startPayMoneyActivityFrom(activity, position, title, price, imageUrl);
        }
    }
}
