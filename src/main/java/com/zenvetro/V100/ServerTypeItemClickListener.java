package com.zenvetro.V100;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.zenvetro.R;
import com.zenvetro.hm.activity.myself.MyServerPublishNew2Activity;
import com.zenvetro.hm.model.server.ServerTypeContentBO;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Handles a tap on a sub-type grid cell: records the choice, resets every icon, highlights the
 * tapped one and notifies the activity.
 */
public class ServerTypeItemClickListener implements AdapterView.OnItemClickListener {
    final MyServerPublishNew2Activity activity;

    public ServerTypeItemClickListener(MyServerPublishNew2Activity my) {
        activity = my;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The adapter id, not the position, becomes the sub-index, so ids must match indexes into
        // the sub-content list.
        MyServerPublishNew2Activity.setSubIndex(activity, (int)id);
        
        AnalyticsHelper.put(MyServerPublishNew2Activity.getBaseContext(activity), 
                "server_pub_type2",
                Integer.valueOf(MyServerPublishNew2Activity.getSubIndex(activity)));
        
        // Throws if the id is outside the sub-content list.
        ServerTypeContentBO bo = (ServerTypeContentBO) MyServerPublishNew2Activity.getSubContents2(activity).get(
                MyServerPublishNew2Activity.getSubIndex(activity));
        MyServerPublishNew2Activity.setTypeCode(activity, bo.getCode());
        int i = 0;
        // Child i is assumed to show item i; this holds only while every item has a visible child,
        // otherwise getChildAt returns null and the lookup fails.
        for (ServerTypeContentBO b : (List<ServerTypeContentBO>) MyServerPublishNew2Activity.getSubContents2(activity)) {
            View v = parent.getChildAt(i);
            ImageView image = (ImageView) v.findViewById(R.id.icon);
            String iconTagName = String.valueOf(image.getTag());
            // The tag caches the URL now shown, so unchanged icons are not reloaded on every tap.
            if (!iconTagName.equals(b.getIcon())) {
                ImageLoader.getInstance().displayImage(b.getIcon(), image,
                        AppUtil.getImageOptions());
                image.setTag(b.getIcon());
            }
            i++;
        }

        // Runs after the reset loop so the active icon is not overwritten by the plain one.
        ImageView image = (ImageView) view.findViewById(R.id.icon);
        ImageLoader.getInstance().displayImage(bo.getIconActive(), image,
                AppUtil.getImageOptions());
        image.setTag(bo.getIconActive());
        Message msg = new Message();
        // Message code 705 carries the chosen sub-index under "type2_int".
        msg.what = 705;
        Bundle bundle = new Bundle();
        bundle.putInt("type2_int", MyServerPublishNew2Activity.getSubIndex(activity));
        msg.setData(bundle);
        MyServerPublishNew2Activity.getHandler(activity).sendMessage(msg);
    }

}
