/*
 * Service-type picker opened from the filter screen. It shows the system-code service types as an
 * expandable list with every group expanded, and hands group clicks to
 * HomeSXServerTypeGroupClickListener. The right title button picks "all" by writing
 * ChatTypeOption.ALL into both draft service-type keys, broadcasts
 * HM_ACTION_Home_SX_ServerType_Select so the filter screen reloads its labels, and closes. Only
 * draft keys are written here; the filter screen confirms them.
 */
package com.zenvetro.hm.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;

import com.zenvetro.R;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.HomeSXServerTypeGroupClickListener;
import com.zenvetro.V100.ServerTypeExpandAdapter;
import com.zenvetro.V100.ChatTypeOption;
import com.zenvetro.V100.SysCodeHelper;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.model.server.ServerTypeContentBO;

import java.util.List;

public class HomeSX_server_typeActivity extends CBaseActivity implements View.OnClickListener {
    
    private ExpandableListView serverTypeList;
    
    private ServerTypeExpandAdapter serverTypeAdapter;
    
    private List<ServerTypeContentBO> serverTypes;
    
    
    private void initViews() {
        initTitleNavBar();
        mTitleTextView.setText(R.string.hm_server_pub_type);
        showLeftNavBtn(R.drawable.hm_d_title_back_select);
        showRightTxtBtn(getString(R.string.hm_all));
        
        serverTypeList = (ExpandableListView) findViewById(R.id.home_server_lv2);
        
        // With a null or empty list no adapter is created and the list stays empty. onDestroy
        // checks for that null adapter.
        serverTypes = SysCodeHelper.getServeContents(mContext);
        
        if(serverTypes != null && !serverTypes.isEmpty()) 
        {
            serverTypeAdapter = new ServerTypeExpandAdapter(this, serverTypes);
            serverTypeList.setAdapter(serverTypeAdapter);
            serverTypeList.setGroupIndicator(null);
            // Expanding every group up front, with the group indicator hidden, shows all sub-types
            // at once.
            for(int i = 0; i < serverTypes.size(); i++) 
            {
                serverTypeList.expandGroup(i);
            }
            
            serverTypeList.setOnGroupClickListener(new HomeSXServerTypeGroupClickListener(this));
            
        }
        
    }
    
    @Override
    protected void HandleRightNavBtn() 
    {
        AnalyticsHelper.put(mContext, "home_user_select_servertype1_code", ChatTypeOption.ALL.getValue());
        AnalyticsHelper.put(mContext, "home_user_select_servertype1_label", ChatTypeOption.ALL.getLabel());
        
        AnalyticsHelper.put(mContext, "home_user_select_servertype2_code", ChatTypeOption.ALL.getValue());
        AnalyticsHelper.put(mContext, "home_user_select_servertype2_label", ChatTypeOption.ALL.getLabel());
        
        // The broadcast follows the writes, so the filter screen's restoreServerTypeLabels reads
        // the new labels.
        AppUtil.sendBroadcast(mContext, HmAction.HM_ACTION_Home_SX_ServerType_Select.getValue(), "");        
        this.finish();
    }
    

    @Override
    protected void handleBaseMessage(Message msg) 
    {
        super.handleBaseMessage(msg);
        
        dismissProgressDialog();
        
        switch (msg.what) 
        {
        
        }
    }
    
    @Override
    protected void handleCBroadcast(Context context, Intent intent) 
    {
        super.handleCBroadcast(context, intent);
    }
    
    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps. No view id has a case, so every tap ends here.
        if(AppUtil.isFastDoubleClick())
        {
            return;
        }
        switch (v.getId()) {
        default:
            break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        AppSession.getInstance().addActivity(this);
        
        setContentView(R.layout.hm_activity_home_sx_server_type);
        
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // The adapter is null when no service types were loaded.
        if(serverTypeAdapter != null)
        {
            serverTypeAdapter.clear();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() { 
        super.onResume();
    }

}
