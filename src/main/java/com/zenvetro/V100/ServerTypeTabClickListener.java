/*
 * Handles a tap on the all-types tab: highlights it, records the ALL_inline value and label as the
 * first-level service type with HomeServer2SX as the source, then reloads the service list.
 */
package com.zenvetro.V100;

import android.view.View;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.hm.activity.server.HmServiceActivity;

public class ServerTypeTabClickListener implements View.OnClickListener {

    final HmServiceActivity activity;
    private View tabView;

    public ServerTypeTabClickListener(HmServiceActivity activity, View tabView) {
        this.activity = activity;
        this.tabView = tabView;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is then cast to TextView for the focus colour, so this listener must be
        // set on a TextView.
        HmServiceActivity.applyTabColorTo(this.activity, this.tabView);
        ((TextView) v).setTextColor(HmServiceActivity.getTabColorContext(this.activity).getResources().getColor(R.color.hm_tab_title_text_color_focus));
        // Unlike a subtype tap, no second-level code array is written here, and the reload always
        // happens.
        AnalyticsHelper.put(HmServiceActivity.getAnalyticsContext1(this.activity), "home_user_select_servertype1_code", ChatTypeOption.ALL_inline.getValue());
        AnalyticsHelper.put(HmServiceActivity.getAnalyticsContext2(this.activity), "home_user_select_servertype1_label", ChatTypeOption.ALL_inline.getLabel());
        AnalyticsHelper.put(HmServiceActivity.getAnalyticsContext3(this.activity), "home_user_select_servertype_code_iswho", HomeServerSource.HomeServer2SX.getValue());
        HmServiceActivity.loadServiceList2(this.activity);
    }
}
