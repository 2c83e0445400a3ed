/*
 * Shows the stored user's own service listings in a paged list with pull-to-refresh and load-more,
 * and lets the user change a listing's status, delete it or top it up. Every request follows the
 * same pattern: register a receiver for a named action, read the stored uid, then ask
 * MyRemoteService to send the request. Replies arrive as broadcasts in handleCBroadcast, which
 * parses them and posts a Message whose what is one of the char codes. handleBaseMessage then
 * routes that code to the method that updates the list. The paging cursor (pageState, latestTime)
 * and the pending-delete id and position are shared across these calls, and the static accessors
 * expose them to the listener classes.
 */
package com.zenvetro.hm.activity.myself;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.MyServerLoadmoreListener;
import com.zenvetro.V100.MyServerRefreshListener;
import com.zenvetro.V100.MyServerClickListener;
import com.zenvetro.V100.MyServerBackClickListener;
import com.zenvetro.V100.MyServerNetworkClickListener;
import com.zenvetro.V100.ServiceItemClickListener;
import com.zenvetro.V100.DeleteServerClickListener;
import com.zenvetro.V100.ServiceHomeAdapter2;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.ParamKey;
import com.zenvetro.V100.UserInfoApi;
import com.zenvetro.V100.MyRemoteService;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.FlagType;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.V100.AuditStatus;
import com.zenvetro.V100.ControlSignal;
import com.zenvetro.V100.ShareChannel;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.ShareManager;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.model.ModelPageList;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CBaseUserBean;
import com.zenvetro.hm.model.server.ServiceHomeBO;
import com.zenvetro.hm.model.server.ServiceHomeVO;
import com.zenvetro.hm.widgets.CListView;

import java.util.ArrayList;
import java.util.HashMap;

public class MyServerActivity extends CBaseActivity implements View.OnClickListener {
    // ===========================================================
    // Constants
    // ===========================================================

    private final char loadSuccessCode = 200;
    /**
     * These char constants serve as case labels in handleBaseMessage, and a char widens to int, so
     * each one matches Message.what directly. Codes come in success/fail pairs per operation, with
     * 200/201 for the first page.
     */
    private final char loadEmptyCode = 201;

    private final char loadMoreSuccessCode = 400;
    private final char loadMoreFailCode = 401;

    private final char refreshSuccessCode = 600;
    private final char refreshFailCode = 601;

    /**
     * Carries no data; it only triggers a reload of the first page.
     */
    private final char publishSuccessCode = 701;

    private final char modifySuccessCode = 800;
    private final char modifyFailCode = 801;

    private final char deleteSuccessCode = 810;
    private final char deleteFailCode = 811;

    private final char topupSuccessCode = 820;
    private final char topupFailCode = 821;

    // ===========================================================
    // Fields
    // ===========================================================

    private LinearLayout loadingView;
    private LinearLayout noDataView;
    /**
     * Shown instead of the list when the network is unavailable at the time a first-page reply is
     * handled.
     */
    private LinearLayout noNetView;

    private CListView listView = null;
    private ServiceHomeAdapter2 adapter;
    /**
     * Holds the ntof value from the last page reply. It is sent as the page type on load-more and
     * compared with ControlSignal.Stop to decide whether the load-more footer stays.
     */
    private int pageState = FlagType.Default.getValue();
    /**
     * Cursor from the last page reply, sent with load-more requests. The first load and refresh
     * send an empty string instead.
     */
    private String latestTime = "";

    // 刷新控件
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * A long-lived receiver for the publish-success action. It is registered in onCreate and
     * unregistered in onDestroy, apart from the per-request receivers set up by
     * initBroadcastReceiver.
     */
    private CBroadcastReceiver publishReceiver = new CBroadcastReceiver(this);

    /**
     * A long-lived receiver for the share-success action, with the same lifetime as
     * publishReceiver.
     */
    private CBroadcastReceiver shareReceiver = new CBroadcastReceiver(this);

    /**
     * A value of 0 means no delete is pending, and removePendingItem then does nothing. It is set
     * together with pendingDeletePosition before a delete request, so the success reply knows
     * which row to drop.
     */
    private long pendingDeleteId = 0l;
    /**
     * This is an adapter index, already shifted down by one from the list position.
     */
    private int pendingDeletePosition = 0;

    /**
     * Runs once from onCreate after setContentView. The views must be looked up before
     * initSwipeRefresh and loadFirstPage, because both use them.
     */
    private void initViews() {

        initTitleNavBar();
        mTitleTextView.setText(R.string.hm_myself_server_title);

        showLeftNavBtn(R.drawable.hm_d_title_back_select);

        loadingView = (LinearLayout) findViewById(R.id.haoduo_loading_view);
        noDataView = (LinearLayout) findViewById(R.id.haoduo_no_data_view);
        noNetView = (LinearLayout) findViewById(R.id.haoduo_no_net_view);
        listView = (CListView) findViewById(R.id.home_server_lv2);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);

        initSwipeRefresh();

        // 加载更多
        listView.setCOnLoadmoreListener(new MyServerLoadmoreListener(this));

        loadFirstPage();
    }

    /**
     * Handles the first-page reply. The network check comes first: when offline, only the
     * no-network view is shown and the adapter is left as it was. When online, a new adapter
     * replaces the old one, empty if needed, so later appends and refreshes work on this new list.
     */
    private void showListResult(ModelPageList<ServiceHomeBO> resultMap) {

        loadingView.setVisibility(View.GONE);

        if (AppUtil.isNetworkAvailable(mContext)) {
            noNetView.setVisibility(View.GONE);

            // A page with an empty list shows the no-data view with one click handler. A missing
            // result (a null map or list, as sent for loadEmptyCode) also sets the no-data text
            // and uses a different handler.
            if (resultMap != null && resultMap.getList() != null) {
                if (!resultMap.getList().isEmpty()) {
                    adapter = new ServiceHomeAdapter2(mContext, resultMap.getList());
                    adapter.setServerActivity(this);
                    listView.setAdapter(adapter);

                    noDataView.setVisibility(View.GONE);
                } else {
                    ArrayList<ServiceHomeBO> contents = new ArrayList<ServiceHomeBO>();
                    adapter = new ServiceHomeAdapter2(mContext, contents);
                    adapter.setServerActivity(this);
                    listView.setAdapter(adapter);

                    noDataView.setVisibility(View.VISIBLE);
                    noDataView.setOnClickListener(new MyServerClickListener(this));
                }
            } else {
                ArrayList<ServiceHomeBO> contents = new ArrayList<ServiceHomeBO>();
                adapter = new ServiceHomeAdapter2(mContext, contents);
                adapter.setServerActivity(this);
                listView.setAdapter(adapter);

                TextView nodataInfoTextView = (TextView) findViewById(R.id.haoduo_nodata_info);
                nodataInfoTextView.setText(this.getString(R.string.hm_no_data));

                noDataView.setVisibility(View.VISIBLE);
                noDataView.setOnClickListener(new MyServerBackClickListener(this));
            }
        } else {
            noNetView.setVisibility(View.VISIBLE);

            noNetView.setOnClickListener(new MyServerNetworkClickListener(this));
        }

        // Paging state is read whenever page info is present, even when offline or when the list
        // is empty. A Stop signal removes the load-more footer.
        if (resultMap != null && resultMap.getPage() != null) {
            latestTime = resultMap.getPage().getLatestTime();
            pageState = resultMap.getPage().getNtof();
            if (pageState == ControlSignal.Stop.getValue()) {
                listView.onLoadmoreRemoveFooterView();
            }
        }
    }

    private void initSwipeRefresh() {

        // 1 is the value of SwipeRefreshLayout.DEFAULT. All four scheme colours below are the same
        // red, so the spinner keeps one colour.
        swipeRefreshLayout.setSize(1);

        // 设置下拉刷新的按钮的背景颜色
        swipeRefreshLayout.setProgressBackgroundColor(R.color.hm_white_best);

        // 设置下拉刷新的按钮的颜色，可以设置四种颜色
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_red_light,
                android.R.color.holo_red_light, android.R.color.holo_red_light);

        swipeRefreshLayout.setOnRefreshListener(new MyServerRefreshListener(this));
    }

    /**
     * Handles a load-more reply and expects adapter to have been set by an earlier showListResult.
     * Non-empty items are appended. A null result, as sent on failure, only ends the load-more
     * state. With page info present, Stop removes the footer and any other value ends the
     * load-more state. A non-null but empty list with no page info changes nothing.
     */
    private void appendListResult(ModelPageList<ServiceHomeBO> resultMap) {

        if (resultMap != null && resultMap.getList() != null) {
            if (!resultMap.getList().isEmpty()) {
                adapter.addNewsToEnd(resultMap.getList());
                adapter.notifyDataSetChanged();
            }
        } else {
            listView.onLoadmoreComplete();
        }

        if (resultMap != null && resultMap.getPage() != null) {
            pageState = resultMap.getPage().getNtof();
            if (pageState == ControlSignal.Stop.getValue()) {
                listView.onLoadmoreRemoveFooterView();
            } else {
                listView.onLoadmoreComplete();
            }
        }
    }

    /**
     * The list is replaced only when the refresh returns items. An empty refresh keeps the old
     * rows. Paging is read in the first block when getPage() is present, then read again
     * in the guarded block that follows.
     */
    private void applyRefreshResult(ModelPageList<ServiceHomeBO> resultMap) {

        if (resultMap != null && resultMap.getList() != null) {
            if (resultMap.getPage() != null) {
                pageState = resultMap.getPage().getNtof();
                latestTime = resultMap.getPage().getLatestTime();
            }
            if (!resultMap.getList().isEmpty()) {
                adapter.removeAllObj();
                adapter.addNewsToEnd(resultMap.getList());
            }
            // This runs whenever the list is non-null, even when the rows were not replaced.
            adapter.notifyDataSetChanged();
        }

        // A null result, as sent on refresh failure, skips both blocks, so rows, cursor and footer
        // stay as they were. While more pages remain, the footer is put back through
        // onRefreshCompleteAddFooterView.
        if (resultMap != null && resultMap.getPage() != null) {
            latestTime = resultMap.getPage().getLatestTime();
            pageState = resultMap.getPage().getNtof();
            if (pageState == ControlSignal.Stop.getValue()) {
                listView.onLoadmoreRemoveFooterView();
            } else {
                listView.onRefreshCompleteAddFooterView();
            }
        }
    }

    /**
     * Reloads the list from the start: it shows the loading view, registers for the list action,
     * then requests page type FlagType.Default with an empty cursor. The reply returns as
     * loadSuccessCode or loadEmptyCode. It is also called after a publish, after a top-up and when
     * a modified item is not found in the adapter.
     */
    private void loadFirstPage() {
        loadingView.setVisibility(View.VISIBLE);

        String actionName = HmAction.HM_ACTION_MyServer_List.getValue();

        this.initBroadcastReceiver(actionName);

        int pageType = FlagType.Default.getValue();
        Long firstUid = (Long) AnalyticsHelper.getParam(mContext, "user_use_uid",
                ZeroOneLongState.Default.getValue());
        // The uid is read with ZeroOneLongState.Default as its fallback, so getting that same
        // value back means no user id is stored. In that case a toast is shown and no request is
        // sent. Every request method below uses the same check.
        if (null == firstUid || firstUid.longValue() == ZeroOneLongState.Default.getValue()) {
            mToast.show(this.getString(R.string.hm_login_userid_isnodata));
            return;
        }

        new MyRemoteService(mContext).requestMyServerList(actionName, firstUid, pageType, "");
    }

    /**
     * Requests the next page using pageState and latestTime from the last reply. Its reply comes
     * back under the load-more codes and goes to appendListResult.
     */
    private void loadMoreList() {
        String action = HmAction.HM_ACTION_MyServer_List_Loadmore.getValue();

        this.initBroadcastReceiver(action);

        Long loadMoreUid = (Long) AnalyticsHelper.getParam(mContext, "user_use_uid",
                ZeroOneLongState.Default.getValue());

        if (null == loadMoreUid || loadMoreUid.longValue() == ZeroOneLongState.Default.getValue()) {
            mToast.show(this.getString(R.string.hm_login_userid_isnodata));
            return;
        }

        new MyRemoteService(mContext).requestMyServerList(action, loadMoreUid, pageState, latestTime);
    }

    /**
     * Sends the same request as loadFirstPage but under the refresh action, so the reply goes to
     * applyRefreshResult, which keeps the existing adapter instead of building a new one.
     */
    private void refreshList() {
        String actionName = HmAction.HM_ACTION_MyServer_List_Refresh.getValue();

        this.initBroadcastReceiver(actionName);

        int pageType = FlagType.Default.getValue();
        Long refreshUid = (Long) AnalyticsHelper.getParam(mContext, "user_use_uid",
                ZeroOneLongState.Default.getValue());

        if (null == refreshUid || refreshUid.longValue() == ZeroOneLongState.Default.getValue()) {
            mToast.show(this.getString(R.string.hm_login_userid_isnodata));
            return;
        }

        new MyRemoteService(mContext).requestMyServerList(actionName, refreshUid, pageType, "");
    }

    /**
     * Applies a status change confirmed by the server. It finds the adapter item whose id, turned
     * into a string, equals serveId (id 42 matches "42"), writes the new status into it, then
     * redraws that row. Nothing happens for an empty serveId. If no item matches, the first page
     * is reloaded.
     */
    private void updateServeStatus(String serveId, String status) {
        // 修改结果操作
        ServiceHomeBO resultItem = new ServiceHomeBO();

        int index = -1;
        if (StringUtils.isNotEmpty(serveId)) {
            if (adapter != null && adapter.items != null && !adapter.items.isEmpty()) {
                int count = adapter.items.size();
                for (int i = 0; i < count; i++) {
                    ServiceHomeBO item = adapter.items.get(i);
                    if (item != null && serveId.equals(item.getId() + "")) {
                        index = i;
                        resultItem.setStatus(status);
                        resultItem.setId(Long.parseLong(serveId));

                        // Updating the adapter's own item keeps the new status when getView
                        // rebuilds this row later.
                        item.setStatus(status);
                        item.setId(Long.parseLong(serveId));
                        break;
                    }
                }
            }

            if (index != -1) {
                // List positions run one ahead of adapter indexes, as with the minus one in the
                // context menu. For example, item index 2 is list position 3, and with first
                // visible position 1 that row is child 2. If the row is off screen, getChildAt
                // returns null and getView builds a view from null.
                final int visiblePosition = listView.getFirstVisiblePosition();
                View view = listView.getChildAt(index + 1 - visiblePosition);
                view = listView.getAdapter().getView(index + 1, view, listView);

                if (view != null) {
                    Button btnPauseOrOpen = (Button) view.findViewById(R.id.yy_btn_pauseOrOpen);
                    TextView tvStatus = (TextView) view.findViewById(R.id.status);
                    // Both views are hidden first, so a status that matches none of the codes
                    // below leaves the row with no button and no status text.
                    btnPauseOrOpen.setVisibility(View.GONE);
                    tvStatus.setVisibility(View.GONE);

                    // For the Pause code, the button sends the Open code and shows the Open
                    // action, and the status text uses the Open label. The next branch mirrors
                    // this for the Open code.
                    if (resultItem.getStatus() != null && resultItem.getStatus().equals(AuditStatus.Pause.getCode())) {
                        btnPauseOrOpen.setVisibility(View.VISIBLE);

                        btnPauseOrOpen.setText(AuditStatus.Open.getAction());
                        btnPauseOrOpen.setBackgroundResource(R.drawable.hm_btn_serveropen_round_select);
                        btnPauseOrOpen.setTextColor(mContext.getResources().getColor(R.color.hm_white_best));
                        btnPauseOrOpen.setOnClickListener(new ServiceItemClickListener(this, resultItem,
                                AuditStatus.Open.getCode()));

                        btnPauseOrOpen.setEnabled(true);

                        // 状态
                        tvStatus.setText(AuditStatus.Open.getLabel());
                        tvStatus.setVisibility(View.VISIBLE);
                    } else if (resultItem.getStatus() != null && resultItem.getStatus().equals(AuditStatus.Open.getCode())) {

                        btnPauseOrOpen.setVisibility(View.VISIBLE);

                        btnPauseOrOpen.setText(AuditStatus.Pause.getAction());
                        btnPauseOrOpen.setBackgroundResource(R.drawable.hm_btn_serverpause_round_select);
                        btnPauseOrOpen.setTextColor(mContext.getResources().getColor(R.color.hm_service_item_open_color));
                        btnPauseOrOpen.setOnClickListener(new ServiceItemClickListener(this, resultItem,
                                AuditStatus.Pause.getCode()));

                        btnPauseOrOpen.setEnabled(true);

                        // 状态
                        tvStatus.setText(AuditStatus.Pause.getLabel());
                        tvStatus.setVisibility(View.VISIBLE);
                    } else if (resultItem.getStatus() != null && resultItem.getStatus().equals(AuditStatus.Vering.getCode())) {

                        // The review, rejected and closed states show their label on a disabled,
                        // transparent button, so no action can be taken from the row.
                        btnPauseOrOpen.setText(AuditStatus.Vering.getLabel());
                        btnPauseOrOpen.setTextColor(mContext.getResources().getColor(R.color.hm_service_item_open_color));
                        btnPauseOrOpen.setBackgroundResource(android.R.color.transparent);

                        btnPauseOrOpen.setEnabled(false);

                        // 状态
                        tvStatus.setText(AuditStatus.Vering.getLabel());
                        tvStatus.setVisibility(View.VISIBLE);
                    } else if (resultItem.getStatus() != null && resultItem.getStatus().equals(AuditStatus.VerNotPass.getCode())) {

                        btnPauseOrOpen.setText(AuditStatus.VerNotPass.getLabel());
                        btnPauseOrOpen.setTextColor(mContext.getResources().getColor(R.color.hm_service_item_open_color));
                        btnPauseOrOpen.setBackgroundResource(android.R.color.transparent);

                        btnPauseOrOpen.setEnabled(false);

                        // 状态
                        tvStatus.setText(AuditStatus.VerNotPass.getLabel());
                        tvStatus.setVisibility(View.VISIBLE);
                    } else if (resultItem.getStatus() != null
                            && resultItem.getStatus().equals(AuditStatus.Close.getCode())) {

                        btnPauseOrOpen.setText(AuditStatus.Close.getLabel());
                        btnPauseOrOpen.setTextColor(mContext.getResources().getColor(R.color.hm_service_item_open_color));
                        btnPauseOrOpen.setBackgroundResource(android.R.color.transparent);

                        btnPauseOrOpen.setEnabled(false);

                        // 状态
                        tvStatus.setText(AuditStatus.Close.getLabel());
                        tvStatus.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // When the item is not in the adapter, the whole first page is fetched again
                // instead.
                loadFirstPage();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps. The switch has only a default branch, so clicks that pass the
        // guard do nothing.
        if (AppUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Removes the row recorded by the context menu once the server confirms the deletion. Nothing
     * is removed when no id was recorded or no adapter exists.
     */
    private void removePendingItem() {
        if (pendingDeleteId != 0 && adapter != null) {
            // 从适配器中删除消息
            adapter.removeObj(pendingDeletePosition);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on mBaseHandler with the Message posted by handleCBroadcast. The progress dialog is
     * dismissed first for every reply, including codes no case handles. Failure codes show the
     * server text taken from the bundle.
     */
    @Override
    protected void handleBaseMessage(Message msg) {
        super.handleBaseMessage(msg);
        this.dismissProgressDialog();
        String errorMsg = "";
        switch (msg.what) {
            case loadSuccessCode:
                showListResult((ModelPageList<ServiceHomeBO>) msg.obj);
                break;
            case loadEmptyCode:
                // Passing null sends showListResult into its missing-result branch.
                showListResult(null);
                break;
            case loadMoreSuccessCode:
                appendListResult((ModelPageList<ServiceHomeBO>) msg.obj);
                break;
            case loadMoreFailCode:
                errorMsg = msg.getData().getString(ParamKey2.MSG.getKey());
                mToast.show(errorMsg);
                // Null ends the load-more state without touching the rows.
                appendListResult(null);
                break;
            case refreshSuccessCode:
                applyRefreshResult((ModelPageList<ServiceHomeBO>) msg.obj);
                break;
            case refreshFailCode:
                errorMsg = msg.getData().getString(ParamKey2.MSG.getKey());
                mToast.show(errorMsg);
                // Null leaves the rows, cursor and footer as they were.
                applyRefreshResult(null);
                break;

            case publishSuccessCode:
                loadFirstPage();
                break;

            case modifySuccessCode:
                // serveId and status come from the request parameters echoed in the broadcast, not
                // from the parsed reply.
                updateServeStatus(msg.getData().getString(ParamKey.serveId.getValue()), msg.getData().getString(
                        ParamKey.status.getValue()));
                break;
            case modifyFailCode:
                errorMsg = msg.getData().getString(ParamKey2.MSG.getKey());
                mToast.show(errorMsg);
                break;
            case deleteSuccessCode:
                // Removes only the row recorded before the delete request was sent.
                removePendingItem();
                break;
            case deleteFailCode:
                errorMsg = msg.getData().getString(ParamKey2.MSG.getKey());
                mToast.show(errorMsg);
                break;
            case topupSuccessCode:
                // 刷新页面
                loadFirstPage();
                // A successful top-up both reloads the first page and shows the server's message.
                errorMsg = msg.getData().getString(ParamKey2.MSG.getKey());
                mToast.show(errorMsg);
                break;
            case topupFailCode:
                errorMsg = msg.getData().getString(ParamKey2.MSG.getKey());
                mToast.show(errorMsg);
                break;

        }
    }

    @Override
    protected void handleCBroadcast(Context context, Intent intent) {
        // The raw reply text travels under ParamKey2.MSG, and the action string decides which
        // parser and which code apply.
        super.handleCBroadcast(context, intent);
        String extMsg = intent.getStringExtra(ParamKey2.MSG.getKey());

        String actionName = intent.getAction();

        HashMap<String, String> reqParams = null;

        // Request parameters are present only for some replies. Otherwise reqParams stays null,
        // and it is read only in the modify branch.
        if (intent.hasExtra(ParamKey2.ReqParam.getKey())) {
            reqParams = (HashMap<String, String>) intent.getSerializableExtra(ParamKey2.ReqParam.getKey());
        }

        Message message = mBaseHandler.obtainMessage();
        Bundle bundle = new Bundle();
        if (HmAction.HM_ACTION_MyServer_List.getValue().equals(actionName)) {
            // 用户服务列表
            UserInfoApi userInfoApi = new UserInfoApi(context);
            ResponseVO<ServiceHomeVO> respVO = userInfoApi.parseServiceInfo(extMsg);

            // A null parse result counts as failure, the same as any non-success status.
            if (respVO != null && respVO.getStatus() == ResultCode.Success.getCode()) {
                // 200 and 201 are the values of loadSuccessCode and loadEmptyCode. When the reply
                // has no data, message.obj stays null, and showListResult treats that as a missing
                // result.
                message.what = 200;
                if (respVO.getData() != null) {
                    message.obj = respVO.getData().getServes();
                }
            } else {
                message.what = 201;
                // This branch is also taken when respVO is null, and an empty message is then used.
                bundle.putString(ParamKey2.MSG.getKey(), respVO != null ? respVO.getMsg() : "");
            }
        } else if (HmAction.HM_ACTION_MyServer_List_Loadmore.getValue().equals(actionName)) {
            // 加载更多
            UserInfoApi userInfoApi = new UserInfoApi(context);
            ResponseVO<ServiceHomeVO> respVO = userInfoApi.parseServiceInfo(extMsg);

            if (respVO != null && respVO.getStatus() == ResultCode.Success.getCode()) {
                message.what = loadMoreSuccessCode;
                if (respVO.getData() != null) {
                    message.obj = respVO.getData().getServes();
                }
            } else {
                message.what = loadMoreFailCode;
                bundle.putString(ParamKey2.MSG.getKey(), respVO != null ? respVO.getMsg() : "");
            }
        } else if (HmAction.HM_ACTION_MyServer_List_Refresh.getValue().equals(actionName)) {
            // 刷新
            UserInfoApi userInfoApi = new UserInfoApi(context);
            ResponseVO<ServiceHomeVO> respVO = userInfoApi.parseServiceInfo(extMsg);

            if (respVO != null && respVO.getStatus() == ResultCode.Success.getCode()) {
                message.what = refreshSuccessCode;
                if (respVO.getData() != null) {
                    message.obj = respVO.getData().getServes();
                }
            } else {
                message.what = refreshFailCode;
                bundle.putString(ParamKey2.MSG.getKey(), respVO != null ? respVO.getMsg() : "");
            }
        } else if (HmAction.HM_ACTION_Server_pub_Success.getValue().equals(actionName)) {// 发布成功
            message.what = publishSuccessCode;
        } else if (HmAction.HM_ACTION_ModMyServer.getValue().equals(actionName)) { // 修改广播
            UserInfoApi userInfoApi = new UserInfoApi(context);
            // Modify, delete and top-up replies are all parsed with parseProfileUpdate. Only their
            // status and message are used.
            ResponseVO<CBaseUserBean> respVO = userInfoApi.parseProfileUpdate(extMsg);

            if (respVO != null && respVO.getStatus() == ResultCode.Success.getCode()) {
                message.what = modifySuccessCode;
                // If the request parameters are missing, the bundle carries no serveId or status
                // for updateServeStatus.
                if (reqParams != null && !reqParams.isEmpty()) {
                    bundle.putString(ParamKey.serveId.getValue(), (String) reqParams.get(ParamKey.serveId.getValue()));
                    bundle.putString(ParamKey.status.getValue(), (String) reqParams.get(ParamKey.status.getValue()));
                }
            } else {
                message.what = modifyFailCode;
                bundle.putString(ParamKey2.MSG.getKey(), respVO != null ? respVO.getMsg() : "");
            }
        } else if (HmAction.HM_ACTION_DelMyServer.getValue().equals(actionName)) {
            // 删除
            UserInfoApi userInfoApi = new UserInfoApi(context);
            ResponseVO<CBaseUserBean> respVO = userInfoApi.parseProfileUpdate(extMsg);

            if (respVO != null && respVO.getStatus() == ResultCode.Success.getCode()) {
                message.what = deleteSuccessCode;
            } else {
                message.what = deleteFailCode;
                bundle.putString(ParamKey2.MSG.getKey(), respVO != null ? respVO.getMsg() : "");
            }
        } else if (HmAction.HM_ACTION_MyServerTopup.getValue().equals(actionName)) {// 置顶
            UserInfoApi userInfoApi = new UserInfoApi(context);
            ResponseVO<CBaseUserBean> respVO = userInfoApi.parseProfileUpdate(extMsg);

            if (respVO != null && respVO.getStatus() == ResultCode.Success.getCode()) {
                message.what = topupSuccessCode;
                // Unlike the other success branches, top-up success puts the server message in the
                // bundle so handleBaseMessage can show it.
                bundle.putString(ParamKey2.MSG.getKey(), respVO.getMsg());
            } else {
                message.what = topupFailCode;
                bundle.putString(ParamKey2.MSG.getKey(), respVO != null ? respVO.getMsg() : "");
            }
        } else if (HmAction.HM_ACTION_ShareWXSuccess.getValue().equals(actionName)) {
            // 上报分享统计
            if (StringUtils.isNotEmpty(ShareManager.getInstance().shareType)) {
                // 上报
                ShareManager.getInstance().reportShare(ShareManager.getInstance().shareType);
            } else {
                // 上报
                ShareManager.getInstance().reportShare(ShareChannel.WX.getValue());
            }
        }

        // The message is sent for every action. For share success or an unmatched action, what
        // keeps the 0 that obtainMessage gives it, which matches no case, so only the progress
        // dialog is dismissed.
        message.setData(bundle);
        mBaseHandler.sendMessage(message);
    }

    // ===========================================================
    // Methods
    // ===========================================================

    public void deleteServe(long serveId) {
        // Shows a progress dialog, registers for the delete action and sends the delete by id. The
        // success reply removes the row stored in pendingDeletePosition, so callers record the
        // pending id and position first.
        loadProgressDialog(this.getString(R.string.hm_request_title));
        String action = HmAction.HM_ACTION_DelMyServer.getValue();

        this.initBroadcastReceiver(action);

        Long uid = (Long) AnalyticsHelper.getParam(mContext, "user_use_uid", ZeroOneLongState.Default.getValue());
        if (null == uid || uid.longValue() == ZeroOneLongState.Default.getValue()) {
            mToast.show(this.getString(R.string.hm_login_userid_isnodata));
            return;
        }

        new MyRemoteService(mContext).requestDelMyselfServer(action, serveId);
    }

    public void modifyServe(long serveId, String status) {
        // Sends the status change. The reply brings serveId and status back from the request
        // parameters, and updateServeStatus uses them to redraw the row.
        loadProgressDialog(this.getString(R.string.hm_request_title));
        String action = HmAction.HM_ACTION_ModMyServer.getValue();

        this.initBroadcastReceiver(action);

        Long uid = (Long) AnalyticsHelper.getParam(mContext, "user_use_uid", ZeroOneLongState.Default.getValue());
        if (null == uid || uid.longValue() == ZeroOneLongState.Default.getValue()) {
            mToast.show(this.getString(R.string.hm_login_userid_isnodata));
            return;
        }

        new MyRemoteService(mContext).requestModMyServerStatus(action, serveId, status);
    }

    public void confirmDelete(long serveId, int position) {
        // Only opens a confirmation dialog. DeleteServerClickListener receives the id and adapter
        // position.
        this.showMessageDialog_del(null, null, this.getString(R.string.hms_del), new DeleteServerClickListener(this,
                serveId, position));
    }

    public void topUpServe(long serveId) {
        // A successful reply reloads the first page and shows the server message.
        loadProgressDialog(this.getString(R.string.hm_request_title));
        String action = HmAction.HM_ACTION_MyServerTopup.getValue();

        this.initBroadcastReceiver(action);

        Long uid = (Long) AnalyticsHelper.getParam(mContext, "user_use_uid", ZeroOneLongState.Default.getValue());
        if (null == uid || uid.longValue() == ZeroOneLongState.Default.getValue()) {
            mToast.show(this.getString(R.string.hm_login_userid_isnodata));
            return;
        }

        new MyRemoteService(mContext).requestMyServerTopup(action, serveId);
    }

    // Accessors used by the listener classes
    public static int setPendingDeletePosition(MyServerActivity activity, int position) {
        // Each of these setters returns the value it just stored.
        activity.pendingDeletePosition = position;
        return position;
    }

    public static long setPendingDeleteId(MyServerActivity activity, long serveId) {
        activity.pendingDeleteId = serveId;
        return serveId;
    }

    public static void callLoadMore(MyServerActivity activity) {
        // These wrappers give the listener classes access to the private request methods.
        activity.loadMoreList();
    }

    public static void callRefreshList(MyServerActivity activity) {
        activity.refreshList();
    }

    public static SwipeRefreshLayout getSwipeRefreshLayout(MyServerActivity activity) {
        return activity.swipeRefreshLayout;
    }

    public static void callLoadFirstPage(MyServerActivity activity) {
        activity.loadFirstPage();
    }

    public static Activity getActivityContext(MyServerActivity activity) {
        // Both accessors return mContext, typed as Activity.
        return activity.mContext;
    }

    public static Activity getActivity(MyServerActivity activity) {
        return activity.mContext;
    }

    public static long getPendingDeleteId(MyServerActivity activity) {
        return activity.pendingDeleteId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSession.getInstance().addActivity(this);
        setContentView(R.layout.hm_activity_myself_server);

        // The two long-lived receivers are registered before initViews, so publish and share
        // broadcasts are handled from the start.
        this.initBroadcastReceiver2(publishReceiver, HmAction.HM_ACTION_Server_pub_Success.getValue());
        this.initBroadcastReceiver2(shareReceiver, HmAction.HM_ACTION_ShareWXSuccess.getValue());
        initViews();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        int position = ((AdapterView.AdapterContextMenuInfo) menuInfo).position - 1;
        // The menu is inflated only once an adapter exists.
        if (adapter != null) {
            getMenuInflater().inflate(R.menu.hx_mod_context_contact_list_onlydelmsg2, menu);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean res = false;
        switch (item.getItemId()) {
            case R.id.delete_message:
                // For example, a long press on list position 3 selects adapter item 2, the same
                // offset used in updateServeStatus.
                int position = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position - 1;
                // Here the context menu records the pending id and position, then deletes by
                // adapter item id.
                long menuServeId = ((ServiceHomeBO) adapter.getItem(position)).getId();
                setPendingDeleteId(this, menuServeId);
                setPendingDeletePosition(this, position);
                deleteServe(menuServeId);
                res = true;
                break;

            default:
                res = super.onContextItemSelected(item);
        }
        return res;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters both long-lived receivers, matching their registration in onCreate. The
        // adapter is recycled only if one was created.
        this.unregisterCBroadcast2(publishReceiver);
        this.unregisterCBroadcast2(shareReceiver);

        if (adapter != null) {
            adapter.recycle();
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
