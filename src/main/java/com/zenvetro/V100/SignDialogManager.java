/*
 * Runs a sign-in dialog as a single shared object: it checks the sign status, loads the sign
 * tasks, signs in and asks for task rewards. Each request registers a SignActionReceiver for one
 * broadcast action and then starts a SignRequest. When that broadcast arrives, dispatchReceive
 * unregisters the receiver, passes the broadcast's message string to SignApi and posts a numeric
 * result code to the handler. SignMessageCallback then routes it to handleMessage, which updates
 * the views. attach must be called before anything else, because it sets the activity, toast and
 * handler that every request and update uses.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.common.widgets.CCustomToast;
import com.zenvetro.hm.model.ModelPageList;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.sign.RewardBO;
import com.zenvetro.hm.model.sign.SignBO1;
import com.zenvetro.hm.model.sign.UserSignTaskBean;
import com.zenvetro.hm.model.sign.UserSignTaskVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignDialogManager implements View.OnClickListener {

    /**
     * Created lazily by the first getInstance call and shared after that, so its fields survive
     * across dialogs and activities until attach replaces them.
     */
    private static SignDialogManager instance;
    private Activity activity;
    /**
     * Left package-visible because SignManagerDialogCancelListener reads it. Each showDialog call
     * replaces it with a new Dialog.
     */
    Dialog dialog;
    private LinearLayout loadingView, noDataView, noNetView;
    private CCustomToast toast;
    private Handler handler;
    /**
     * At most one receiver is registered at a time, because registerSignReceiver always
     * unregisters the previous one first.
     */
    private SignActionReceiver receiver;
    private LinearLayout gridContainer;
    private GridView grid;
    private TextView bottomText, descritText, signButton, bottomText2, descritText2;
    private ImageView manImage, xingImage, againImage, cancelImage;
    private LinearLayout centerSignBg, centerSignBg2;
    /**
     * Left package-visible because each animation listener clears its own field when its set ends.
     * cancelAnimations cancels only the sets that are still non-null.
     */
    AnimationSet againAnimSet, xingAnimSet, manAnimSet;

    private final char markerStart = '\u27D8';
    private final char markerEnd = '\u27D9';
    private final char markerAltStart = '\u28A0';
    private final char markerAltEnd = '\u28A1';
    private final char markerThirdStart = '\u2968';
    private final char markerThirdEnd = '\u2969';
    private final char markerFourthStart = '\u2A30';
    private final char markerFourthEnd = '\u2A31';

    /**
     * Reset to FlagType.Default, together with an empty searchKeyword, before every task-list
     * request, so requests always ask for the first page.
     */
    private int pageIndex = FlagType.Default.getValue();
    private String searchKeyword = "";
    private List<UserSignTaskBean> signTasks;
    private SignTaskDialogAdapter adapter;
    /**
     * True until the first task-list answer opens the dialog. reloadSignCheck sets it back to
     * true, so one check cycle opens at most one dialog.
     */
    private boolean firstLoad = true;
    /**
     * Set only by showSignStatus when the user has not yet signed. showSignedState reads it when
     * the dialog is built.
     */
    private SignBO1 signInfo;

    public static SignDialogManager getInstance() {
        if (instance == null) {
            instance = new SignDialogManager();
        }
        return instance;
    }

    /**
     * Unregisters first, so each registration handles exactly one broadcast. The action selects
     * the API call, and the result becomes a code ending in 00 on success or 01 on failure. For
     * example, a sign-in broadcast with a Success status sends 10400 carrying the RewardBO. With a
     * null result or any other status it sends 10401, with the server message in the bundle. An
     * action matching no branch sends a message whose what is 0, which handleMessage ignores.
     */
    void dispatchReceive(Context context, Intent intent){
        unregisterSignReceiver();
        String msg = intent.getStringExtra(ParamKey2.MSG.getKey());
        String flag = intent.getAction();
        Map<String, String> ExtraMap = null;
        if (intent.hasExtra(ParamKey2.ReqParam.getKey())) {
            ExtraMap = (HashMap<String, String>) intent.getSerializableExtra(ParamKey2.ReqParam.getKey());
        }
        // Posting through the handler delays the view updates until after onReceive returns, and
        // they run on the looper of the thread that called attach.
        Message m = handler.obtainMessage();
        Bundle b = new Bundle();

        if (HmAction.HM_ACTION_Sign_check.getValue().equals(flag)) {
            SignApi sign = new SignApi(context);
            ResponseVO<SignBO1> result = sign.checkSign(msg);
            // A null result is treated the same as a failed status. The message string is put in
            // the bundle only when a result exists, and null otherwise.
            if (result != null && result.getStatus() == ResultCode.Success.getCode()) {
                m.what = 10200;
                m.obj = result.getData();
            } else {
                m.what = 10201;
                b.putString(ParamKey2.MSG.getKey(), result != null ? result.getMsg() : null);
            }
        } else if (HmAction.HM_ACTION_Sign_task.getValue().equals(flag)) {
            SignApi sign = new SignApi(context);
            ResponseVO<UserSignTaskVO> result = sign.fetchSignTasks(msg);
            if (result != null && result.getStatus() == ResultCode.Success.getCode()) {
                m.what = 10600;
                // If the response has no data, m.obj stays null and showSignTasks takes its null
                // branch.
                if (result.getData() != null) {
                    m.obj = result.getData().getUserSignTasks();
                }
            } else {
                m.what = 10601;
                b.putString(ParamKey2.MSG.getKey(), result != null ? result.getMsg() : null);
            }
        } else if (HmAction.HM_ACTION_Sign_signIn.getValue().equals(flag)) {
            SignApi sign = new SignApi(context);
            ResponseVO<RewardBO> result = sign.signIn(msg);
            if (result != null && result.getStatus() == ResultCode.Success.getCode()) {
                m.what = 10400;
                m.obj = result.getData();
            } else {
                m.what = 10401;
                b.putString(ParamKey2.MSG.getKey(), result != null ? result.getMsg() : null);
            }
        } else if (HmAction.HM_ACTION_Sign_task_reward.getValue().equals(flag)) {
            SignApi sign = new SignApi(context);
            ResponseVO<RewardBO> result = sign.fetchSignReward(msg);
            if (result != null && result.getStatus() == ResultCode.Success.getCode()) {
                m.what = 10800;
                m.obj = result.getData();
            } else {
                m.what = 10801;
                b.putString(ParamKey2.MSG.getKey(), result != null ? result.getMsg() : null);
            }
        }
        m.setData(b);
        handler.sendMessage(m);
    }

    /**
     * Failure codes call the matching show method with null, and each of those methods does
     * nothing for null except showSignTasks, which can still open the dialog on first load. Codes
     * 10401 and 10801 first toast the server message from the bundle.
     */
    void handleMessage(Message msg){
        switch (msg.what) {
            case 10200:
                SignBO1 check = (SignBO1) msg.obj;
                showSignStatus(check);
                break;
            case 10201:
                showSignStatus(null);
                break;
            case 10400:
                RewardBO signIn = (RewardBO) msg.obj;
                showReward(signIn);
                break;
            case 10401:
                toast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
                showReward(null);
                break;
            case 10600:
                // m.obj here is whatever getUserSignTasks returned in dispatchReceive, cast to a
                // page list.
                ModelPageList<UserSignTaskBean> tasks = (ModelPageList<UserSignTaskBean>) msg.obj;
                showSignTasks(tasks);
                break;
            case 10601:
                showSignTasks(null);
                break;
            case 10800:
                RewardBO reward = (RewardBO) msg.obj;
                showRewardToast(reward);
                break;
            case 10801:
                toast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
                showRewardToast(null);
                break;
            default:
                break;
        }
    }

    /**
     * Looks up every dialog view in the freshly inflated layout and makes this object the click
     * handler for the sign button and the close image. Every show method that touches these views
     * needs this to have run first, and showDialog calls it right after inflating.
     */
    private void bindViews(View outerView) {
        loadingView = (LinearLayout) outerView.findViewById(R.id.haoduo_loading_view);
        noDataView = (LinearLayout) outerView.findViewById(R.id.haoduo_no_data_view);
        noNetView = (LinearLayout) outerView.findViewById(R.id.haoduo_no_net_view);
        gridContainer = (LinearLayout) outerView.findViewById(R.id.ll_grid);
        grid = (GridView) outerView.findViewById(R.id.grid);
        bottomText = (TextView) outerView.findViewById(R.id.tv_sign_bottom);
        bottomText2 = (TextView) outerView.findViewById(R.id.tv_sign_bottom2);
        // 签到画面
        centerSignBg = (LinearLayout) outerView.findViewById(R.id.ll_center_sign_bg);
        descritText = (TextView) outerView.findViewById(R.id.tv_sign_descrit);
        signButton = (TextView) outerView.findViewById(R.id.tv_sign_btn);
        signButton.setOnClickListener(this);
        // 签到画面
        centerSignBg2 = (LinearLayout) outerView.findViewById(R.id.ll_center_sign_bg2);
        descritText2 = (TextView) outerView.findViewById(R.id.tv_sign_descrit2);
        manImage = (ImageView) outerView.findViewById(R.id.iv_pic_man);
        xingImage = (ImageView) outerView.findViewById(R.id.iv_pic_xing);
        againImage = (ImageView) outerView.findViewById(R.id.iv_pic_again);
        cancelImage = (ImageView) outerView.findViewById(R.id.iv_pic_cancle);
        cancelImage.setOnClickListener(this);
        // A new empty list is created each time the dialog is built, so any tasks shown earlier
        // are dropped until the next task answer fills it.
        signTasks = new ArrayList<UserSignTaskBean>();
    }

    /**
     * 签到返回后展示奖励
     * @param reward 签到奖励
     */
    private void showReward(RewardBO reward) {
        // A null reward, as passed on sign-in failure, leaves the dialog unchanged.
        if (reward != null) {
            if (reward.getReward() != null && reward.getReward().getDescript() != null) {
                // The description is rendered as HTML. A missing reward or a missing description
                // clears the text instead.
                descritText2.setText(Html.fromHtml(reward.getReward().getDescript()));
            } else {
                descritText2.setText("");
            }
            // Switches from the pre-sign panel to the post-sign panel and hides the sign button.
            centerSignBg.setVisibility(View.GONE);
            signButton.setVisibility(View.GONE);
            centerSignBg2.setVisibility(View.VISIBLE);
            manImage.setVisibility(View.VISIBLE);
            xingImage.setVisibility(View.VISIBLE);
            againImage.setVisibility(View.VISIBLE);
            // The three sets start together and each runs for 1200 ms. The task list is then
            // requested again so the grid reflects the new sign-in.
            startAgainAnimation();
            startXingAnimation();
            startManAnimation();
            requestSignTasks();
        }
    }

    /**
     * 检查签到状态，未签到时请求签到任务列表
     * @param check SignBO 签到Api返回值对象
     */
    private void showSignStatus(SignBO1 check) {
        // Acts only when the network is available, a check result exists with a status, and that
        // status says the user has not signed. In every other case, including when the user has
        // already signed, no tasks are requested and this cycle shows no dialog.
        if (AppUtil.isNetworkAvailable(activity) && check != null && check.getUserSignStatus() != null) {
            if (!check.getUserSignStatus().isSign()) {
                signInfo = check;
                requestSignTasks();
            }
        }
    }

    /**
     * 展示任务奖励并刷新签到任务列表
     * @param reward 签到奖励BO
     */
    private void showRewardToast(RewardBO reward) {
        if (reward != null) {
            if (reward.getReward() != null) {
                toast.show(reward.getReward().getDescript());
            }
            // After a reward is claimed, the task list is reloaded through the same broadcast
            // path.
            requestSignTasks();
        }
    }

    /**
     * 签到画面。again图片动画
     */
    private void startAgainAnimation() {
        // AnimationSet(true) makes both parts share one interpolator. The image grows from scale 0
        // to 1 around its own centre (pivot 0.5, 0.5 relative to itself) while fading from alpha 0
        // to 1, both over 1200 ms. Its listener clears againAnimSet when the set ends.
        this.againAnimSet = new AnimationSet(true);
        ScaleAnimation scaleAnim;
        scaleAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(1200);
        againAnimSet.addAnimation(scaleAnim);
        AlphaAnimation fadeIn;
        fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(1200);
        againAnimSet.addAnimation(fadeIn);
        againImage.startAnimation(againAnimSet);
        againAnimSet.setAnimationListener(new AgainAnimationListener(this));
    }

    /**
     * 签到画面。 星星动画
     */
    private void startXingAnimation(){
        // Builds the same 1200 ms grow-and-fade set as startAgainAnimation, applied to the star
        // image, and XingAnimationListener clears xingAnimSet when it ends.
        this.xingAnimSet = new AnimationSet(true);
        ScaleAnimation scaleAnim;
        scaleAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(1200);
        xingAnimSet.addAnimation(scaleAnim);
        AlphaAnimation fadeIn;
        fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(1200);
        xingAnimSet.addAnimation(fadeIn);
        xingImage.startAnimation(xingAnimSet);
        xingAnimSet.setAnimationListener(new XingAnimationListener(this));
    }

    /**
     * 签到画面。小人动画
     */
    private void startManAnimation(){
        // Builds the same 1200 ms grow-and-fade set for the man image, and ManAnimationListener
        // clears manAnimSet when it ends.
        this.manAnimSet = new AnimationSet(true);
        ScaleAnimation scaleAnim;
        scaleAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(1200);
        manAnimSet.addAnimation(scaleAnim);
        AlphaAnimation fadeIn;
        fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(1200);
        manAnimSet.addAnimation(fadeIn);
        manImage.startAnimation(manAnimSet);
        manAnimSet.setAnimationListener(new ManAnimationListener(this));
    }

    /**
     * 签到画面.未签到状态
     */
    private void showSignedState(){
        // Shows the pre-sign panel and hides the post-sign one. signInfo must already be set by
        // showSignStatus, because it is read without a null check.
        centerSignBg.setVisibility(View.VISIBLE);
        centerSignBg2.setVisibility(View.GONE);
        if (signInfo.getUserSignStatus() != null && signInfo.getUserSignStatus().getReward() != null
                && signInfo.getUserSignStatus().getReward().getDescript() != null) {
            // If the description is null, the text is left empty.
            descritText.setText(Html.fromHtml(signInfo.getUserSignStatus().getReward().getDescript()));
        } else {
            descritText.setText("");
        }
    }

    /**
     * 请求签到接口
     */
    private void requestSignIn() {
        // The receiver is registered before the request starts, so the answering broadcast is
        // already being listened for when it arrives.
        final String flag = HmAction.HM_ACTION_Sign_signIn.getValue();
        //广播接收器
        registerSignReceiver(flag);
        SignRequest sign = new SignRequest(activity);
        sign.requestSignIn(flag);
    }

    /**
     * 请求待签到任务列表
     */
    private void requestSignTasks(){
        final String flag = HmAction.HM_ACTION_Sign_task.getValue();
        //广播接收器
        registerSignReceiver(flag);
        pageIndex = FlagType.Default.getValue();
        searchKeyword = "";
        // The user id is read under "user_use_uid" with ZeroOneLongState.Default as the fallback.
        // A value equal to that default counts as no logged-in user, so a toast is shown and no
        // request is made, while the receiver registered above stays registered.
        Long userId = (Long) AnalyticsHelper.get(activity, "user_use_uid", ZeroOneLongState.Default.getValue());
        if (userId!=null&&userId.longValue()!=ZeroOneLongState.Default.getValue()) {
            SignRequest sign = new SignRequest(activity);
            sign.requestSignTasks(flag, userId, pageIndex, searchKeyword);
        }  else {
            String tips = activity.getString(R.string.hm_login_userid_isnodata);
            toast.show(tips);
        }
    }

    /**
     * 展示待签到任务列表
     * @param list 待领取的签到任务列表
     */
    private void showSignTasks(ModelPageList<UserSignTaskBean> list) {
        // On first load, the dialog opens whether the list is missing, empty or filled. Only a
        // non-empty list refills the grid and the bottom texts. showDialog runs before signTasks
        // is filled because bindViews replaces signTasks with a new empty list; the other order
        // would lose the tasks just added.
        if (list != null && list.getList() != null) {
            if (!list.getList().isEmpty()) {
                if (firstLoad) {
                    showDialog(activity, handler);
                    firstLoad = false;
                }
                signTasks.clear();
                signTasks.addAll(list.getList());
                setupGrid();
                // The page list's name is rendered as HTML into both bottom text views, so both
                // panels show the same footer.
                bottomText.setText(Html.fromHtml(list.getName()));
                bottomText2.setText(Html.fromHtml(list.getName()));
            } else {
                if (firstLoad) {
                    showDialog(activity, handler);
                    firstLoad = false;
                }
            }
        }else {
            if (firstLoad) {
                showDialog(activity, handler);
                firstLoad = false;
            }
        }
    }

    /**
     * 根据tasks来设置GridView
     */
    private void setupGrid() {
        // Lays the tasks out as a single row: the grid gets one column per task and 120 dp of
        // width per task. For example, 4 tasks give 480 dp converted to pixels and 4 columns. With
        // fewer than 3 tasks the container is centred; otherwise it is left-aligned.
        int itemCount = signTasks.size();
        int width = AppUtil.dip2px(activity, 120.0f) * itemCount;
        LinearLayout.LayoutParams mylayoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        grid.setLayoutParams(mylayoutParams);
        grid.setNumColumns(itemCount);
        grid.setSelector(R.drawable.hm_girdview_select);
        // A new adapter is built on every refresh over the shared signTasks list, with this
        // manager passed in.
        adapter = new SignTaskDialogAdapter(activity, signTasks, this);
        grid.setAdapter(adapter);
        if (itemCount < 3) {
            FrameLayout.LayoutParams mylayoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mylayoutParams2.gravity = Gravity.CENTER;
            gridContainer.setLayoutParams(mylayoutParams2);
        } else {
            FrameLayout.LayoutParams mylayoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mylayoutParams2.gravity = Gravity.LEFT;
            gridContainer.setLayoutParams(mylayoutParams2);
        }
    }

    /**
     * 请求签到任务的奖励
     * @param position 点击position
     */
    public void requestTaskReward(int position) {
        final String flag = HmAction.HM_ACTION_Sign_task_reward.getValue();
        registerSignReceiver(flag);
        SignRequest sign = new SignRequest(activity);
        sign.requestSignReward(flag, position);
    }

    /**
     * 关联Activity并初始化Toast和Handler
     * @param activity 当前Activity
     */
    public void attach(Activity activity) {
        // Must run before any request. The Handler is created without an explicit Looper, so it
        // uses the calling thread's looper, and the toast and handler are replaced on every call.
        this.activity = activity;
        this.toast = new CCustomToast(this.activity);
        this.handler = new Handler(new SignMessageCallback(this));
    }

    /**
     * 显示签到dialog
     */
    public void showDialog(Activity activity, Handler handler) {
        // Builds a new dialog on every call. The back key can cancel it, but a touch outside
        // cannot. It binds the views and fills the pre-sign panel right after showing the dialog.
        dialog = new Dialog(activity,R.style.CommonDialogStyle);
        View view = View.inflate(activity, R.layout.hm_activity_sign_dialog, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        dialog.setOnCancelListener(new SignManagerDialogCancelListener(this));
        bindViews(view);
        showSignedState();
    }

    /**
     * 注册签到发送的广播
     * @param filter BroadcastAction对应的action
     */
    protected void registerSignReceiver(final String filter) {
        // Unregisters any earlier receiver first, so only the latest action is heard. For example,
        // if a sign-in starts while a task request is pending, the task answer is no longer
        // received.
        unregisterSignReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(filter);
        this.receiver = new SignActionReceiver(this);
        activity.registerReceiver(receiver, intentFilter);
    }

    /**
     * 注销签到发送的广播
     */
    public void unregisterSignReceiver() {
        // Errors from unregistering, for example when the receiver is no longer registered with
        // the activity, are caught and printed instead of being thrown.
        try{
            if(receiver != null){
                activity.unregisterReceiver(receiver);
                receiver = null;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消动画
     */
    public void cancelAnimations() {
        // Cancelling a set fires its end listener, which sets the matching field to null.
        if (againAnimSet != null) {
            againAnimSet.cancel();
        }
        if (xingAnimSet != null) {
            xingAnimSet.cancel();
        }
        if (manAnimSet != null) {
            manAnimSet.cancel();
        }
    }

    /**
     * 重新从网络检查签到状态
     */
    public void reloadSignCheck() {
        // Starts a new check cycle: firstLoad is set so the next task answer opens a fresh dialog,
        // then the check receiver is registered and the check request starts.
        firstLoad = true;
        String action = HmAction.HM_ACTION_Sign_check.getValue();
        registerSignReceiver(action);
        SignRequest request = new SignRequest(activity);
        request.requestSignCheck(action);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated clicks are dropped by AppUtil.isFastDoubleClick before either button is
        // handled.
        if (!AppUtil.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.tv_sign_btn: // 签到画面，点击"签到"
                    requestSignIn();
                    break;
                case R.id.iv_pic_cancle: // 签到画面，点击关闭
                    // Closes the dialog and then cancels any running sign animations. Cancelling
                    // also triggers SignManagerDialogCancelListener on the same dialog.
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog.cancel();
                        cancelAnimations();
                    }
                    break;
            }
        }
    }
}
