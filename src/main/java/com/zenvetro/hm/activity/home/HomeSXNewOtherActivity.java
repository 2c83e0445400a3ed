/*
 * Lets the user set home-page filters for age, height, emotional status and province/city, keeping
 * each choice as a code and label pair in the key-value store behind AnalyticsHelper. Each filter
 * has a working pair of keys, edited while the page is open, and a confirmed pair ending in
 * _confim, which initViews reads at start and confirmSelection writes on the finish button. The
 * age, height and emotion rows open bottom dialogs whose item and 'all' listeners receive this
 * activity, the dialog and its base handler. handleBaseMessage stores each code and label that
 * arrives by message in the working keys and updates the row text. The province/city row starts a
 * separate picker page, and the registered pcity-select broadcast makes handleBaseMessage reload
 * the working region keys into the view.
 */
package com.zenvetro.hm.activity.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.AgeAdapter;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.RequestCode;
import com.zenvetro.V100.AgeRange;
import com.zenvetro.V100.EmotionHeightFilter;
import com.zenvetro.V100.HeightRange;
import com.zenvetro.V100.RegionFilter;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.SysCodeHelper;
import com.zenvetro.V100.DialogCancelListener2;
import com.zenvetro.V100.AgeSelectListener;
import com.zenvetro.V100.AllAgeClickListener;
import com.zenvetro.V100.HomeSXNewOtherCancelListener;
import com.zenvetro.V100.HomeSXNewOtherHeightItemListener;
import com.zenvetro.V100.HomeSXNewOtherHeightAllListener;
import com.zenvetro.V100.HomeSXNewOtherDialogCancelListener;
import com.zenvetro.V100.HomeSXNewOtherEmotItemListener;
import com.zenvetro.V100.HomeSXNewOtherEmotAllListener;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.activity.myself.MyServerPublishNew2_provActivity;
import com.zenvetro.hm.model.bean.CSysCodeLabelBean;
import com.zenvetro.hm.model.bean.UserAgeBean;
import com.zenvetro.hm.model.syscode.SysCodeMapBO;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页－筛选条件设置页面
 *
 */
public class HomeSXNewOtherActivity extends CBaseActivity implements View.OnClickListener {
    private LinearLayout ageLayout; // 年龄
    private TextView ageTextView;
    private LinearLayout heightLayout; // 身高
    private TextView heightTextView;
    private LinearLayout emotionLayout; // 情感
    private TextView emotionTextView;

    private LinearLayout pcityLayout; // 地区
    private TextView provTextView;
    private TextView cityTextView;

    /**
     * Filled only in initViews from the system-code map, and only when that list is non-empty;
     * otherwise left null, and the matching row gets no click listener, so the page never opens
     * its picker.
     */
    private List<CSysCodeLabelBean> ageList; // 年龄
    private List<CSysCodeLabelBean> heightList; // 身高
    private List<CSysCodeLabelBean> emotionList; // 情感

    /**
     * Values of Message.what for region, age, height and emotion updates; being final compile-time
     * constants they can serve as case labels in handleBaseMessage, where the int what is compared
     * with 701 to 704.
     */
    private final char pcityCodeChar = 701, ageCodeChar = 702, heightCodeChar = 703, emotionCodeChar = 704;

    /**
     * 广播接收器
     */
    private CBaseActivity.CBroadcastReceiver broadcastReceiver = new CBaseActivity.CBroadcastReceiver(this);

    /**
     * 点击完成按钮
     */
    @Override
    protected void HandleRightNavBtn() {
        confirmSelection();
    }

    /**
     * Commits the filter: each working key is copied to its confirmed key, falling back to the
     * 'all' code or label when the working key was never written. Province and city codes use keys
     * ending in _NEW while their labels do not, so renaming a key here means renaming it the same
     * way in initViews, resetProvCity and handleBaseMessage.
     */
    private void confirmSelection() {
        AnalyticsHelper.put(mContext, "home_user_select_age_code_confim", AnalyticsHelper.get(mContext, "home_user_select_age_code", AgeRange.ALL.getCode()));
        AnalyticsHelper.put(mContext, "home_user_select_age_label_confim", AnalyticsHelper.get(mContext, "home_user_select_age_label", AgeRange.ALL.getLabel()));
        AnalyticsHelper.put(mContext, "home_user_select_height_code_confim", AnalyticsHelper.get(mContext, "home_user_select_height_code", HeightRange.ALL.getCode()));
        AnalyticsHelper.put(mContext, "home_user_select_height_label_confim", AnalyticsHelper.get(mContext, "home_user_select_height_label", HeightRange.ALL.getLabel()));
        AnalyticsHelper.put(mContext, "home_user_select_emot_code_confim", AnalyticsHelper.get(mContext, "home_user_select_emot_code", EmotionHeightFilter.ALL.getCode()));
        AnalyticsHelper.put(mContext, "home_user_select_emot_label_confim", AnalyticsHelper.get(mContext, "home_user_select_emot_label", EmotionHeightFilter.ALL.getLabel()));

        // 省市
        AnalyticsHelper.put(mContext, "home_user_select_prov_code_confim_NEW", AnalyticsHelper.get(mContext, "home_user_select_prov_code_NEW", RegionFilter.All_prov.getCode()));
        AnalyticsHelper.put(mContext, "home_user_select_prov_label_confim", AnalyticsHelper.get(mContext, "home_user_select_prov_label", RegionFilter.All_prov.getLabel()));
        AnalyticsHelper.put(mContext, "home_user_select_city_code_confim_NEW", AnalyticsHelper.get(mContext, "home_user_select_city_code_NEW", RegionFilter.All_city.getCode()));
        AnalyticsHelper.put(mContext, "home_user_select_city_label_confim", AnalyticsHelper.get(mContext, "home_user_select_city_label", RegionFilter.All_city.getLabel()));

        // The finish broadcast goes out only after every confirmed key is written, so a receiver
        // reading them sees the new values; finish() then closes the page.
        AppUtil.sendBroadcast(mContext, HmAction.HM_ACTION_Home_SX_Finish_Other.getValue(), "");
        finish();
    }

    /**
     * 后退
     */
    @Override
    protected void HandleLeftNavBtn() {
        // Back leaves without copying working keys to confirmed ones. Example: the confirmed age
        // label is L1 and the user picks L2, so the working key holds L2; back discards it, and
        // the next initViews resets the working key to L1.
        finish();
    }

    /**
     * 初始化所有UI元素
     */
    private void initViews() {
        initTitleNavBar();
        mTitleTextView.setText(R.string.hm_user_other);
        showLeftNavBtn(R.drawable.hm_d_title_back_select);
        showRightTxtBtn(getString(R.string.hms_finish_hint));

        ageLayout = (LinearLayout) findViewById(R.id.age_layout);
        ageTextView = (TextView) findViewById(R.id.age_td);
        heightLayout = (LinearLayout) findViewById(R.id.height_layout);
        heightTextView = (TextView) findViewById(R.id.height_td);
        emotionLayout = (LinearLayout) findViewById(R.id.emot_layout);
        emotionTextView = (TextView) findViewById(R.id.emot_td);

        // 省市
        pcityLayout = (LinearLayout) findViewById(R.id.pcity_layout);
        provTextView = (TextView) findViewById(R.id.prov_td);
        cityTextView = (TextView) findViewById(R.id.city_td);

        // A row becomes clickable only when the map is present and its list is non-empty; with a
        // null map none of the four rows respond to taps, but the labels below are still set from
        // stored values. The region list is only checked here and is not kept.
        SysCodeMapBO map = SysCodeHelper.getSysCodeMap(mContext);
        if (map != null) {
            if (map.getAgeLimits() != null && !map.getAgeLimits().isEmpty()) {
                ageLayout.setOnClickListener(this);
                ageList = map.getAgeLimits();
            }
            if (map.getHeightLimits() != null && !map.getHeightLimits().isEmpty()) {
                heightLayout.setOnClickListener(this);
                heightList = map.getHeightLimits();
            }
            if (map.getEmotions() != null && !map.getEmotions().isEmpty()) {
                emotionLayout.setOnClickListener(this);
                emotionList = map.getEmotions();
            }

            if (map.getRegions() != null && !map.getRegions().isEmpty()) {
                pcityLayout.setOnClickListener(this);
            }
        }
        // Initial labels come from the confirmed keys, and the working keys are reset to them, so
        // a pick left unconfirmed on an earlier visit is neither shown nor committed.
        String ageLabel = (String) AnalyticsHelper.get(mContext, "home_user_select_age_label_confim", AgeRange.ALL.getLabel());
        ageTextView.setText(ageLabel);
        AnalyticsHelper.put(mContext, "home_user_select_age_code", AnalyticsHelper.get(mContext, "home_user_select_age_code_confim", AgeRange.ALL.getCode()));
        AnalyticsHelper.put(mContext, "home_user_select_age_label", ageLabel);

        String heightLabel = (String) AnalyticsHelper.get(mContext, "home_user_select_height_label_confim", HeightRange.ALL.getLabel());
        heightTextView.setText(heightLabel);
        AnalyticsHelper.put(mContext, "home_user_select_height_code", AnalyticsHelper.get(mContext, "home_user_select_height_code_confim", HeightRange.ALL.getCode()));
        AnalyticsHelper.put(mContext, "home_user_select_height_label", heightLabel);

        String emotionLabel = (String) AnalyticsHelper.get(mContext, "home_user_select_emot_label_confim", EmotionHeightFilter.ALL.getLabel());
        emotionTextView.setText(emotionLabel);
        AnalyticsHelper.put(mContext, "home_user_select_emot_code", AnalyticsHelper.get(mContext, "home_user_select_emot_code_confim", EmotionHeightFilter.ALL.getCode()));
        AnalyticsHelper.put(mContext, "home_user_select_emot_label", emotionLabel);

        String provLabel = (String) AnalyticsHelper.get(mContext, "home_user_select_prov_label_confim", RegionFilter.All_prov.getLabel());
        provTextView.setText(provLabel);
        AnalyticsHelper.put(mContext, "home_user_select_prov_code_NEW", AnalyticsHelper.get(mContext, "home_user_select_prov_code_confim_NEW", RegionFilter.All_prov.getCode()));
        AnalyticsHelper.put(mContext, "home_user_select_prov_label", provLabel);

        String cityLabel = (String) AnalyticsHelper.get(mContext, "home_user_select_city_label_confim", RegionFilter.All_city.getLabel());
        cityTextView.setText(cityLabel);
        AnalyticsHelper.put(mContext, "home_user_select_city_code_NEW", AnalyticsHelper.get(mContext, "home_user_select_city_code_confim_NEW", RegionFilter.All_city.getCode()));
        AnalyticsHelper.put(mContext, "home_user_select_city_label", cityLabel);
    }

    /**
     * Reloads province and city from the working keys, storing each code as the TextView tag and
     * showing the label. A missing label shows as a single space rather than the 'all' label that
     * initViews falls back to.
     */
    private void resetProvCity() {
        String provCode = (String) AnalyticsHelper.get(mContext, "home_user_select_prov_code_NEW", RegionFilter.All_prov.getCode());
        String provLabel = (String) AnalyticsHelper.get(mContext, "home_user_select_prov_label", " ");
        provTextView.setTag(provCode);
        provTextView.setText(provLabel);

        String cityCode = (String) AnalyticsHelper.get(mContext, "home_user_select_city_code_NEW", RegionFilter.All_city.getCode());
        String cityLabel = (String) AnalyticsHelper.get(mContext, "home_user_select_city_label", " ");
        cityTextView.setTag(cityCode);
        cityTextView.setText(cityLabel);
    }

    /**
     * Only starts the picker page, passing the HomeSX_pcity request code under the Pageid key; the
     * chosen region is picked up later in handleBaseMessage after the pcity-select broadcast.
     */
    private void openProvCityPicker() {
        Intent intent = new Intent(mContext, MyServerPublishNew2_provActivity.class);
        intent.putExtra(ParamKey2.Pageid.getKey(), RequestCode.HomeSX_pcity.getCode());
        CStartActivity(mContext, intent);
    }


    /**
     * 设置年龄
     */
    public void showAgePicker(final Activity activity, final Handler mBaseHandler) {
        final Dialog dialog = new Dialog(activity, R.style.CommonDialogStyle);
        View view = View.inflate(activity, R.layout.hm_dialog_bottom_userinfo_age, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        dialog.setOnCancelListener(new DialogCancelListener2(this, dialog));

        ListView ageListView = (ListView) view.findViewById(R.id.hm_user_age_lv);
        Button btn = (Button) view.findViewById(R.id.vs_cannel_btn);
        btn.setText(activity.getString(R.string.hm_all));

        List<UserAgeBean> ageBeans = new ArrayList<UserAgeBean>();
        if (ageList != null && !ageList.isEmpty()) {
            for (CSysCodeLabelBean bean : ageList) {
                UserAgeBean userAgeBean = new UserAgeBean();
                userAgeBean.code = bean.getCode();
                userAgeBean.label = bean.getLabel();
                ageBeans.add(userAgeBean);
            }
        }
        AgeAdapter ageAdapter = new AgeAdapter(activity, ageBeans);
        ageListView.setAdapter(ageAdapter);
        ageListView.setOnItemClickListener(new AgeSelectListener(this, dialog, mBaseHandler));
        btn.setOnClickListener(new AllAgeClickListener(this, dialog, mBaseHandler));

    }

    /**
     * 设置身高
     */
    public void showHeightPicker(final Activity activity, final Handler mBaseHandler) {
        final Dialog dialog = new Dialog(activity, R.style.CommonDialogStyle);
        View view = View.inflate(activity, R.layout.hm_dialog_bottom_userinfo_age, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        dialog.setOnCancelListener(new HomeSXNewOtherCancelListener(this, dialog));

        ListView ageListView = (ListView) view.findViewById(R.id.hm_user_age_lv);
        Button btn = (Button) view.findViewById(R.id.vs_cannel_btn);
        btn.setText(activity.getString(R.string.hm_all));

        List<UserAgeBean> dataBeans = new ArrayList<UserAgeBean>();
        if (heightList != null && !heightList.isEmpty()) {
            for (CSysCodeLabelBean bean : heightList) {
                UserAgeBean userAgeBean = new UserAgeBean();
                userAgeBean.code = bean.getCode();
                userAgeBean.label = bean.getLabel();
                dataBeans.add(userAgeBean);
            }
        }
        AgeAdapter ageAdapter = new AgeAdapter(activity, dataBeans);
        ageListView.setAdapter(ageAdapter);
        ageListView.setOnItemClickListener(new HomeSXNewOtherHeightItemListener(this, dialog, mBaseHandler));
        btn.setOnClickListener(new HomeSXNewOtherHeightAllListener(this, dialog, mBaseHandler));
    }

    /**
     * 设置情感状态
     */
    public void showEmotionPicker(final Activity activity, final Handler mBaseHandler) {
        final Dialog dialog = new Dialog(activity, R.style.CommonDialogStyle);
        View view = View.inflate(activity, R.layout.hm_dialog_bottom_userinfo_age, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        dialog.setOnCancelListener(new HomeSXNewOtherDialogCancelListener(this, dialog));

        ListView ageListView = (ListView) view.findViewById(R.id.hm_user_age_lv);
        Button btn = (Button) view.findViewById(R.id.vs_cannel_btn);
        btn.setText(activity.getString(R.string.hm_all));

        List<UserAgeBean> dataBeans = new ArrayList<UserAgeBean>();
        if (emotionList != null && !emotionList.isEmpty()) {
            for (CSysCodeLabelBean bean : emotionList) {
                UserAgeBean userAgeBean = new UserAgeBean();
                userAgeBean.code = String.valueOf(bean.getCode());
                userAgeBean.label = bean.getLabel();
                dataBeans.add(userAgeBean);
            }
        }
        AgeAdapter ageAdapter = new AgeAdapter(activity, dataBeans);
        ageListView.setAdapter(ageAdapter);
        ageListView.setOnItemClickListener(new HomeSXNewOtherEmotItemListener(this, dialog, mBaseHandler));
        btn.setOnClickListener(new HomeSXNewOtherEmotAllListener(this, dialog, mBaseHandler));
    }

    @Override
    protected void handleBaseMessage(Message msg) {
        super.handleBaseMessage(msg);
        dismissProgressDialog();

        switch (msg.what) {
            // Region messages carry no data; the values are re-read from the working keys.
            case pcityCodeChar:
                // 地址
                resetProvCity();
                break;
            case ageCodeChar:
                String ageCode = msg.getData().getString(ParamKey2.Age_Code.getKey());
                String ageLabel = msg.getData().getString(ParamKey2.Age_Label.getKey());
                ageTextView.setText(ageLabel);

                AnalyticsHelper.put(mContext, "home_user_select_age_code", ageCode);
                AnalyticsHelper.put(mContext, "home_user_select_age_label", ageLabel);
                break;
            case heightCodeChar:
                String heightCode = msg.getData().getString(ParamKey2.Height_Code.getKey());
                String heightLabel = msg.getData().getString(ParamKey2.Height_Label.getKey());
                heightTextView.setText(heightLabel);

                AnalyticsHelper.put(mContext, "home_user_select_height_code", heightCode);
                AnalyticsHelper.put(mContext, "home_user_select_height_label", heightLabel);
                break;
            case emotionCodeChar:
                String emotionCode = msg.getData().getString(ParamKey2.Emot_Code.getKey());
                String emotionLabel = msg.getData().getString(ParamKey2.Emot_Label.getKey());
                emotionTextView.setText(emotionLabel);

                AnalyticsHelper.put(mContext, "home_user_select_emot_code", emotionCode);
                AnalyticsHelper.put(mContext, "home_user_select_emot_label", emotionLabel);
                break;
            default:
                break;
        }
    }

    @Override
    protected void handleCBroadcast(Context context, Intent intent) {
        super.handleCBroadcast(context, intent);
        String action = intent.getAction();
        Message msg = mBaseHandler.obtainMessage();
        Bundle bundle = new Bundle();
        if (HmAction.HM_ACTION_Server_pub_pcity_select.getValue().equals(action)) {// 首页－筛选页面省市区
            msg.what = pcityCodeChar;
        }
        msg.setData(bundle);
        mBaseHandler.sendMessage(msg);
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped so a picker dialog or page is not opened twice.
        if (AppUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.age_layout:
                showAgePicker(mContext, mBaseHandler);
                break;
            case R.id.height_layout:
                showHeightPicker(mContext, mBaseHandler);
                break;
            case R.id.emot_layout:
                showEmotionPicker(mContext, mBaseHandler);
                break;
            case R.id.pcity_layout:
                openProvCityPicker();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSession.getInstance().addActivity(this);
        setContentView(R.layout.hm_activity_home_sx_new_other);

        initBroadcastReceiver2(broadcastReceiver, HmAction.HM_ACTION_Server_pub_pcity_select.getValue());

        initViews();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in onCreate, so region broadcasts stop reaching a
        // destroyed page.
        super.onDestroy();
        unregisterCBroadcast2(broadcastReceiver);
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
