/*
 * Handles a tap on a sub-type cell in HomeSXNewActivity. It stores the tapped item's code, flips
 * the cell's icon between its normal and active image, and posts message 702 with the code and the
 * new state to the activity's handler.
 */
package com.zenvetro.V100;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.zenvetro.R;
import com.zenvetro.hm.activity.home.HomeSXNewActivity;
import com.zenvetro.hm.model.server.ServerTypeContentBO;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HomeSXItemClickListener implements AdapterView.OnItemClickListener {
    final HomeSXNewActivity activity;

    public HomeSXItemClickListener(HomeSXNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int selectedItem,
                            long id) {
        HomeSXNewActivity.setResetAll(activity, false);
        // The content is looked up in the activity's sub-type list by the row id cast to int.
        ServerTypeContentBO contentBO = (ServerTypeContentBO) HomeSXNewActivity.getSubTypeContents(activity).get((int) id);
        HomeSXNewActivity.setSelectedCount(activity, contentBO.getCode());

        // isActive stays false unless the tag matches the normal icon URL. Example: a tag equal to
        // getIcon() shows getIconActive() and sends true; the next tap finds the active URL,
        // reverts, and sends false. An empty tag, or one matching neither URL, leaves the icon
        // unchanged and sends false.
        boolean isActive = false;
        ImageView ivIconBg = (ImageView) view.findViewById(R.id.icon);

        String currentTag = (String) ivIconBg.getTag();

        // the tag holds the icon URL currently shown; toggle between normal and active icon
        if (StringUtils.isNotEmpty(currentTag) && currentTag.equals(contentBO.getIcon())) {
            ImageLoader.getInstance().displayImage(contentBO.getIconActive(), ivIconBg,
                    AppUtil.getDisplayOptions());
            ivIconBg.setTag(contentBO.getIconActive());
            isActive = true;
        } else if (StringUtils.isNotEmpty(currentTag) && currentTag.equals(contentBO.getIconActive())) {
            ImageLoader.getInstance().displayImage(contentBO.getIcon(), ivIconBg,
                    AppUtil.getDisplayOptions());
            ivIconBg.setTag(contentBO.getIcon());
            isActive = false;
        }

        final Message message = new Message();
        message.what = 702;
        Bundle data = new Bundle();
        data.putInt("type2_code", HomeSXNewActivity.getSelectedCount(activity));
        data.putBoolean("isActive", isActive);
        message.setData(data);
        HomeSXNewActivity.getHandler(activity).sendMessage(message);
    }
}
