/*
 * Runs the first step of publishing a service: the user picks one service type from a row built
 * out of the system code table, picks who pays the fee, and submits to move on to
 * MyServerPublishNew2Activity. Type entries come from the cached code table when it is fresh and
 * non-empty; otherwise the table is requested, and the broadcast carrying the reply caches it and
 * rebuilds the row. selectedType and payerType hold the current choices, start at their "none"
 * values, and are both checked by submit before the choices are stored and the next screen starts.
 * Defaults are applied by simulating clicks during initView.
 */
package com.zenvetro.hm.activity.myself;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.PublishTypeClickListener;
import com.zenvetro.V100.DateFormatUtil;
import com.zenvetro.V100.SysCodeRequest;
import com.zenvetro.V100.CommonService;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.ZeroOneLongOption;
import com.zenvetro.V100.TradeTypeFilter;
import com.zenvetro.V100.ChatTypeOption;
import com.zenvetro.V100.SysCodeCache;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.SysCodeHelper;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.server.ServerTypeContentBO;
import com.zenvetro.hm.model.syscode.SysCodeMapBO;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 发布   第一步
 */
public class MyServerPublishNew1Activity extends CBaseActivity implements View.OnClickListener {

    private LayoutInflater inflater;
    private LinearLayout typeContainer;
    /**
     * Only selectTypeItem changes it, so it stays at NoNums when no type entries were built.
     */
    private int selectedType = ChatTypeOption.NoNums.getValue();
    /**
     * setPayerBuy and setPayerSell are the only writers, switching it between the TradeTypeFilter
     * Buy and Sell codes.
     */
    private String payerType = TradeTypeFilter.NoPayer.getCode();

    /**
     * The two payer options act as a pair, and the matching *_img views show which one is
     * selected.
     */
    private View woIsPayerView, taIsPayerView;
    private ImageView woIsPayerImg, taIsPayerImg;
    private View submitLayout;
    private Button submitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSession.getInstance().addActivity(this);
        setContentView(R.layout.hm_activity_myself_server_publish_new1);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        initTitleNavBar();
        mTitleTextView.setText(R.string.hm_myself_server_pub);
        showLeftNavBtn(R.drawable.hm_d_title_back_select);

        inflater = LayoutInflater.from(mContext);

        typeContainer = (LinearLayout) findViewById(R.id.type1_gv);
        List<ServerTypeContentBO> typeData = null;
        // The table is requested when it is expired or missing, and also when it is current but
        // yields no service types; in both cases the row stays empty here and is filled later from
        // handleCBroadcast.
        boolean isSysCodeExpired = SysCodeHelper.isSysCodeExpired(mContext);
        if (isSysCodeExpired) { // 过期或不存在, 重新请求码表
            requestVersionCheck();
        } else {
            typeData = SysCodeHelper.getServeContents(mContext);
            if (typeData==null || typeData.isEmpty()) {
                requestVersionCheck();
            }
        }
        if (typeData!=null && !typeData.isEmpty()) {
            typeContainer.removeAllViews();
            for (int i=0; i<typeData.size(); i++) {
                LinearLayout itemView = (LinearLayout) inflater.inflate(R.layout.hm_item_serverpub_type1, null);
                itemView.setTag(i);
                // Weight 1 gives each entry an equal share of the container along its orientation.
                itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                ImageView iconView = (ImageView) itemView.findViewById(R.id.icon);
                TextView nameView = (TextView) itemView.findViewById(R.id.name);
                ImageLoader.getInstance().displayImage(typeData.get(i).getIcon(), iconView, AppUtil.getDefaultImageOptions());
                nameView.setText(typeData.get(i).getLabel());
                itemView.setOnClickListener(new PublishTypeClickListener(MyServerPublishNew1Activity.this, typeData, i));
                if (i==0) {
                    // 默认选中第一个
                    itemView.performClick();
                }
                // The view is added after its click is performed, so for item 0 the listener runs
                // while the container, just cleared above, still has no children.
                typeContainer.addView(itemView);
            }
        }

        woIsPayerView = (View) findViewById(R.id.woIsPayer);
        woIsPayerView.setOnClickListener(this);
        woIsPayerImg = (ImageView) findViewById(R.id.woIsPayer_img);

        taIsPayerView = (View) findViewById(R.id.taIsPayer);
        taIsPayerView.setOnClickListener(this);
        taIsPayerImg = (ImageView) findViewById(R.id.taIsPayer_img);
        // This must come after both payer images are looked up, because setPayerBuy, reached
        // through onClick, touches woIsPayerImg and taIsPayerImg.
        woIsPayerView.performClick(); // 默认选中买家付款

        submitLayout = (View) findViewById(R.id.submit_layout);
        submitLayout.setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.submit_btn);
        submitButton.setOnClickListener(this);
    }

    /**
     * Restyles the row so that view alone looks selected: each child gets the normal background,
     * the normal icon of the list entry at its index and black text, then view gets the focus
     * background, the active icon of data at position and white text. Child i is paired with
     * data.get(i), which holds because children are added in list order; data needs at least as
     * many entries as the container has children.
     */
    private void selectTypeItem(View view, List<ServerTypeContentBO> data, int position) {
        // The tag holds the item's index in the type list, so selectedType is a position in that
        // list rather than a server-side type code. Any value other than ChatTypeOption.NoNums
        // counts as a selection in submit().
        selectedType = (Integer) view.getTag();
        int typeCount = typeContainer.getChildCount();
        for (int i=0; i<typeCount; i++) {
            View typeItemView = typeContainer.getChildAt(i);
            typeItemView.setBackgroundResource(R.drawable.hm_gridview_item_normal);
            ImageView typeIconView = (ImageView) typeItemView.findViewById(R.id.icon);
            TextView typeNameView = (TextView) typeItemView.findViewById(R.id.name);

            ImageLoader.getInstance().displayImage(data.get(i).getIcon(), typeIconView, AppUtil.getDefaultImageOptions());
            typeNameView.setTextColor(getResources().getColor(R.color.hm_black_best));
        }
        view.setBackgroundResource(R.drawable.hm_gridview_item_focus);
        ImageView typeIconView = (ImageView) view.findViewById(R.id.icon);
        TextView typeNameView = (TextView) view.findViewById(R.id.name);

        ImageLoader.getInstance().displayImage(data.get(position).getIconActive(), typeIconView, AppUtil.getDefaultImageOptions());
        typeNameView.setTextColor(getResources().getColor(R.color.hm_white_best));
    }

    /**
     * Lets code outside this class run the private selection logic on a given activity; the raw
     * List is handed to a parameter typed List<ServerTypeContentBO>, so its elements must be of
     * that type.
     */
    public static void selectTypeItemFor(MyServerPublishNew1Activity activity, View view, List data, int position) {
        activity.selectTypeItem(view, data, position);
    }

    /**
     * Rebuilds the type row from a newly received list the same way initView does; a null list
     * leaves the current row untouched, while an empty list clears it and adds nothing.
     */
    private void renderTypes(List<ServerTypeContentBO> typeData) {
        if (typeData != null) {
            typeContainer.removeAllViews();
            for (int i=0; i<typeData.size(); i++) {
                LinearLayout itemView = (LinearLayout) inflater.inflate(R.layout.hm_item_serverpub_type1, null);
                itemView.setTag(i);
                itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                ImageView iconView = (ImageView) itemView.findViewById(R.id.icon);
                TextView nameView = (TextView) itemView.findViewById(R.id.name);
                ImageLoader.getInstance().displayImage(typeData.get(i).getIcon(), iconView, AppUtil.getDefaultImageOptions());
                nameView.setText(typeData.get(i).getLabel());
                itemView.setOnClickListener(new PublishTypeClickListener(MyServerPublishNew1Activity.this, typeData, i));
                if (i==0) {
                    // 默认选中第一个
                    itemView.performClick();
                }
                typeContainer.addView(itemView);
            }
        }
    }

    /**
     * Picks the first payer option: payerType becomes the Buy code and only woIsPayerImg is shown
     * as selected.
     */
    private void setPayerBuy() {
        payerType = TradeTypeFilter.Buy.getCode();
        woIsPayerImg.setSelected(true);
        taIsPayerImg.setSelected(false);
    }

    /**
     * Mirror of setPayerBuy for the second option, using the Sell code and selecting only
     * taIsPayerImg.
     */
    private void setPayerSell() {
        payerType = TradeTypeFilter.Sell.getCode();
        woIsPayerImg.setSelected(false);
        taIsPayerImg.setSelected(true);
    }

    /**
     * A tap is ignored when AppUtil.isFastClick reports a fast click; otherwise the payer is
     * checked before the type, so with both missing only the payer prompt is shown.
     */
    private void submit() {
        if (!AppUtil.isFastClick()) {
            if (payerType.equals(TradeTypeFilter.NoPayer.getCode())) {
                mToast.show(getString(R.string.hm_server_pub_payer_td_select));
            } else if (selectedType == ChatTypeOption.NoNums.getValue()) {
                mToast.show(getString(R.string.hm_server_pub_type1_th_select));
            } else {
                // Both choices are stored under these keys before the second step is started.
                AnalyticsHelper.put(mContext, "server_pub_fee_payer", payerType);
                AnalyticsHelper.put(mContext, "server_pub_type1", selectedType);
                CStartActivity(mContext, MyServerPublishNew2Activity.class);
            }
        }
    }

    /**
     * handleCBroadcast acts on this action, so the receiver is registered for it before the load
     * starts. The stored version flag, or ZeroOneLongOption.Default when none is stored, goes with
     * the request; the cast needs the stored value to be a Long.
     */
    private void requestVersionCheck() {
        String actionvcFlag = HmAction.HM_ACTION_Version_Flag.getValue();
        initBroadcastReceiver(actionvcFlag);
        Long versionFlag = (Long) AnalyticsHelper.get(mContext, "version_flag", ZeroOneLongOption.Default.getValue());
        CommonService commonService = new CommonService(mContext);
        commonService.loadSystemCodeMap(actionvcFlag, versionFlag);
    }

    @Override
    protected void handleCBroadcast(Context context, Intent intent) {
        super.handleCBroadcast(context, intent);
        String mString = intent.getStringExtra(ParamKey2.MSG.getKey());
        String intentAction = intent.getAction();

        Message msg = mBaseHandler.obtainMessage();
        Bundle data = new Bundle();

        // Only the version-flag action is handled; the MSG extra is parsed as a JSON SysCodeMapBO
        // response.
        if (HmAction.HM_ACTION_Version_Flag.getValue().equals(intentAction)) { // 系统码表对照
            ResponseVO<SysCodeMapBO> responseData = new ResponseVO<SysCodeMapBO>();
            SysCodeRequest request = new SysCodeRequest(context);
            // json字符串转对象
            responseData = request.getSysCodeMap(mString);

            if(null != responseData
                && responseData.getStatus() == ResultCode.Success.getCode()
                && responseData.getData() != null) {
                // On success the session's in-memory map is cleared, the raw JSON is cached, and
                // the fetch time is cached rounded down to the hour: a reply at 14:37 is stored as
                // the current date with 14:00:00.
                AppSession.getInstance().sysCodeMap = null;
                SysCodeCache.put(mContext, "Key_syscodemap", mString);
                SysCodeCache.put(mContext, "Key_syscodemap_time", DateFormatUtil.formatCurrentTime("yyyy-MM-dd HH")+":00:00");

                // The new list may be null, in which case renderTypes keeps the existing row.
                renderTypes(responseData.getData().getServeContents());
            }
        }

        // A message with an empty bundle is sent to mBaseHandler for every broadcast, whatever its
        // action and whether parsing succeeded.
        msg.setData(data);
        mBaseHandler.sendMessage(msg);
    }

    @Override
    protected void handleBaseMessage(Message msg) {
        super.handleBaseMessage(msg);
        dismissProgressDialog(); // 隐藏ProgressDialog

        int action = msg.what;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.woIsPayer:
                setPayerBuy();
                break;
            case R.id.taIsPayer:
                setPayerSell();
                break;
            case R.id.submit_layout:
            case R.id.submit_btn:
                submit();
                break;
        }
    }

}
