/*
 * Runs the app's main tabbed screen: four fragments sit in a YyViewPager that is switched by a
 * bottom tab bar, plus a separate publish tab that opens the quick-appointment screen. Three
 * broadcast receivers feed handleCBroadcast, which makes a blocking API call for the IM token, the
 * IM friend list or an appointment cancel. It packs each result into a Message for mBaseHandler,
 * and handleBaseMessage applies it. IM startup is a chain: initHXTokenOrLogin either requests a
 * token (token broadcast, then setHXToken, then getHXLogin) or logs in at once. A successful login
 * requests contacts (contacts broadcast, then setHXContacts). The activity also registers itself
 * as AppSession.mainActivity, keeps an online-monitor client in AppSession, and shows logout
 * dialogs on login conflict or account removal. Flags it saves in onSaveInstanceState make a
 * recreated instance log out and finish.
 */
package com.zenvetro.hm.activity.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.db.InviteMessgeDao;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;
import com.easemob.hx.activity.ModContactlist_AddChatFragment;
import com.easemob.util.NetUtils;
import com.zenvetro.R;
import com.zenvetro.V100.ActivityCategory;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUpdater;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.AppointmentApi;
import com.zenvetro.V100.BitmapUtilsHolder;
import com.zenvetro.V100.DateFormatUtil;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ImApi;
import com.zenvetro.V100.ImContactService;
import com.zenvetro.V100.JumpTarget;
import com.zenvetro.V100.MessageWhat;
import com.zenvetro.V100.PageChangeListener;
import com.zenvetro.V100.PageClickListener;
import com.zenvetro.V100.ParamKey;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.NetworkConfig;
import com.zenvetro.V100.RequestCode;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.ServeNotifyType;
import com.zenvetro.V100.SignDialogManager;
import com.zenvetro.V100.SysCodeHelper;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.TabFragmentAdapter;
import com.zenvetro.V100.TabPage;
import com.zenvetro.V100.TradeTypeFilter;
import com.zenvetro.V100.UserConfigStore;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.UserRole;
import com.zenvetro.V100.YyOrderRequest;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.common.activity.CBaseFragmentActivity;
import com.zenvetro.common.app.CApplication;
import com.zenvetro.hm.activity.SplashActivity;
import com.zenvetro.hm.activity.login.LoginActivity;
import com.zenvetro.hm.activity.myself.MyServerPublishNew2Activity;
import com.zenvetro.hm.activity.quickYY.QuickYYActivity;
import com.zenvetro.hm.model.IM.HXContactsVO;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CBaseUserBean;
import com.zenvetro.hm.model.bean.QuickYyBean;
import com.zenvetro.hm.model.server.ServerTypeContentBO;
import com.zenvetro.hm.widgets.YyViewPager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;

import org.norrazo.monitor.online.client.OnlineMonitorApiFactory;
import org.norrazo.monitor.online.client.OnlineMonitorClient;
import org.norrazo.monitor.online.client.TxOnlineMonitorMsgListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 主界面.
 */
public class MainFragmentActivity extends CBaseFragmentActivity implements
        OnClickListener {

    protected final String TAG = MainFragmentActivity.class.getSimpleName();

    // 获取环信IDtoken成功
    private final char MSG_ID_Show_Success_HXToken = 200;
    // 获取环信IDtoken失败
    private final char MSG_ID_Show_Fail_HXToken = 201;

    // 获取通讯录成功
    private final char MSG_ID_Show_Success_HXContacts = 400;
    // 获取通讯录失败
    private final char MSG_ID_Show_Fail_HXContacts = 401;

    // 发布服务1成功
    private final char MSG_ID_Pubserver1_Type = 701;
    // 发布服务2成功
    private final char MSG_ID_Pubserver2_Type = 702;

    // 一键约-取消成功
    private final char MSG_ID_ONE_ORDER_CANCLE_Show_Success = 800;
    // 一键约-取消失败
    private final char MSG_ID_ONE_ORDER_CANCLE_Show_Fail = 801;
    /**
     * Last tab index read from the stored "user_curIndicator" value in refreshUI; the value 1
     * matches the chat fragment's position in fragmentsList.
     */
    public int indicator = 0;
    int kk = 1;
    // 实时action广播接受者
    private CBroadcastReceiver thisBroadcastReceiver_HxToken = new CBroadcastReceiver(this);
    /**
     * Each of the three receivers is registered for exactly one action in onCreate and
     * unregistered in onDestroy; whichever action arrives, handling continues in handleCBroadcast.
     */
    private CBroadcastReceiver thisBroadcastReceiver_HxContacts = new CBroadcastReceiver(this);
    private CBroadcastReceiver cBroadcastReceiver_oneOrderCancle = new CBroadcastReceiver(this);

    // ///////
    private MyConnectionListener connectionListener = null;
    /**
     * Kept as a field because it sits at pager index 1 and is touched later by the connection
     * listener (error row) and by refreshUI.
     */
    ModContactlist_AddChatFragment chatHistoryFragment;
    private LayoutInflater layoutInflater;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show the hint.
     */
    private long firstTime = 0;
    /**
     * Page requested by the launching intent, -1 when absent; read in initView before
     * initViewPager, which uses it to pick the first page.
     */
    private int pageid = -1;
    /**
     * Set in onCreate before initView, because initViewPager hands it to TabFragmentAdapter.
     */
    private FragmentManager mFragMgr;
    private ArrayList<Fragment> fragmentsList;
    // 自定义控件--充当ViewPager
    public YyViewPager mPager;
    /**
     * Tab icons and labels indexed 0 to 3 in the same order as fragmentsList, so
     * PageChangeListener can restyle the tab that matches a page index.
     */
    private ImageView[] cursors = new ImageView[4];
    private TextView[] cursors_tv = new TextView[4];

    // ////////////
    private RelativeLayout tab_home_layout_f, tab_imsg_layout_f,
            tab_yy_layout_f, tab_myself_layout_f, tab_publish_layout_f,
            rl_page,rl_main_tab;
    private ImageView tab_home_iv, tab_imsg_iv, tab_yy_iv, tab_myself_iv;
    ImageView iv_pic_flow;
    private TextView tab_home_tv, tab_imsg_tv, tab_yy_tv, tab_myself_tv;
    /**
     * Red unread badge on the chat tab; updateUnreadLabel shows it while the IM unread count is
     * above zero.
     */
    private TextView tab_imsg_red;
    // 导航条提示
    ImageView switcher;

    /**
     * 启动Activity
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so base-class fields such as mContext, used right below, are
        // ready.
        super.onCreate(savedInstanceState);

        // TalkingData统计初始化
        TCAgent.LOG_ON = false;
        // Analytics is initialised with the app id and channel before the first page-start event
        // is logged.
        TCAgent.init(this, AppUtil.getTalkingDataAppId(mContext),
                AppUtil.getChannel(mContext));
        TCAgent.setReportUncaughtExceptions(true);//设置全局的异常捕获
        // Paired with TCAgent.onPageEnd in onDestroy so the home page duration spans this
        // activity's life.
        TCAgent.onPageStart(mContext,TabPage.HomePage.getLabel());
        // Resets the back-image flag to -1; onResume switches to the chat page only when some
        // other code has stored a different value.
        AnalyticsHelper.put(mContext,
                 "CKey_is_back_img", -1);

        // These keys are written by onSaveInstanceState; if the previous instance had shown the
        // account-removed or conflict dialog, the recreated one logs out and closes instead of
        // building the UI.
        if (savedInstanceState != null
                && savedInstanceState.getBoolean("account_removed", false)) {
            CApplication.getInstance().logout(null);
            finish();
        } else if (savedInstanceState != null
                && savedInstanceState
                        .getBoolean("isConflict", false)) {
            CApplication.getInstance().logout(null);
            finish();
        } else {
            // 加入当前Activity列表
            AppSession.getInstance().addActivity(this);
            // Every branch below this line is skipped on the logout paths above, so no receiver or
            // view is set up for an instance that finishes at once.
            mFragMgr = getSupportFragmentManager();
            // 获取主界面全局实例
            AppSession.getInstance().mainActivity = this;
            // The layout must be set before initView, because initView looks up every view by id.
            setContentView(R.layout.hm_fragmentactivity_main);

            //清除内存缓存，释放空间
            ImageLoader.getInstance().clearMemoryCache();
            BitmapUtilsHolder.getBitmapUtils(mContext)
                    .clearMemoryCache();

            // 注册-注册用户接收广播
            initBroadcastReceiver2(thisBroadcastReceiver_HxToken,
                    HmAction.HM_ACTION_HXToken.getValue());
            // 注册-好友列表接收广播
            initBroadcastReceiver2(thisBroadcastReceiver_HxContacts,
                    HmAction.HM_ACTION_HXContacts.getValue());
            // 注册-一键约-取消 接收广播
            initBroadcastReceiver2(cBroadcastReceiver_oneOrderCancle,
                    HmAction.HM_ACTION_FAST_yy_cancle.getValue());

            // Receivers are registered before initView, because initView may start the token or
            // contacts request whose reply comes back by broadcast.
            initView();
        }
    }

    /**
     * Applies results sent to mBaseHandler; msg.what holds one of the char constants 200 to 801
     * declared above, which widen to int in the switch. The progress dialog is dismissed for every
     * message, whichever case follows.
     */
    @Override
    protected void handleBaseMessage(Message msg) {
        super.handleBaseMessage(msg);

        // 对话框取消
        dismissProgressDialog();

        // Both failure cases for token and contacts do nothing beyond the dismissal above; an
        // unmatched what, such as 0 from an unrecognised broadcast, falls to default.
        switch (msg.what) {

        // /////////// 环信 START
        case MSG_ID_Show_Success_HXToken:
            // 环信令牌--成功
            ResponseVO<CBaseUserBean> responseVO = (ResponseVO<CBaseUserBean>) msg.obj;
            // 设置令牌
            setHXToken(responseVO);
            break;
        case MSG_ID_Show_Fail_HXToken:
            // 环信令牌--失败
            break;
        // msg.obj may be null here when the server replied success without data; setHXContacts
        // then stores an empty contact list.
        case MSG_ID_Show_Success_HXContacts:
            // 环信好友列表--成功
            HXContactsVO contactsVO = (HXContactsVO) msg.obj;
            // 将联系人数据添加到内存和本地数据库中
            setHXContacts(contactsVO);
            break;

        case MSG_ID_Show_Fail_HXContacts:
            // 环信好友列表--失败
            break;
            // /////////// 环信 END

            // /////////// 发布服务 START
        case MSG_ID_Pubserver1_Type:
            // pubServer1发布--成功
            Bundle bundle001 = msg.getData();
            // Buy or sell code chosen in showDialog_pubserver1; it is stored so the publish screen
            // can read which side is paying.
            String typeCode_pubServer1 = bundle001
                    .getString(ParamKey2.PubServer1_Code.getKey());

            // 存储当前点击发布的类型 (买或者卖)
            AnalyticsHelper.put(mContext,
                    "server_pub_fee_payer", typeCode_pubServer1);
            // The second dialog needs serve content types to list, so with a null or empty list
            // the flow stops here and nothing opens.
            List<ServerTypeContentBO> contentBOs = SysCodeHelper
                    .getServeContents(mContext);
            if (contentBOs != null && !contentBOs.isEmpty()) {
                showDialog_pubserver2(mContext, mBaseHandler,
                        typeCode_pubServer1);
            }

            break;
        case MSG_ID_Pubserver2_Type:
            // pubServer2-成功
            Bundle bundle002 = msg.getData();
            // This int is the position of the tapped item in the list from
            // SysCodeHelper.getServeContents, not a code; tapping the third item stores 2.
            int pubServer2_Code = bundle002
                    .getInt(ParamKey2.PubServer2_Code.getKey());

            // 存储服务2类型
            AnalyticsHelper.put(mContext,
                    "server_pub_type1", pubServer2_Code);
            // Both stored values, payer side and type position, are in place before the publish
            // screen starts.
            CStartActivity(mContext,
                    MyServerPublishNew2Activity.class);
            break;
            // /////////// 发布服务 END

            // /////////////一键约-取消 START
        case MSG_ID_ONE_ORDER_CANCLE_Show_Success:
            // 一键约-取消 成功
            ResponseVO<QuickYyBean> response = (ResponseVO<QuickYyBean>) msg.obj;
            // The toast text below is the server message that handleCBroadcast put into the
            // bundle.
            setOrderCancle(response);

            Bundle bundle_succ = msg.getData();
            String succ_text = bundle_succ.getString(ParamKey2.MSG.getKey());
            mToast.show(succ_text);
            break;
        case MSG_ID_ONE_ORDER_CANCLE_Show_Fail:
            // 一键约-取消 失败
            Bundle bundle_fail = msg.getData();
            String fail_text = bundle_fail.getString(ParamKey2.MSG.getKey());
            mToast.show(fail_text);
            // The failure toast shows the server message, or null when there was no response at
            // all.
            setOrderCancle(null);
            break;
            // /////////////一键约-取消 END
        default:
            break;
        }
    }

    /**
     * Runs the network call that matches the broadcast action and forwards the outcome to
     * mBaseHandler. The call is made here directly, so this method blocks until the API returns.
     */
    @Override
    protected void handleCBroadcast(Context context, Intent intent) {
        super.handleCBroadcast(context, intent);

        // The MSG extra of the broadcast is passed unchanged as the argument to whichever API call
        // matches the action.
        String version = intent.getStringExtra(ParamKey2.MSG.getKey());
        String aString = intent.getAction();
        // obtainMessage gives what = 0, so an action that matches none of the branches still sends
        // a message that handleBaseMessage ignores.
        Message msg = mBaseHandler.obtainMessage();
        Bundle bundle = new Bundle();
        // Success means a non-null response whose status equals ResultCode.Success; anything else,
        // including a null response, goes to the failure code with the server message, if any.
        if (HmAction.HM_ACTION_HXToken.getValue().equals(aString)) {
            ImApi appUpdateApi = new ImApi(context);
            // 请求获取环信token令牌
            ResponseVO<CBaseUserBean> responseVO = appUpdateApi
                    .getHxToken(version);
            // 环信token令牌成功
            if (responseVO != null
                    && responseVO.getStatus() == ResultCode.Success
                            .getCode()) {
                // 封装对象
                msg.what = MSG_ID_Show_Success_HXToken;
                msg.obj = responseVO;
            } else {
                msg.what = MSG_ID_Show_Fail_HXToken;
                // -如果有提示则显示提示内容
                bundle.putString(ParamKey2.MSG.getKey(),
                        responseVO != null ? responseVO.getMsg() : null);
            }

        } else if (HmAction.HM_ACTION_HXContacts.getValue().equals(
                aString)) {
            // 获取联系人列表
            ImApi appUpdateApi = new ImApi(context);
            // 请求联系人列表
            ResponseVO<HXContactsVO> responseVO = appUpdateApi
                    .getHxFriends(version);
            // 环信联系人列表成功
            if (responseVO != null
                    && responseVO.getStatus() == ResultCode.Success
                            .getCode()) {
                // 封装对象
                msg.what = MSG_ID_Show_Success_HXContacts;
                // 成功携带的数据
                if (responseVO.getData() != null) {
                    // When data is null, obj stays null but the success code is still sent, so the
                    // stored contact list is replaced by an empty one.
                    msg.obj = responseVO.getData();
                }
            } else {
                // The failure bundle keeps the server message, but handleBaseMessage does not use
                // it for this case.
                msg.what = MSG_ID_Show_Fail_HXContacts;
                // -如果有提示则显示提示内容
                bundle.putString(ParamKey2.MSG.getKey(),
                        responseVO != null ? responseVO.getMsg() : null);
            }

        } else if (HmAction.HM_ACTION_FAST_yy_cancle.getValue().equals(
                aString)) {
            // 一键约-取消
            AppointmentApi appUpdateApi = new AppointmentApi(context);
            // 一键约-取消请求
            ResponseVO<QuickYyBean> responseVO = appUpdateApi
                    .quickAppoint(version);
            // 一键约-取消成功
            if (responseVO != null
                    && responseVO.getStatus() == ResultCode.Success
                            .getCode()) {
                // 封装对象
                msg.what = MSG_ID_ONE_ORDER_CANCLE_Show_Success;
                // -如果有提示则显示提示内容
                bundle.putString(ParamKey2.MSG.getKey(),
                        responseVO.getMsg());
                // 返回对象
                msg.obj = responseVO;
            } else {
                // 一键约-取消失败
                msg.what = MSG_ID_ONE_ORDER_CANCLE_Show_Fail;
                // -如果有提示则显示提示内容
                bundle.putString(ParamKey2.MSG.getKey(),
                        responseVO != null ? responseVO.getMsg() : null);
            }
        }
        // The bundle is attached in every branch, even when empty, so handleBaseMessage can always
        // call getData.
        msg.setData(bundle);
        // Sending through mBaseHandler puts the result back on the handler's thread, where
        // handleBaseMessage touches views and dialogs.
        mBaseHandler.sendMessage(msg);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // The title bar is set up with the chat title and add-contact button and then hidden.
        initTitleNavBar();
        mTitleTextView.setText(getString(R.string.hm_tab_imsg_text));
        showRightTxtBtn(getString(R.string.hm_imsg_add_contact_user));
        setTitleGone();

        // Also used later by showDialog_pubserver2 to inflate its item rows.
        layoutInflater = LayoutInflater.from(mContext);
        // 接收PageId
        pageid = this.getIntent().getIntExtra(ParamKey2.Pageid.getKey(),
                -1);

        // 导航条图片
        rl_page = (RelativeLayout) this.findViewById(R.id.rl_page);
        // The guide overlay starts hidden; setGuide_quickyy shows it only on first use.
        switcher = (ImageView) this.findViewById(R.id.switcher);
        switcher.setVisibility(View.GONE);
        // The pager must be found before initTextView, because the tab click listeners there
        // capture mPager.
        mPager = (YyViewPager) findViewById(R.id.yy_viewpager);
        mPager.setScanScroll(false);

        // Needs switcher, which is looked up just above.
        setGuide_quickyy();

        // Tab views go first, because initViewPager passes the cursors arrays to
        // PageChangeListener.
        initTextView();
        // After the views, the code runs the update check, sign-in, online monitor and IM token or
        // login steps in turn.
        initViewPager();
        // Handles a conflict or account-removed flag in the intent and registers the IM connection
        // listener.
        initRegisterThisReceiver();
        // 检查apk是否需要更新
        initCheckUpdate();
        // 初始化签到
        initSign();
        // 在线状态听众
        initOnline();
        // 初始化环信token或者环信登陆
        initHXTokenOrLogin();
    }

    // //////////
    private void initTextView() {

    	// Wires the four tabs to pager pages 0 to 3 and the publish tab to onClick, and fills the
    	// cursors arrays.
    	rl_main_tab=(RelativeLayout) findViewById(R.id.rl_main_tab);
        // 导航条
        tab_home_layout_f = (RelativeLayout) findViewById(R.id.tab_home_layout_f);
        tab_imsg_layout_f = (RelativeLayout) findViewById(R.id.tab_imsg_layout_f);
        tab_yy_layout_f = (RelativeLayout) findViewById(R.id.tab_yy_layout_f);
        tab_myself_layout_f = (RelativeLayout) findViewById(R.id.tab_myself_layout_f);

        // The page index given to each PageClickListener must match the position of the fragment
        // in fragmentsList.
        tab_home_layout_f.setOnClickListener(new PageClickListener(
                mPager, 0));
        tab_imsg_layout_f.setOnClickListener(new PageClickListener(
                mPager, 1));
        tab_yy_layout_f.setOnClickListener(new PageClickListener(mPager,
                2));
        tab_myself_layout_f.setOnClickListener(new PageClickListener(
                mPager, 3));

        // ////////
        tab_home_iv = (ImageView) findViewById(R.id.tab_home_iv);
        // Home starts focused and the other three tabs start normal, matching the default page 0
        // chosen in initViewPager.
        tab_home_iv.setBackgroundResource(R.drawable.hm_tab_home_focus);
        tab_imsg_iv = (ImageView) findViewById(R.id.tab_imsg_iv);
        tab_imsg_iv.setBackgroundResource(R.drawable.hm_tab_imsg_normal);
        tab_yy_iv = (ImageView) findViewById(R.id.tab_yy_iv);
        tab_yy_iv.setBackgroundResource(R.drawable.hm_tab_yy_normal);
        tab_myself_iv = (ImageView) findViewById(R.id.tab_myself_iv);
        tab_myself_iv.setBackgroundResource(R.drawable.hm_tab_myself_normal);
        // Array slot i holds the icon of the tab that shows page i.
        cursors[0] = tab_home_iv;
        cursors[1] = tab_imsg_iv;
        cursors[2] = tab_yy_iv;
        cursors[3] = tab_myself_iv;

        // ////////
        tab_home_tv = (TextView) findViewById(R.id.tab_home_tv);
        tab_home_tv.setTextColor(mContext.getResources().getColor(
                R.color.hm_main_color));
        tab_imsg_tv = (TextView) findViewById(R.id.tab_imsg_tv);
        tab_imsg_tv.setTextColor(mContext.getResources().getColor(
                R.color.hm_tab_text_color));
        tab_yy_tv = (TextView) findViewById(R.id.tab_yy_tv);
        tab_yy_tv.setTextColor(mContext.getResources().getColor(
                R.color.hm_tab_text_color));
        tab_myself_tv = (TextView) findViewById(R.id.tab_myself_tv);
        tab_myself_tv.setTextColor(mContext.getResources().getColor(
                R.color.hm_tab_text_color));

        // Labels follow the same index order as the icons.
        cursors_tv[0] = tab_home_tv;
        cursors_tv[1] = tab_imsg_tv;
        cursors_tv[2] = tab_yy_tv;
        cursors_tv[3] = tab_myself_tv;

        tab_imsg_red = (TextView) findViewById(R.id.tab_imsg_red);

        // ///////
        tab_publish_layout_f = (RelativeLayout) findViewById(R.id.tab_publish_layout_f);
        // The publish tab does not switch pages; it is handled by onClick through the R.id switch.
        tab_publish_layout_f.setOnClickListener(this);// 点击进入一键约
    }

    // //////////
    private void initViewPager() {

        // Fragment
        fragmentsList = new ArrayList<Fragment>();
        // List order fixes page indices: 0 home, 1 chat, 2 appointments, 3 self. Tab listeners,
        // setCurrentItem(1) and the indicator check in refreshUI all rely on it.
        fragmentsList.add(new HomePindaoFragment());
        chatHistoryFragment = new ModContactlist_AddChatFragment();
        fragmentsList.add(chatHistoryFragment);
        fragmentsList.add(new YYNewFragment());
        fragmentsList.add(new MyselfFragment());
        // The adapter uses the fragment manager taken in onCreate.
        TabFragmentAdapter mAdapter = new TabFragmentAdapter(mFragMgr,
                fragmentsList);
        mPager.setAdapter(mAdapter);
        // PageChangeListener gets the cursors arrays so it can restyle the tabs as pages change.
        PageChangeListener mPageListener = new PageChangeListener(
                MainFragmentActivity.this, cursors, cursors_tv, this);
        mPageListener.enableTracking();
        // 设置页面滑动监听器
        mPager.setOnPageChangeListener(mPageListener);
        // 设置默认显示的页面
        if (pageid == RequestCode.NotifChatActivity.getCode()) {
            // 即时消息Fragment
            mPager.setCurrentItem(1);
        } else {
            // 首页Fragment
            mPager.setCurrentItem(0);
        }
        // 最大缓存页面为Fragment个数
        mPager.setOffscreenPageLimit(4);

    }

    // 一键约导航提示
    private void setGuide_quickyy() {

        // The guide shows only while "is_first_guide_140" is still true (default true); tapping it
        // sets the flag to false, so it never appears again on later starts.
        if ((Boolean) UserConfigStore.get(mContext,
                "is_first_guide_140", true)) {
            switcher.setVisibility(View.VISIBLE);
            switcher.setImageResource(R.drawable.hm_guide_quickyy);
            // Tapping the guide hides it and then acts like the publish tab: logged-in users go to
            // QuickYYActivity, others see a hint and are sent to login.
            switcher.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    switcher.setVisibility(View.GONE);
                    UserConfigStore.put(mContext,
                            "is_first_guide_140", false);
                   if (AppUtil.isLoggedIn(mContext)) {
                        CStartActivity(mContext,
                                QuickYYActivity.class);
                    } else {
                        mToast.show(getString(R.string.hm_login_userid_isnodata));
                        // 登录
                        AppUtil.startLogin(mContext);
                    }
                }
            });
        }
    }

    // ///////

    /**
     * 获取环信IDToken
     */
    private void getHXToken() {
        // 获取请求数据
        String action = HmAction.HM_ACTION_HXToken.getValue();
        // The request is made only for a logged-in uid: a missing value or the default value
        // returns without a call.
        Long userUID = (Long) AnalyticsHelper.get(mContext,
                "user_use_uid",
                ZeroOneLongState.Default.getValue());
        if (userUID == null) {
            return;
        }

        if (userUID == ZeroOneLongState.Default.getValue()) {
            return;
        }

        // The reply comes back as the HM_ACTION_HXToken broadcast, handled in handleCBroadcast and
        // then setHXToken.
        ImContactService imContactService = new ImContactService(
                mContext);
        // 注册环信请求
        imContactService.requestHxToken(action);
    }

    /**
     * 获取环信FriendList
     *
     * 在每次登录成功后调用
     */
    final void getHXContacts() {
        // 获取请求数据
        String action = HmAction.HM_ACTION_HXContacts.getValue();
        // Same guard as getHXToken; without a real uid there is no one to fetch friends for.
        Long userUID = (Long) AnalyticsHelper.get(mContext,
                "user_use_uid",
                ZeroOneLongState.Default.getValue());
        if (userUID == null) {
            return;
        }

        if (userUID == ZeroOneLongState.Default.getValue()) {
            return;
        }

        // The reply comes back as the HM_ACTION_HXContacts broadcast, which leads to
        // setHXContacts.
        ImContactService imContactService = new ImContactService(
                mContext);
        // 请求好友列表
        imContactService.requestContacts(action);
    }

    // /////////////
     String currentUsername = "";
     /**
      * Credentials are held in fields so the anonymous login callback can read them after
      * getHXLogin has returned.
      */
     String currentPassword = "";

    /**
     * 环信登录
     */
    private void getHXLogin() {

        // Values come from what setHXToken stored earlier, or from a previous session; empty
        // strings when never stored.
        currentUsername = (String) AnalyticsHelper.get(mContext,
                "user_use_HX_uid", "");
        currentPassword = (String) AnalyticsHelper.get(mContext,
                "user_use_HX_pwd", "");

        // The IM id is set on the application even when empty, before the emptiness check below.
        CApplication.getInstance().setHXId(currentUsername);

        initHXDao();

        // Login is tried only when both id and password are non-empty; otherwise the method ends
        // quietly.
        if (StringUtils.isNotEmpty(currentUsername)
                && StringUtils.isNotEmpty(currentPassword)) {

            EMChatManager.getInstance().login(currentUsername, currentPassword,
                    new EMCallBack() {

                        // On success the credentials are recorded, local groups and conversations
                        // are loaded, the friend list is requested and the nickname is pushed. Any
                        // exception in these steps logs the user out.
                        @Override
                        public void onSuccess() {
                            // 设置用户环信id
                            CApplication.getInstance().setHXId(
                                    currentUsername);
                            // 设置环信密码
                            CApplication.getInstance().setPassword(
                                    currentPassword);
                            try {
                                // 加载所有本地群和会话
                                EMGroupManager.getInstance().loadAllGroups();
                                // Conversations are loaded before the friend list request, so the
                                // chat list has local data when contacts arrive.
                                EMChatManager.getInstance()
                                        .loadAllConversations();

                                /**
                                 * 在每次登录成功后调用
                                 */
                                getHXContacts();

                                // trim throws if userName is null, which lands in the catch below
                                // and logs out.
                                EMChatManager.getInstance().updateCurrentUserNick(
                                        CApplication.getInstance().userName.trim());
                            } catch (Exception e) {
                                e.printStackTrace();

                                // Logout and the toast are posted with runOnUiThread because they
                                // touch the UI from inside the callback.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        // 调用sdk注销方法
                                        CApplication.getInstance()
                                                .logout(null);

                                        mToast.show(getString(R.string.login_failure_failed));
                                    }
                                });
                            }

                        }

                        @Override
                        public void onProgress(int progress, String status) {

                        }

                        // A failed login only dismisses the progress dialog and shows a toast;
                        // nothing is retried.
                        @Override
                        public void onError(int code, String message) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    dismissProgressDialog();

                                    mToast.show(getString(R.string.Login_failed));
                                }
                            });
                        }
                    });
        }

    }

    /**
     * 设置环信好友列表
     *
     * @param vo
     */
    private void setHXContacts(HXContactsVO vo) {

        // Admins are added first and contacts second, both keyed by HX user id. A contact with the
        // same id as an admin replaces the admin entry. Only contacts are also passed to
        // AppUtil.putContactUser.
        Map<String, User> userlist = new HashMap<String, User>();

        // With a null vo, the empty map still replaces the in-memory list and an empty list is
        // saved below.
        if (vo != null) {

            // 判断admins不为空
            if (vo.getAdmins() != null && !vo.getAdmins().isEmpty()) {
                for (CBaseUserBean cBaseUserBean : vo.getAdmins()) {
                    // 集合元素的key必须是username，用于对应EMchat的username
                    User user = new User();
                    user.setUsername(cBaseUserBean.getHXUserId());
                    user.setNick(cBaseUserBean.getNickname());
                    user.setAvatar(cBaseUserBean.getIcon());
                    user.setType(UserRole.Admin.getValue());
                    user.setBlack(cBaseUserBean.isShield());
                    user.setUid(String.valueOf(cBaseUserBean.getUid()));

                    // An admin whose id also appears in contacts is overwritten by the later
                    // contact entry.
                    userlist.put(cBaseUserBean.getHXUserId(), user);

                }
            }

            // 判断contacts不为空
            if (vo.getContacts() != null && !vo.getContacts().isEmpty()) {
                for (CBaseUserBean cBaseUserBean : vo.getContacts()) {
                    // 集合元素的key必须是username，用于对应EMchat的username
                    User user = new User();
                    user.setUsername(cBaseUserBean.getHXUserId());
                    user.setNick(cBaseUserBean.getNickname());
                    user.setAvatar(cBaseUserBean.getIcon());
                    user.setType(UserRole.Normal.getValue());
                    user.setBlack(cBaseUserBean.isShield());
                    user.setUid(String.valueOf(cBaseUserBean.getUid()));// 好友uid

                    // Only regular contacts go to AppUtil.putContactUser, in addition to the map.
                    AppUtil.putContactUser(cBaseUserBean.getHXUserId(), user);
                    userlist.put(cBaseUserBean.getHXUserId(), user);
                }
            }

        }

        // 添加好友列表到内存
        CApplication.getInstance().setContactList(userlist);
        // The same User objects held in memory are written to the local database.
        UserDao dao = new UserDao(MainFragmentActivity.this);
        // 添加好友列表到数据库
        List<User> users = new ArrayList<User>(userlist.values());
        dao.saveContactList(users);

    }

    /**
     * 设置环信token
     *
     * @param vo
     */
    private void setHXToken(ResponseVO<CBaseUserBean> vo) {

        // 如果是测试环境
        if (NetworkConfig.Test.getValue().equals(
                AppSession.getInstance().serverHost)) {

            // With no data in the response nothing is stored, and getHXLogin at the end uses any
            // earlier stored values.
            if (vo != null && vo.getData() != null) {
                String useruid = String.valueOf(AnalyticsHelper.get(
                         mContext, "user_use_uid",
                        ZeroOneLongState.Default.getValue()));

                // Only a uid other than the default is saved. In test mode the app's own uid
                // becomes the IM id and the password comes from AppSession. The refresh time is cut
                // to the hour: a response at 14:37 stores the current day with 14:00:00.
                if(!useruid.equals(String.valueOf(ZeroOneLongState.Default.getValue()))){
                   // 保存令牌刷新时间-1小时一刷新
                   AnalyticsHelper.put(mContext,
                            "user_use_HX_token_time",
                           DateFormatUtil.getCurDateStr("yyyy-MM-dd HH") + ":00:00");

                   // 保存IM-UID
                   AnalyticsHelper.put(mContext,
                            "user_use_HX_uid", useruid);
                    // 保存IM-PWD
                   AnalyticsHelper.put(mContext,
                            "user_use_HX_pwd", AppSession.getInstance().HX_password);
                }
            }

        } else {
            // 注册环信请求
            if (vo != null && vo.getData() != null) {
                // 保存环信信息
                if (vo.getData().getHXUserId() != null) {
                    // 保存令牌刷新时间-1小时一刷新
                     AnalyticsHelper.put(mContext,
                            "user_use_HX_token_time",
                           DateFormatUtil.getCurDateStr("yyyy-MM-dd HH") + ":00:00");
                    // 保存IM-UID
                     AnalyticsHelper.put(mContext,
                            "user_use_HX_uid",
                            vo.getData().getHXUserId());
                }
                // Id and password are checked on their own, so a response with only one of them
                // updates only that one value.
                if (vo.getData().getHXUserPwd() != null) {
                    // 保存IM-PWD
                     AnalyticsHelper.put(mContext,
                            "user_use_HX_pwd",
                            vo.getData().getHXUserPwd());
                }
            }
        }

        // 登录
        getHXLogin();
    }

    /**
     * Handles only the publish tab; tab switching uses PageClickListener instead.
     */
    @Override
    public void onClick(View v) {
        // 以下两次按钮点击实现最小间隔时间
        if (AppUtil.isFastDoubleClick()) {
            return;
        }

        // isFastDoubleClick above drops a second tap that comes too soon, so QuickYYActivity is
        // not started twice.
        switch (v.getId()) {
        // Opening QuickYYActivity needs a login and a network; without login the user is sent to
        // the login screen after a hint.
        case R.id.tab_publish_layout_f:
            // 进入一键约界面
            if (AppUtil.isLoggedIn(mContext)) {

                // 网络可用
                if (AppUtil.isNetworkAvailable(mContext)) {
                    CStartActivity(mContext,
                            QuickYYActivity.class);
                } else {
                    mToast.show(getString(R.string.hm_no_data_NetworkCool));
                }
            } else {
                mToast.show(getString(R.string.hm_login_userid_isnodata));
                // 登录
                AppUtil.startLogin(mContext);
            }

            break;

        default:
            break;
        }

    }

    // ///////////

    public boolean isConflict = false;

    /**
     * Set once the account-removed dialog shows; onSaveInstanceState saves it with isConflict so a
     * recreated instance finishes.
     */
    public boolean isCurrentAccountRemoved = false;

    /**
     * 环信连接状态监听
     */
    class MyConnectionListener implements EMConnectionListener {

        /**
         * Hides the chat list's error row once the IM connection is back; the fragment and its
         * view may not exist yet, hence the null checks.
         */
        @Override
        public void onConnected() {

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // 显示正常页面
                    if (chatHistoryFragment != null
                            && chatHistoryFragment.errorItem != null) {
                        chatHistoryFragment.errorItem
                                .setVisibility(View.GONE);
                    }
                }

            });
        }

        /**
         * The code treats -1023 as account removed and -1014 as a login on another device; every
         * other code shows the chat error row.
         */
        @Override
        public void onDisconnected(final int error) {
            // The strings are read before posting so the Runnable only needs to pick one.
            final String st1 = getResources().getString(R.string.Less_than_chat_server_connection);
            final String st2 = getResources().getString(R.string.the_current_network);

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // ////////////////////////////////////////////
                    if (error == -1023) {
                        // 显示帐号已经被移除
                        showAccountRemovedDialog();
                    } else if (error == -1014) {
                        // 显示帐号在其他设备登陆
                        showConflictDialog();
                    } else {
                        // 显示异常页面
                        if (chatHistoryFragment != null
                                && chatHistoryFragment.errorItem != null) {
                            chatHistoryFragment.errorItem
                                    .setVisibility(View.VISIBLE);
                        }

                        if (chatHistoryFragment != null
                                && chatHistoryFragment.errorText != null) {
                            // The error text says whether the device has a network: with one, the
                            // chat server is unreachable; without one, the network is the cause.
                            if (NetUtils.hasNetwork(MainFragmentActivity.this
                                   .mContext)) {
                                chatHistoryFragment.errorText.setText(st1);
                            } else {
                                chatHistoryFragment.errorText.setText(st2);
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * 初始化签到
     */
    private void initSign() {
        // 延迟1秒
        mBaseHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Runs after a one-second delay, so the sign dialog manager attaches after the
                // screen is built.
                SignDialogManager.getInstance().attach(mContext);
                SignDialogManager.getInstance().reloadSignCheck();

            }
        }, 1000);
    }

    /**
     * 检查更新
     */
    private void initCheckUpdate() {
        // 后台检查升级
        AppUpdater appUpdater = new AppUpdater(mContext, false);
        // The false argument is passed to AppUpdater for this background check.
        appUpdater.startCheck();
    }

    /**
     * 在线检测
     */
    private void initOnline() {
        // 延迟一秒后连接在线监测
        mBaseHandler.postDelayed(new Runnable() {
            // Runs after one second; does nothing unless the user is logged in.
            public void run() {
                try {
                    if (AppUtil.isLoggedIn(mContext)) {

                        // The uid is read as a Long and unboxed; the default value is returned
                        // when none is stored.
                        long uid = (Long) AnalyticsHelper.get(mContext,
                                "user_use_uid",
                                ZeroOneLongState.Default.getValue());
                        // A uid outside the int range makes parseInt throw; the empty catch
                        // swallows it, and no monitor client is created.
                        int userId = Integer.parseInt(String.valueOf(uid));
                        System.out.println("====online==111111==" + userId);
                        // A new client is built when none exists or the stored one is not
                        // connected; a connected client is kept, so repeated calls do not open a
                        // second connection.
                        if (AppSession.getInstance().monitorClient == null) {
                            System.out.println("====online==222222==");
                            AppSession.getInstance().monitorClient = new OnlineMonitorClient(
                                    AppSession.getInstance().fallbackPort,
                                    AppSession.getInstance().apiHost, userId,
                                    new myOnlineMonitorMsgListener());
                            AppSession.getInstance().monitorClient.connect();
                        }else{
                        	if(!AppSession.getInstance().monitorClient.isConnected()){
                        		System.out.println("====online==333333==");
                                AppSession.getInstance().monitorClient = new OnlineMonitorClient(
                                        AppSession.getInstance().fallbackPort,
                                        AppSession.getInstance().apiHost, userId,
                                        new myOnlineMonitorMsgListener());
                                AppSession.getInstance().monitorClient.connect();
                        	}
                        }
                       
                    }
                } catch (Exception e) {

                }
            }
        }, 1000);

    }

    /**
     * Mostly logs events; connectSuccess marks the user online and disconnected tries to
     * reconnect.
     */
    class myOnlineMonitorMsgListener implements TxOnlineMonitorMsgListener {

        @Override
        public void askOfflineFailure(OnlineMonitorClient aClient, String aMsg) {
            System.out.println("====online==askOfflineFailure，msg：" + aMsg);
        }

        @Override
        public void askOfflineSuccess(OnlineMonitorClient aClient, String aMsg) {
            System.out.println("====online==askOfflineSuccess，msg：" + aMsg);
        }

        @Override
        public void askOnlineFailure(OnlineMonitorClient aClient, String aMsg) {
            System.out.println("====online==askOnlineFailure，msg：" + aMsg);
        }

        @Override
        public void askOnlineSuccess(OnlineMonitorClient aClient, String aMsg) {
            System.out.println("====online==askOnlineSuccess，msg：" + aMsg);
        }

        @Override
        public void connectFailure(OnlineMonitorClient aClient, String aMsg) {
            System.out.println("====online==connect failure");
        }

        @Override
        public void connectSuccess(OnlineMonitorClient aClient, String aMsg) {
            boolean flag = false;
            // The online request is made only after the socket connects, through the API bound to
            // this client.
            flag = OnlineMonitorApiFactory.getDefault(aClient).online();
            System.out.println("====online==flag：" + flag);
        }

        /**
         * Repeats the initOnline logic at once, without the delay; each new client gets a fresh
         * listener, so the reconnect attempts go on while the user stays logged in.
         */
        @Override
        public void disconnected(OnlineMonitorClient aClient, String aMsg) {
            System.out.println("====online==disconnected");
            /**
             * 掉线后重连
             */
            try {
                if (AppUtil.isLoggedIn(mContext)) {

                    long uid = (Long) AnalyticsHelper.get(mContext,
                            "user_use_uid",
                            ZeroOneLongState.Default.getValue());
                    // Same int conversion as initOnline; an out-of-range uid ends the reconnect
                    // silently.
                    int userId = Integer.parseInt(String.valueOf(uid));
                    System.out.println("====重连 online==111111==" + userId);
                    if (AppSession.getInstance().monitorClient == null) {
                        System.out.println("====重连 online==222222==");
                        AppSession.getInstance().monitorClient = new OnlineMonitorClient(
                                AppSession.getInstance().fallbackPort,
                                AppSession.getInstance().apiHost, userId,
                                new myOnlineMonitorMsgListener());
                        AppSession.getInstance().monitorClient.connect();
                    }else{
                    	if(!AppSession.getInstance().monitorClient.isConnected()){
                    		System.out.println("====重连 online==333333==");
                            AppSession.getInstance().monitorClient = new OnlineMonitorClient(
                                    AppSession.getInstance().fallbackPort,
                                    AppSession.getInstance().apiHost, userId,
                                    new myOnlineMonitorMsgListener());
                            AppSession.getInstance().monitorClient.connect();
                    	}
                    }
                   
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * 初始化环信或者账号
     */
    private void initHXTokenOrLogin() {
       // AppUtil.needsHxToken chooses the path: token request first (which ends in getHXLogin via
       // setHXToken), or direct login with stored credentials.
       if (AppUtil.needsHxToken(mContext)) {
            // 初始化环信Token
            getHXToken();
        } else {
            // 初始化环信账号
            getHXLogin();
        }

    }

    /**
     * 处理冲突或账号移除标记，并注册连接监听
     */
    private void initRegisterThisReceiver() {

        // 判断是否冲突
        if (getIntent().getBooleanExtra("conflict", false)
                && !isConflictDialogShow) {
            // 显示对话框
            showConflictDialog();
        } else if (getIntent().getBooleanExtra(
                "account_removed", false)
                && !isAccountRemovedDialogShow) {
            // 显示账号移除对话框
            showAccountRemovedDialog();
        }

        // The connection listener is removed again in onDestroy.
        connectionListener = new MyConnectionListener();
        EMChatManager.getInstance().addConnectionListener(
                connectionListener);

        // Marks the IM SDK as initialised once the listener is in place.
        EMChat.getInstance().setAppInited();
    }

    /**
     * 初始化数据库
     */
    private void initHXDao() {

        InviteMessgeDao dao = new InviteMessgeDao(this);
        UserDao userDao = new UserDao(this);
    }

    // //////////
    public int getUnreadMsgCountTotal() {
        // Reads the total unread count from the IM chat manager.
        int unreadMsgCountTotal = 0;
        unreadMsgCountTotal = EMChatManager.getInstance()
                .getUnreadMsgsCount();

        return unreadMsgCountTotal;
    }

    /**
     * Guards keep a second conflict or removal intent from opening another dialog while one was
     * already shown.
     */
    private boolean isConflictDialogShow;

    private boolean isAccountRemovedDialogShow;

    /**
     * Builders are reused; the OK handlers set them back to null.
     */
    AlertDialog.Builder conflictBuilder;
    AlertDialog.Builder accountRemovedBuilder;

    /**
     * 显示帐号在别处登录dialog
     */
    final void showConflictDialog() {
        // The flag is set first, so onNewIntent and initRegisterThisReceiver skip a repeat.
        isConflictDialogShow = true;
        // Logout and clearing of login state happen before the dialog, so they apply even when the
        // activity is finishing and no dialog is shown.
        CApplication.getInstance().logout(null);
        AppUtil.clearLoginState(this.mContext);

        // ///////////////////////
        String st = getString(R.string.Logoff_notification);
        // A dialog cannot be shown on a finishing activity, so only the logout above takes effect
        // then.
        if (!this.isFinishing()) {
            try {
                if (conflictBuilder == null)
                    conflictBuilder = new AlertDialog.Builder(
                            mContext);
                conflictBuilder.setTitle(st);
                conflictBuilder.setMessage(R.string.connect_conflict);
                conflictBuilder.setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                dialog.dismiss();
                                conflictBuilder = null;
                                // Leaving through OK opens the login screen and closes this one;
                                // the dialog cannot be cancelled, so OK is the only way out.
                                startActivity(new Intent(
                                        MainFragmentActivity.this,
                                        LoginActivity.class));
                                finish();
                            }
                        });
                conflictBuilder.setCancelable(false);
                conflictBuilder.create().show();
                // Set only after show() returns; if building or showing throws, the empty catch
                // leaves it false.
                isConflict = true;
            } catch (Exception e) {

            }

        }

    }

    /**
     * 显示帐号被移除dialog
     */
    final void showAccountRemovedDialog() {
        // Same steps as showConflictDialog, with the removal text and the isCurrentAccountRemoved
        // flag.
        isAccountRemovedDialogShow = true;
        CApplication.getInstance().logout(null);
        AppUtil.clearLoginState(this.mContext);

        // /////////////////
        String st5 = getResources().getString(
                R.string.Remove_the_notification);
        if (!this.isFinishing()) {
            try {
                if (accountRemovedBuilder == null)
                    accountRemovedBuilder = new AlertDialog.Builder(
                            mContext);
                accountRemovedBuilder.setTitle(st5);
                accountRemovedBuilder.setMessage(R.string.em_user_remove);
                accountRemovedBuilder.setPositiveButton(
                        R.string.ok,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                dialog.dismiss();
                                accountRemovedBuilder = null;
                                startActivity(new Intent(
                                        MainFragmentActivity.this,
                                        LoginActivity.class));
                                finish();
                            }
                        });
                accountRemovedBuilder.setCancelable(false);
                accountRemovedBuilder.create().show();
                // Saved in onSaveInstanceState so a recreated instance logs out and finishes in
                // onCreate.
                isCurrentAccountRemoved = true;
            } catch (Exception e) {

            }

        }

    }

    /**
     * Covers conflict or removal intents that arrive while this instance is alive; conflict is
     * checked first, and each dialog opens once.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent.getBooleanExtra("conflict", false)
                && !isConflictDialogShow) {
            showConflictDialog();
        } else if (intent.getBooleanExtra(
                "account_removed", false)
                && !isAccountRemovedDialogShow) {
            showAccountRemovedDialog();
        }
    }

    /**
     * Frees image caches, ends the home page timing, unregisters the three receivers and the sign
     * receiver, and detaches the IM listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        //清除内存缓存，释放空间
        ImageLoader.getInstance().clearMemoryCache();
        BitmapUtilsHolder.getBitmapUtils(mContext)
                .clearMemoryCache();

        // 统计停止计时
        TCAgent.onPageEnd(mContext,TabPage.HomePage.getLabel());

        // 反注册
        unregisterCBroadcast2(thisBroadcastReceiver_HxToken);
        // Must match the three registrations in onCreate.
        unregisterCBroadcast2(thisBroadcastReceiver_HxContacts);
        unregisterCBroadcast2(
                cBroadcastReceiver_oneOrderCancle);

        SignDialogManager.getInstance()
                .unregisterSignReceiver();

        if (conflictBuilder != null) {
            conflictBuilder.create().dismiss();
            conflictBuilder = null;
        }
        // The listener is null when onCreate took a logout path, because initView never ran.
        if (connectionListener != null) {
            EMChatManager.getInstance().removeConnectionListener(
                    connectionListener);
        }

    }

    /**
     * Writes the keys that onCreate checks, before super saves the rest.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("isConflict", isConflict);
        outState.putBoolean("account_removed",
                isCurrentAccountRemoved);
        super.onSaveInstanceState(outState);
    }

    /**
     * Second step of publishing: a bottom dialog with one tappable row for each serve content
     * type. Tapping row i closes the dialog and sends MSG_ID_Pubserver2_Type with i to handler.
     * Cancel, a tap outside or back only closes it.
     */
    public void showDialog_pubserver2(final Activity mContext,
            final Handler handler, String typeCode) {

        final Dialog signature_setting_dialog = new Dialog(mContext,
                R.style.CommonDialogStyle);
        View layout = View.inflate(mContext,
                R.layout.hm_dialog_bottom_pub_server2, null);
        signature_setting_dialog.setContentView(layout);
        /**
         * 点击Dialog外部消失
         */
        signature_setting_dialog
                .setCanceledOnTouchOutside(true);
        signature_setting_dialog.setCancelable(true);
        Window dialogWindow = signature_setting_dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow
                .getAttributes();
        // The window is made 80% opaque and dims what is behind it by 0.85.
        lp.alpha = 0.80f; // 透明度
        lp.dimAmount = 0.85f; // 黑暗度
        dialogWindow.setAttributes(lp);
        // show() is called before the views are filled, so the rows appear as they are added
        // below.
        signature_setting_dialog.show();
        signature_setting_dialog
                .setOnCancelListener(new OnCancelListener() {
                    public void onCancel(DialogInterface arg0) {
                        signature_setting_dialog.dismiss();
                        signature_setting_dialog.cancel();
                    }
                });
        LinearLayout type1_gv = (LinearLayout) layout
                .findViewById(R.id.type1_gv);
        LinearLayout cancel_layout = (LinearLayout) layout
                .findViewById(R.id.cancel_layout);
        TextView title = (TextView) layout
                .findViewById(R.id.type1_tv);
        // The title changes only for the Sell code; buy and any other code keep the layout's
        // default title.
        if (typeCode != null
                && typeCode.equals(TradeTypeFilter.Sell
                        .getCode())) {
            title.setText(getString(R.string.hm_sell_hint));
        }

        // 加载系统数据
        final List<ServerTypeContentBO> mList = SysCodeHelper
                .getServeContents(mContext);

        // The list is read again here, so it can differ from the one checked in handleBaseMessage;
        // when empty, the dialog shows only its cancel row.
        if (mList != null && !mList.isEmpty()) {

            // Any rows from the layout are cleared, so the dialog shows exactly one row per
            // content item.
            type1_gv.removeAllViews();
            for (int i = 0; i < mList.size(); i++) {

                LinearLayout item_y = (LinearLayout) layoutInflater
                        .inflate(
                                R.layout.hm_item_serverpub_type1,
                                null);

                // The tag holds the position i; myClick is also given i directly.
                item_y.setTag(i);
                // Width and height match parent with weight 1, so the rows share the container
                // equally.
                item_y.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));

                ImageView icon = (ImageView) item_y
                        .findViewById(R.id.icon);
                TextView name = (TextView) item_y
                        .findViewById(R.id.name);

                ImageLoader.getInstance().displayImage(mList.get(i).getIcon(), icon, AppUtil.getDisplayImageOptions());
                name.setText(mList.get(i).getDescript());
                // Each row has its own myClick holding its index, so the message carries the
                // position of the tapped row.
                item_y.setOnClickListener(new myClick(
                        signature_setting_dialog, handler, i));

                type1_gv.addView(item_y);
            }
        }

        cancel_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                signature_setting_dialog.dismiss();
                signature_setting_dialog.cancel();
            }
        });

    }

    /**
     * First step of publishing: a bottom dialog with buy, sell and cancel. Buy or sell closes the
     * dialog and sends MSG_ID_Pubserver1_Type with the matching TradeTypeFilter code, and
     * handleBaseMessage then opens the second dialog.
     */
    public void showDialog_pubserver1(final Activity mContext,
            final Handler handler) {

        final Dialog signature_setting_dialog = new Dialog(mContext,
                R.style.CommonDialogStyle);
        View layout = View.inflate(mContext,
                R.layout.hm_dialog_bottom_pub_server1, null);
        signature_setting_dialog.setContentView(layout);
        /**
         * 点击Dialog外部消失
         */
        signature_setting_dialog
                .setCanceledOnTouchOutside(true);
        signature_setting_dialog.setCancelable(true);
        Window dialogWindow = signature_setting_dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow
                .getAttributes();
        lp.alpha = 0.80f; // 透明度
        lp.dimAmount = 0.85f; // 黑暗度
        dialogWindow.setAttributes(lp);
        signature_setting_dialog.show();
        signature_setting_dialog
                .setOnCancelListener(new OnCancelListener() {
                    public void onCancel(DialogInterface arg0) {
                        signature_setting_dialog.dismiss();
                        signature_setting_dialog.cancel();
                    }
                });

        LinearLayout buy_layout = (LinearLayout) layout
                .findViewById(R.id.buy_layout);
        LinearLayout sell_layout = (LinearLayout) layout
                .findViewById(R.id.sell_layout);
        LinearLayout cancel_layout = (LinearLayout) layout
                .findViewById(R.id.cancel_layout);

        // The buy and sell listeners differ only in the code they put into the bundle.
        buy_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                signature_setting_dialog.dismiss();
                signature_setting_dialog.cancel();

                // A plain new Message is sent, so it reaches whichever handler the caller passed.
                Message msg = new Message();
                msg.what = MSG_ID_Pubserver1_Type;

                Bundle bundle = new Bundle();
                bundle.putString(
                        ParamKey2.PubServer1_Code.getKey(),
                        TradeTypeFilter.Buy.getCode());

                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        });

        sell_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                signature_setting_dialog.dismiss();
                signature_setting_dialog.cancel();

                Message msg = new Message();
                msg.what = MSG_ID_Pubserver1_Type;

                Bundle bundle = new Bundle();
                bundle.putString(
                        ParamKey2.PubServer1_Code.getKey(),
                        TradeTypeFilter.Sell.getCode());

                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        });

        // Cancel closes the dialog without sending anything.
        cancel_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                signature_setting_dialog.dismiss();
                signature_setting_dialog.cancel();
            }
        });

    }

    /**
     * Row click for showDialog_pubserver2; keeps the dialog, the target handler and the row
     * position given when the row was built.
     */
    class myClick implements OnClickListener {
        private Dialog signature_setting_dialog;
        private Handler mHandler;
        private int ii;

        public myClick(Dialog signature_setting_dialog,
                Handler handler, int i) {
            this.signature_setting_dialog = signature_setting_dialog;
            this.mHandler = handler;
            this.ii = i;
        }

        /**
         * Closes the dialog and sends MSG_ID_Pubserver2_Type with the row position;
         * handleBaseMessage stores it and starts the publish screen.
         */
        @Override
        public void onClick(View v) {
            signature_setting_dialog.dismiss();
            signature_setting_dialog.cancel();

            Message msg2 = new Message();
            msg2.what = MSG_ID_Pubserver2_Type;

            Bundle bundle2 = new Bundle();
            bundle2.putInt(
                    ParamKey2.PubServer2_Code.getKey(), ii);

            msg2.setData(bundle2);
            mHandler.sendMessage(msg2);
        }

    }

    /**
     * 一键约-取消订单
     */
    private void getOneOrderCancle(String reserveId) {
        // An empty or null id sends no request.
        if (StringUtils.isNotEmpty(reserveId)) {
            AppUtil.log("yuyue", "i", "getReserveId=="
                    + reserveId);

            // 获取请求数据
            String action = HmAction.HM_ACTION_FAST_yy_cancle
                    .getValue();

            // The result comes back as the HM_ACTION_FAST_yy_cancle broadcast, handled in
            // handleCBroadcast and then handleBaseMessage.
            YyOrderRequest _request = new YyOrderRequest(mContext);
            _request.requestOneOrderCancel(action, reserveId);
        }
    }

    /**
     * 设置一键约-取消
     *
     * @param vo
     */
    private void setOrderCancle(ResponseVO<QuickYyBean> vo) {

        if (vo != null && vo.getData() != null) {

        }
    }

    /**
     * Pending appointment id to cancel, set from outside this file; onResume sends one cancel
     * request for it and clears it.
     */
    public static String reserveId = null;

    /**
     * Pauses analytics timing, matching onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // 统计停止计时
        TCAgent.onPause(MainFragmentActivity.this);
    }

    @Override
    protected void onResume() {
        AppUtil.log("yuyue", "i", "++++onResume++++++++Main");
        super.onResume();

        // 统计开始计时
        TCAgent.onResume(MainFragmentActivity.this);

        // 取消一键约
        if (StringUtils.isNotEmpty(reserveId)) {
            // The id is cleared right after the request starts, so a later resume does not cancel
            // twice.
            getOneOrderCancle(reserveId);
            reserveId = null;
        }

        // Any value other than -1 requests the chat page; the flag is set back to -1 so the switch
        // happens once.
        if ((Integer) AnalyticsHelper.get(mContext,
                "CKey_is_back_img", -1) != -1) {
            // 切换到第二页
            if(mPager!=null){
            	mPager.setCurrentItem(1);
            }
            AnalyticsHelper.put(mContext,
                    "CKey_is_back_img", -1);


        }

        // Refreshes the unread badge and tells the IM SDK the activity is in front.
        if (!isConflict || !isCurrentAccountRemoved) {
            updateUnreadLabel();
            EMChatManager.getInstance().activityResumed();
        }
    }

    /**
     * Shows or hides the chat tab's red badge from the IM unread count; at zero it also clears the
     * chat notification and resets the IM notifier.
     */
    public void updateUnreadLabel() {

        int count = getUnreadMsgCountTotal();
        if (count > 0) {
            tab_imsg_red.setVisibility(View.VISIBLE);
        } else {
            // At zero unread, the status-bar notification posted under the MessageWhat.IMms id is
            // cancelled.
            tab_imsg_red.setVisibility(View.GONE);

            // 取消通知栏消息
            notificationManager
                    .cancel(MessageWhat.IMms.getValue());

            // 重置环信通知
            HXSDKHelper.getInstance()
                    .getNotifier().reset();
        }

    }

    /**
     * Back must be pressed twice within 2000 ms to exit. Example: a press at 10000 ms shows the
     * hint and stores 10000; a press at 11500 ms differs by 1500, so the app closes, while a press
     * at 12500 ms would show the hint again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                mToast.show(this.getString(R.string.hm_exit_confim2));
                firstTime = secondTime;
                return true;
            } else {
                // finishAll closes the activities listed in AppSession; false lets the key go on
                // to default handling.
                AppSession.getInstance().finishAll(mContext);
                return false;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Can be called from any thread: it posts to the UI thread of the activity stored in
     * AppSession. It updates the badge and reloads the chat list when the stored indicator is 1.
     */
    public void refreshUI() {
        AppSession.getInstance().mainActivity
                .runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateUnreadLabel();
                        // The cast expects the stored value to be an Integer; the default is 0,
                        // the home page.
                        indicator = (Integer) AnalyticsHelper
                                .get(mContext,
                                        "user_curIndicator",
                                        0);
                        if (indicator == 1) {
                            if (chatHistoryFragment != null)
                                chatHistoryFragment.refresh();
                        }
                    }
                });
    }

    /**
     * Clears both image memory caches whenever the screen is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        //清除内存缓存，释放空间
        ImageLoader.getInstance().clearMemoryCache();
        BitmapUtilsHolder.getBitmapUtils(mContext)
                .clearMemoryCache();
    }

    /**
     * Sends a refresh broadcast chosen by businessTypeCODE_in and orderNo_in; nothing is sent when
     * either is empty or the type code matches none of the branches.
     */
    public void isSendBC_changeContent(String businessTypeCODE_in,
                                       String orderNo_in) {
        if (StringUtils.isNotEmpty(businessTypeCODE_in)
                && StringUtils.isNotEmpty(orderNo_in)) {
            // For ServeOrder, orderNo_in is compared with notify type codes: Bespeak or Confirm_yw
            // sends one status-change action, any other value sends the other.
            if (ActivityCategory.ServeOrder.getCode().equals(
                    businessTypeCODE_in)) {

                if (ServeNotifyType.Bespeak.getCode()
                        .equals(orderNo_in)
                        || ServeNotifyType.Confirm_yw
                                .getCode()
                                .equals(orderNo_in)) {
                    // //////////////////////////
                    // 发广播通知更改内容
                    // //////////////////////////
                    AppUtil.sendBroadcast(
                            mContext,
                            HmAction.HM_ACTION_Yy_Yme_Status_Select_Change
                                    .getValue(),
                            "");
                } else {

                    // ////////////////////////////
                    // 发广播通知更改内容
                    // ////////////////////////////
                    AppUtil.sendBroadcast(
                            mContext,
                            HmAction.HM_ACTION_Yy_MeY_Status_Select_Change
                                    .getValue(),
                            "");
                }

            } else if (ActivityCategory.Serve.getCode().equals(
                    businessTypeCODE_in)) {
                // ////////////////////////////
                // 发广播通知更改服务信息
                // ////////////////////////////
                AppUtil.sendBroadcast(mContext,
                        HmAction.HM_ACTION_Server_pub_Success.getValue(),
                        "");
            } else if (ActivityCategory.Recharge.getCode().equals(
                    businessTypeCODE_in)) {
                // ////////////////////////////
                // 发广播通知更改内容
                // ////////////////////////////
                AppUtil.sendBroadcast(mContext,
                        HmAction.HM_ACTION_MyKit_Finish.getValue(),
                        "");
            } else if(JumpTarget.Serve_Order.getCode().equals(businessTypeCODE_in) || JumpTarget.Serve_Order_Pay.getCode().equals(businessTypeCODE_in)){
            	
            	// If no main screen or pager exists, SplashActivity is started first; the
            	// broadcast below is sent either way.
            	if(AppSession.getInstance().mainActivity == null || AppSession.getInstance().mainActivity.mPager == null){
            		//启动首页
                	Intent intent = new Intent(mContext,SplashActivity.class);
 					mContext.startActivity(intent);

            	}
            	 
        		// The order number goes in as the order_no parameter of the broadcast.
        		Hashtable<String,String> param = new Hashtable<String,String>();
                param.put(ParamKey.order_no.getValue(), orderNo_in);
                
            	// ////////////////////////////
                // 发广播通知更改列表显示
                // ////////////////////////////
            	AppUtil.sendBroadcastWithParams(mContext,
                        HmAction.HM_ACTION_YYNew_Status_Select_Change
                                .getValue(),
                                "",param);
            	
            }
        }
    }
    
}
