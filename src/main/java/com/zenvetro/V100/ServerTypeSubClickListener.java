/*
 * Handles a tap on a first-level service type: highlights the tapped tab and records its code and
 * label with AnalyticsHelper. When the type has subtypes, it also records their codes as a JSON
 * array, together with the source value, before reloading the service list.
 */
package com.zenvetro.V100;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zenvetro.R;
import com.zenvetro.hm.activity.server.HmServiceActivity;
import com.zenvetro.hm.model.server.ServerTypeContentBO;

import java.util.ArrayList;
import java.util.List;

public class ServerTypeSubClickListener implements View.OnClickListener {

    final HmServiceActivity activity;
    private ServerTypeContentBO content;
    private View view;

    public ServerTypeSubClickListener(HmServiceActivity activity, ServerTypeContentBO content, View view) {
        this.activity = activity;
        this.content = content;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // 改变按钮状态
        HmServiceActivity.applyTabColorTo(this.activity, this.view);
        ((TextView) v).setTextColor(HmServiceActivity.getTabColorContext2(this.activity).getResources().getColor(R.color.hm_tab_title_text_color_focus));

        AnalyticsHelper.put(HmServiceActivity.getAnalyticsContext4(this.activity), "home_user_select_servertype1_code", content.getCode());
        AnalyticsHelper.put(HmServiceActivity.getAnalyticsContext5(this.activity), "home_user_select_servertype1_label", content.getLabel());

        // 选择了第一级标签
        List<Integer> newStringString = new ArrayList<>();
        List<ServerTypeContentBO> subContents2 = content.getSubContents();
        // A null or empty subtype list leaves the code list empty, so the list is not reloaded and
        // only the highlight and first-level keys change.
        if (subContents2 != null && !subContents2.isEmpty()) {
            for (ServerTypeContentBO scb : subContents2) {
                newStringString.add(scb.getCode());
            }
        }
        if (newStringString != null && !newStringString.isEmpty()) {
            // Codes 3 and 7, for example, are written as the string [3,7].
            String newStringStringJSON = JSON.toJSONString(newStringString);

            AnalyticsHelper.put(HmServiceActivity.getAnalyticsContext6(this.activity), "h_u_s_servertype2_code_newString_confim_HOME", newStringStringJSON);
            // The source value and code array are both put before loadServiceList2 is called.
            AnalyticsHelper.put(HmServiceActivity.getAnalyticsContext7(this.activity), "home_user_select_servertype_code_iswho", HomeServerSource.HomeServer1SX.getValue());

            HmServiceActivity.loadServiceList2(this.activity);
        }
    }
}
