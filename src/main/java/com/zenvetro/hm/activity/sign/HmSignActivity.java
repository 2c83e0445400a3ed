/*
 * Drives a daily sign-in screen with a sign button, a row of day markers and a one-row grid of
 * tasks that can earn rewards. onCreate registers four broadcast receivers and builds the views,
 * then asks for sign status and the task list. Each request goes out through SignRequest, and its
 * result comes back as a broadcast. handleCBroadcast parses that broadcast with SignApi and posts
 * a message coded by outcome, and handleBaseMessage sends each code to a handler method that
 * updates the views. The fields signedCount, totalDays, signTasks, pageType and latestTime carry
 * state between these handlers.
 */
package com.zenvetro.hm.activity.sign;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.SignConfirmClickListener;
import com.zenvetro.V100.SignRetryClickListener;
import com.zenvetro.V100.SignNetworkCheckClickListener;
import com.zenvetro.V100.SignAnimationListener;
import com.zenvetro.V100.SignActivityDialogCancelListener;
import com.zenvetro.V100.SignDialogCloseClickListener;
import com.zenvetro.V100.SignFlipAnimation;
import com.zenvetro.V100.SignTaskAdapter;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.SignApi;
import com.zenvetro.V100.SignRequest;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.FlagType;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.V100.ControlSignal;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.model.ModelPageList;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.sign.RewardBO;
import com.zenvetro.hm.model.sign.SignBO1;
import com.zenvetro.hm.model.sign.UserSignTaskBean;
import com.zenvetro.hm.model.sign.UserSignTaskVO;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for its own clicks, and only the sign button is handled.
 */
public class HmSignActivity extends CBaseActivity implements View.OnClickListener {

    private LayoutInflater inflater;

    private LinearLayout loadingView;
    private LinearLayout noDataView;
    private LinearLayout noNetView;

    private LinearLayout gridContainer;
    private GridView taskGrid;

    private TextView bottomText;
    private TextView descriptText;

    private FrameLayout signButton;
    private LinearLayout signCenter;
    private TextView iconText;
    private TextView signTipText;

    private ImageView signCircle;
    private TextView dayTitle;
    private LinearLayout allDaysLayout;
    private LinearLayout signedDaysLayout;

    /**
     * Holds the tasks that SignTaskAdapter renders. The list is cleared and refilled in place, and
     * a new adapter is built from it each time the grid is updated.
     */
    private List<UserSignTaskBean> signTasks;
    private SignTaskAdapter signTaskAdapter;
    /**
     * Created fresh on each sign-in tap, and kept so resetSignAnimation can cancel it.
     */
    public AnimationSet animationSet;
    /**
     * Message codes paired by request: success then failure for sign check, sign-in, task list and
     * task reward. They are declared final so they can serve as switch case labels in
     * handleBaseMessage.
     */
    private final char codeCharOne = 200;
    private final char codeCharTwo = 201;
    private final char codeCharThree = 400;
    private final char codeCharFour = 401;
    private final char codeCharFive = 600;
    private final char codeCharSix = 601;
    private final char codeCharSeven = 800;
    private final char codeCharEight = 801;
    /**
     * One receiver per action. Each is registered in onCreate and unregistered in onDestroy.
     */
    private CBroadcastReceiver checkReceiver = new CBroadcastReceiver(this);
    private CBroadcastReceiver signInReceiver = new CBroadcastReceiver(this);
    private CBroadcastReceiver taskReceiver = new CBroadcastReceiver(this);
    private CBroadcastReceiver taskRewardReceiver = new CBroadcastReceiver(this);
    /**
     * Paging state for the task list. requestTaskList resets it, and handleTaskList stores the
     * values the server returns.
     */
    private int pageType = FlagType.Default.getValue();
    // 最新时间
    private String latestTime = "";
    /**
     * Days already signed and days in the cycle. totalDays keeps 10 until a sign-check response
     * replaces it, and both values decide how many day markers are drawn and where the day label
     * sits.
     */
    private int signedCount = 0;
    private int totalDays = 10;

    /**
     * Sizes and margins in dp, turned into pixels with AppUtil.dip2px when the day label is
     * placed.
     */
    private float dayItemWidth = 50f;
    private float dayItemHeight = 22f;
    private float firstMargin = 4f;
    private float marginStep = 30f;
    /**
     * One day marker in each row steps 29dp, since markers are 40dp wide and overlap by 11dp. The
     * label step past the halfway point matches that.
     */
    private float marginStepLarge = 29f;
    private float topMargin = 10f;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hm_activity_sign);

        // The receivers must be registered before initViews fires the first requests, so that the
        // responses are caught.
        initBroadcastReceiver2(checkReceiver, HmAction.HM_ACTION_Sign_check.getValue());
        initBroadcastReceiver2(signInReceiver, HmAction.HM_ACTION_Sign_signIn.getValue());
        initBroadcastReceiver2(taskReceiver, HmAction.HM_ACTION_Sign_task.getValue());
        initBroadcastReceiver2(taskRewardReceiver, HmAction.HM_ACTION_Sign_task_reward.getValue());

        initViews();
    }

    private void initViews() {
        // 标题
        initTitleNavBar();
        mTitleTextView.setText(getString(R.string.hm_sign_title));
        showLeftNavBtn(R.drawable.hm_d_title_back_select);

        // inflater is kept as a field here.
        inflater = LayoutInflater.from(mContext);

        loadingView = (LinearLayout) findViewById(R.id.haoduo_loading_view);
        noDataView = (LinearLayout) findViewById(R.id.haoduo_no_data_view);
        noNetView = (LinearLayout) findViewById(R.id.haoduo_no_net_view);

        gridContainer = (LinearLayout) findViewById(R.id.ll_grid);
        taskGrid = (GridView) findViewById(R.id.grid);
        bottomText = (TextView) findViewById(R.id.tv_sign_bottom);
        descriptText = (TextView) findViewById(R.id.tv_sign_descrit);

        signButton = (FrameLayout) findViewById(R.id.fl_sign);
        signButton.setOnClickListener(this);
        signCenter = (LinearLayout) findViewById(R.id.ll_sign_center);
        iconText = (TextView) findViewById(R.id.tv_sign_icon);
        signTipText = (TextView) findViewById(R.id.tv_sign_txt);

        signCircle = (ImageView) findViewById(R.id.iv_sign_cicle);
        dayTitle = (TextView) findViewById(R.id.tv_day_title);
        allDaysLayout = (LinearLayout) findViewById(R.id.ll_day_all);
        signedDaysLayout = (LinearLayout) findViewById(R.id.ll_day_sign);

        // The list must exist before any task-list response arrives, because handleTaskList fills
        // it in place.
        signTasks = new ArrayList<UserSignTaskBean>();
        // Sign status and tasks are requested at the same time, and their responses can arrive in
        // either order.
        requestSignCheck();
        requestTaskList();
    }

    private void requestSignCheck() {
        // The loading view stays up until handleSignStatus hides it, on success and on failure
        // alike.
        loadingView.setVisibility(LinearLayout.VISIBLE);
        String hm_action = HmAction.HM_ACTION_Sign_check.getValue();
        SignRequest request = new SignRequest(mContext);
        request.requestSignCheck(hm_action);
    }

    /**
     * Always asks for the first page: pageType goes back to its default and latestTime is emptied
     * before the request.
     */
    private void requestTaskList() {
        String hm_action = HmAction.HM_ACTION_Sign_task.getValue();
        pageType = FlagType.Default.getValue();
        latestTime = "";
        // Reads the stored user id, falling back to the default value when none is saved. A
        // missing or default id sends no request and shows a toast instead.
        Long userid = (Long) AnalyticsHelper.get(mContext, "user_use_uid",
                ZeroOneLongState.Default.getValue());
        if (userid != null && userid != ZeroOneLongState.Default.getValue()) {
            SignRequest request = new SignRequest(mContext);
            request.requestSignTasks(hm_action, userid, pageType, latestTime);
        } else {
            mToast.show(getString(R.string.hm_login_userid_isnodata));
        }
    }

    /**
     * Plays the flip animation as soon as the request is sent, without waiting for the server's
     * answer.
     */
    private void requestSignIn() {
        String hm_action = HmAction.HM_ACTION_Sign_signIn.getValue();
        SignRequest request = new SignRequest(mContext);
        request.requestSignIn(hm_action);
        playSignAnimation();
    }

    /**
     * Flips signCircle over 900 ms around its centre, and fillAfter keeps the final frame. The
     * centre is read from the measured size, so the view must already be laid out. signCenter is
     * hidden and the circle shown while the animation runs.
     */
    private void playSignAnimation() {
        animationSet = new AnimationSet(true);
        SignFlipAnimation flipAnimation = new SignFlipAnimation(HmSignActivity.this);
        flipAnimation.setDuration(900);
        flipAnimation.setFillAfter(true);
        flipAnimation.setPivot(signCircle.getMeasuredWidth() / 2, signCircle.getMeasuredHeight() / 2);
        animationSet.addAnimation(flipAnimation);
        signCircle.startAnimation(animationSet);
        signCenter.setVisibility(View.GONE);
        signCircle.setVisibility(View.VISIBLE);
        animationSet.setAnimationListener(new SignAnimationListener(HmSignActivity.this));
    }

    @Override
    protected void HandleLeftNavBtn() {
        finish();
    }

    @Override
    protected void HandleRightNavBtn() {

    }

    /**
     * Redraws one marker per day in the cycle. For example, totalDays 10 gives ten 40dp markers,
     * each after the first overlapping the one before it by 11dp.
     */
    public void renderTotalDays() {
        if (allDaysLayout != null) {
            allDaysLayout.removeAllViews();
        }
        for (int i = 0; i < totalDays; i++) {
            ImageView item = new ImageView(mContext);
            item.setBackgroundResource(R.drawable.hm_sign_day_all);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    AppUtil.dip2px(mContext, 40f),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                lp.leftMargin = -AppUtil.dip2px(mContext, 11f);
            }
            allDaysLayout.addView(item, lp);
        }
    }

    /**
     * Lays the same overlapping markers over the full row, one for each day already signed, so the
     * signed stretch covers the start of the row.
     */
    public void renderSignedDays() {
        if (signedDaysLayout != null) {
            signedDaysLayout.removeAllViews();
        }
        for (int i = 0; i < signedCount; i++) {
            ImageView item = new ImageView(mContext);
            item.setBackgroundResource(R.drawable.hm_sign_day_have2);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
            		AppUtil.dip2px(mContext, 40f),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                lp.leftMargin = -AppUtil.dip2px(mContext, 11f);
            }
            signedDaysLayout.addView(item, lp);
        }
    }

    /**
     * Lays every task out in a single row: the width is 108dp per task and there is one column per
     * task. For example, 4 tasks give a 432dp grid with 4 columns.
     */
    public void updateTaskGrid() {
        int amount = signTasks.size();
        int gridWidth = amount * AppUtil.dip2px(HmSignActivity.this, 108f);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                gridWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        taskGrid.setLayoutParams(linearParams);
        taskGrid.setNumColumns(amount);
        taskGrid.setSelector(R.drawable.hm_girdview_select);
        signTaskAdapter = new SignTaskAdapter(HmSignActivity.this, signTasks);
        taskGrid.setAdapter(signTaskAdapter);

        // With fewer than 3 tasks the grid container is centred. With 3 or more it is aligned
        // left, as in 2 tasks giving a 216dp row that is centred.
        if (amount < 3) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            gridContainer.setLayoutParams(params);
        } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.LEFT;
            gridContainer.setLayoutParams(params);
        }
    }

    /**
     * condition is passed through unchanged to the reward request, and the answer comes back under
     * the task-reward action.
     */
    public void requestTaskReward(int condition) {
        String hm_action = HmAction.HM_ACTION_Sign_task_reward.getValue();
        SignRequest request = new SignRequest(mContext);
        request.requestSignReward(hm_action, condition);
    }

    /**
     * Turns each response broadcast into a message for mBaseHandler, so that view updates happen
     * in handleBaseMessage. A response counts as success only if it is non-null and its status
     * equals ResultCode.Success. Otherwise the failure code is used and the server message, or
     * null, is put in the bundle.
     */
    @Override
    protected void handleCBroadcast(Context context, Intent intent) {
        super.handleCBroadcast(context, intent);
        String params = intent.getStringExtra(ParamKey2.MSG.getKey());
        String hm_action = intent.getAction();
        Message msg = mBaseHandler.obtainMessage();
        Bundle data = new Bundle();
        // An action matching none of the four branches leaves what unset, so handleBaseMessage
        // ignores the message.
        if (HmAction.HM_ACTION_Sign_check.getValue().equals(hm_action)) {
            SignApi api = new SignApi(context);
            ResponseVO<SignBO1> responseVO = api.checkSign(params);
            if (responseVO != null && responseVO.getStatus() == ResultCode.Success.getCode()) {
                msg.what = codeCharOne;
                msg.obj = (SignBO1) responseVO.getData();
            } else {
                msg.what = codeCharTwo;
                data.putString(ParamKey2.MSG.getKey(), responseVO != null ? responseVO.getMsg() : null);
            }
        } else if (HmAction.HM_ACTION_Sign_signIn.getValue().equals(hm_action)) {
            SignApi api = new SignApi(context);
            ResponseVO<RewardBO> responseVO = api.signIn(params);
            if (responseVO != null && responseVO.getStatus() == ResultCode.Success.getCode()) {
                msg.what = codeCharThree;
                msg.obj = (RewardBO) responseVO.getData();
            } else {
                msg.what = codeCharFour;
                data.putString(ParamKey2.MSG.getKey(), responseVO != null ? responseVO.getMsg() : null);
            }
        } else if (HmAction.HM_ACTION_Sign_task.getValue().equals(hm_action)) {
            SignApi api = new SignApi(context);
            ResponseVO<UserSignTaskVO> responseVO = api.fetchSignTasks(params);
            if (responseVO != null && responseVO.getStatus() == ResultCode.Success.getCode()) {
                msg.what = codeCharFive;
                // Success with null data still posts the success code with a null obj, and
                // handleTaskList treats that as nothing to show.
                if (responseVO.getData() != null) {
                    UserSignTaskVO vo = responseVO.getData();
                    ModelPageList<UserSignTaskBean> result = vo.getUserSignTasks();
                    msg.obj = result;
                }
            } else {
                msg.what = codeCharSix;
                data.putString(ParamKey2.MSG.getKey(), responseVO != null ? responseVO.getMsg() : null);
            }
        } else if (HmAction.HM_ACTION_Sign_task_reward.getValue().equals(hm_action)) {
            SignApi api = new SignApi(context);
            ResponseVO<RewardBO> responseVO = api.fetchSignReward(params);
            if (responseVO != null && responseVO.getStatus() == ResultCode.Success.getCode()) {
                msg.what = codeCharSeven;
                msg.obj = (RewardBO) responseVO.getData();
            } else {
                msg.what = codeCharEight;
                data.putString(ParamKey2.MSG.getKey(), responseVO != null ? responseVO.getMsg() : null);
            }
        }
        msg.setData(data);
        mBaseHandler.sendMessage(msg);
    }

    @Override
    protected void handleBaseMessage(Message msg) {
        super.handleBaseMessage(msg);
        // Any progress dialog is dismissed for every message, whatever its code.
        dismissProgressDialog();

        switch (msg.what) {
            case codeCharOne:
                handleSignStatus((SignBO1) msg.obj);
                break;
            // A failed check reaches handleSignStatus as null, which shows the no-data view with a
            // retry listener.
            case codeCharTwo:
                handleSignStatus(null);
                break;
            case codeCharThree:
                handleSignInResult((RewardBO) msg.obj);
                break;
            // A failed sign-in shows the server message, which may be null, and
            // handleSignInResult(null) then returns at once. The flip animation already started is
            // left to its listener.
            case codeCharFour:
                mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
                handleSignInResult(null);
                break;
            case codeCharFive:
                handleTaskList((ModelPageList<UserSignTaskBean>) msg.obj);
                break;
            // A failed task fetch changes nothing, and the grid keeps its previous tasks.
            case codeCharSix:
                handleTaskList(null);
                break;
            case codeCharSeven:
                handleRewardResult((RewardBO) msg.obj);
                break;
            case codeCharEight:
                mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
                handleRewardResult(null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Taps that AppUtil reports as a fast double click are dropped, so one tap sends at most
        // one sign-in request.
        if (AppUtil.isFastDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.fl_sign:
                requestSignIn();
                break;
            default:
                break;
        }
    }

    /**
     * Checks are made in order and each one that fails returns early, leaving the button disabled
     * and the tip empty. The order is no network, then no result, then no user status. The network
     * check comes first, so a null result caused by being offline shows the no-network view, not
     * the no-data view.
     */
    private void handleSignStatus(SignBO1 result) {
        loadingView.setVisibility(LinearLayout.GONE);
        if (!AppUtil.isNetworkAvailable(mContext)) {
            signButton.setEnabled(false);
            signTipText.setText("");
            noNetView.setVisibility(LinearLayout.VISIBLE);
            noNetView.setOnClickListener(new SignNetworkCheckClickListener(HmSignActivity.this));
            return;
        }
        noNetView.setVisibility(LinearLayout.GONE);
        if (result == null) {
            signButton.setEnabled(false);
            signTipText.setText("");
            // The no-data text is set only on this branch, so the null-status branch shows
            // whatever text that view already holds.
            TextView textView = (TextView) findViewById(R.id.haoduo_nodata_info);
            textView.setText(getString(R.string.hm_no_data));
            noDataView.setVisibility(LinearLayout.VISIBLE);
            noDataView.setOnClickListener(new SignRetryClickListener(HmSignActivity.this));
            return;
        }
        if (result.getUserSignStatus() == null) {
            signButton.setEnabled(false);
            signTipText.setText("");
            noDataView.setVisibility(LinearLayout.VISIBLE);
            noDataView.setOnClickListener(new SignConfirmClickListener(HmSignActivity.this));
            return;
        }
        // Not signed today: the button is enabled with the start tip. Already signed: the button
        // is disabled, and the centre gets the signed background and the see-you-tomorrow tip.
        // Both branches show the reward description as HTML, or clear it when any part is missing.
        if (!result.getUserSignStatus().isSign()) {
            signButton.setEnabled(true);
            signTipText.setText(mContext.getResources().getString(R.string.hm_sign_tip_start));
            if (result.getUserSignStatus() != null && result.getUserSignStatus().getReward() != null
                    && result.getUserSignStatus().getReward().getDescript() != null) {
                descriptText.setText(Html.fromHtml(result.getUserSignStatus().getReward().getDescript()));
            } else {
                descriptText.setText("");
            }
        } else {
            signButton.setEnabled(false);
            signCenter.setBackgroundResource(R.drawable.hm_sign_page_ciclebg_in2);
            signTipText.setText(mContext.getResources().getString(
                    R.string.hm_sign_tip_tomorrow));
            if (result.getUserSignStatus() != null && result.getUserSignStatus().getReward() != null
                    && result.getUserSignStatus().getReward().getDescript() != null) {
                descriptText.setText(Html.fromHtml(result.getUserSignStatus().getReward().getDescript()));
            } else {
                descriptText.setText("");
            }
        }
        // Both counts come from the server, and everything below draws from them.
        signedCount = result.getUserSignStatus().getSignNum();
        totalDays = result.getUserSignStatus().getDayNum();

        // Places the day label over the current day. Counts 0 and 1 use the 4dp first margin,
        // later days step 30dp up to half the cycle and 29dp after it. With totalDays 10, a count
        // of 3 gives 2×30 = 60dp and a count of 7 gives 6×29 = 174dp.
        int halfDays = totalDays / 2;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                AppUtil.dip2px(mContext, dayItemWidth),
                AppUtil.dip2px(mContext, dayItemHeight));

        if (signedCount <= halfDays) {
            if (signedCount == 0 || signedCount == 1) {
                lp.setMargins(AppUtil.dip2px(mContext, firstMargin),
                        AppUtil.dip2px(mContext, topMargin),
                        0, 0);
            } else {
                lp.setMargins((signedCount - 1)
                                * AppUtil.dip2px(mContext, marginStep),
                        AppUtil.dip2px(mContext, topMargin),
                        0,0);
            }
        } else {
            lp.setMargins((signedCount - 1) * AppUtil.dip2px(mContext, marginStepLarge),
                    AppUtil.dip2px(mContext, topMargin),
                    0, 0);
        }

        lp.gravity = Gravity.LEFT;
        dayTitle.setLayoutParams(lp);

        // A count of 0 still reads as day 1, since the next sign-in will be the first.
        if (signedCount == 0) {
            dayTitle.setText("第1天");
        } else {
            dayTitle.setText("第" + signedCount + "天");
        }

        renderTotalDays();
        renderSignedDays();
    }

    /**
     * Updates locally after a successful sign-in instead of asking for status again: the count
     * goes up by one and the label and markers are redrawn. The task list is then refetched,
     * because signing in may change it.
     */
    private void handleSignInResult(RewardBO result) {
        if (result == null)
            return;
        signCenter.setBackgroundResource(R.drawable.hm_sign_page_ciclebg_in2);
        signTipText.setText(mContext.getResources().getString(R.string.hm_sign_tip_tomorrow));

        if (result.getReward() != null && result.getReward().getDescript() != null) {
            descriptText.setText(Html.fromHtml(result.getReward().getDescript()));
        } else {
            descriptText.setText("");
        }

        // The count is raised before the checks below, so the label moves onto the day just
        // signed.
        signedCount += 1;
        int halfDays = totalDays / 2;

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                AppUtil.dip2px(mContext, dayItemWidth),
                AppUtil.dip2px(mContext, dayItemHeight));

        // Going past the cycle starts it over. For example, totalDays 10 and a count reaching 11
        // set the count to 0, so no signed markers are drawn and the label goes back to the first
        // margin and day 1.
        if (signedCount <= totalDays) {
            // Unlike handleSignStatus, a count of 1 here uses the step formula, which gives 0×30 =
            // 0dp of left margin, not the 4dp first margin.
            if (signedCount <= halfDays) {
                lp.setMargins((signedCount - 1) * AppUtil.dip2px(mContext, marginStep),
                        AppUtil.dip2px(mContext, topMargin), 0, 0);
            } else {
                lp.setMargins((signedCount - 1) * AppUtil.dip2px(mContext, marginStepLarge),
                        AppUtil.dip2px(mContext, topMargin), 0, 0);
            }
        } else {
            signedCount = 0;
            lp.setMargins(AppUtil.dip2px(mContext, firstMargin),
                    AppUtil.dip2px(mContext, topMargin), 0, 0);
        }
        lp.gravity = Gravity.LEFT;
        dayTitle.setLayoutParams(lp);

        if (signedCount == 0) {
            dayTitle.setText("第1天");
        } else {
            dayTitle.setText("第" + signedCount + "天");
        }

        renderTotalDays();
        renderSignedDays();
        requestTaskList();
        // The reward dialog opens only when the reward has a non-empty picture URL.
        if (result.getReward() != null
                && StringUtils.isNotEmpty(result.getReward().getPicUrl())) {
            showRewardDialog(mContext, mBaseHandler, result.getReward().getPicUrl(),
                    result.getReward().getDescript());
        }
    }

    /**
     * The current tasks are replaced only by a non-empty list. An empty or missing list keeps the
     * old grid and the old bottom text.
     */
    private void handleTaskList(ModelPageList<UserSignTaskBean> result) {
        if (result != null && result.getList() != null && !result.getList().isEmpty()) {
            signTasks.clear();
            signTasks.addAll(result.getList());
            updateTaskGrid();
            bottomText.setText(Html.fromHtml(result.getName()));
        }
        // The paging state is stored even when the list was empty. requestTaskList always resets
        // it, though, so it never carries into the next request.
        if (result != null && result.getPage() != null) {
            latestTime = result.getPage().getLatestTime();
            pageType = result.getPage().getNtof();
            if (pageType == ControlSignal.Stop.getValue()) {
                // 最后一页
            }
        }
    }

    /**
     * A successful reward shows its description in a toast and refetches the tasks so that their
     * states refresh. A null result, which follows a failure, does nothing more, since the failure
     * toast has already been shown.
     */
    private void handleRewardResult(RewardBO result) {
        if (result != null) {
            if (result.getReward() != null) {
                mToast.show(result.getReward().getDescript());
            }
            requestTaskList();
        }
    }

    /**
     * Shows the reward in a dialog that can be cancelled by a back press or an outside touch. The
     * picture and the HTML text are filled only when they are non-empty and their views exist.
     * Closing and cancelling are each handled by a listener that is given both this activity and
     * the dialog.
     */
    public void showRewardDialog(Activity context, Handler handler, String url,
                                 String words) {
        final Dialog dialog = new Dialog(context, R.style.CommonDialogStyle);
        View view = View.inflate(context, R.layout.hm_dialog_mid_sign, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        dialog.setOnCancelListener(new SignActivityDialogCancelListener(HmSignActivity.this, dialog));
        ImageView imgView = (ImageView) view.findViewById(R.id.pic);
        if (StringUtils.isNotEmpty(url) && imgView != null) {
            ImageLoader.getInstance().displayImage(url, imgView);
        }
        TextView textView = (TextView) view.findViewById(R.id.tv);
        if (StringUtils.isNotEmpty(words) && textView != null) {
            textView.setText(Html.fromHtml(words));
        }

        ImageView closeBtn = (ImageView) view.findViewById(R.id.iv_pic_cancle);
        closeBtn.setOnClickListener(new SignDialogCloseClickListener(HmSignActivity.this, dialog));
    }

    /**
     * Stops the sign animation and brings back the button's centre in place of the circle. The
     * null checks let it run even if the views were never bound.
     */
    public void resetSignAnimation() {
        if (animationSet != null) {
            animationSet.cancel();
        }
        if (signCenter != null) {
            signCenter.setVisibility(View.VISIBLE);
        }
        if (signCircle != null) {
            signCircle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base receiver and the four per-action receivers are all unregistered here, and then
        // any running sign animation is cancelled.
        unregisterCBroadcast();
        unregisterCBroadcast2(checkReceiver);
        unregisterCBroadcast2(signInReceiver);
        unregisterCBroadcast2(taskReceiver);
        unregisterCBroadcast2(taskRewardReceiver);
        resetSignAnimation();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * These static accessors let code outside the class start requests and reach the host context
     * and the two sign views, which it can't reach directly since they are private.
     */
    public static void callCheckSign(HmSignActivity activity) {
        activity.requestSignCheck();
    }

    public static void callTaskList(HmSignActivity activity) {
        activity.requestTaskList();
    }

    /**
     * Both accessors return the same mContext.
     */
    public static Activity getHostActivity(HmSignActivity activity) {
        return activity.mContext;
    }

    public static Activity getHostActivityAlt(HmSignActivity activity) {
        return activity.mContext;
    }

    public static LinearLayout getSignCenter(HmSignActivity activity) {
        return activity.signCenter;
    }

    public static ImageView getSignCircle(HmSignActivity activity) {
        return activity.signCircle;
    }
}
