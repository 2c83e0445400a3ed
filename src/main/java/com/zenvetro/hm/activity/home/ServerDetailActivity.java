/*
 * Shows one service's detail and lets a logged-in user chat with its provider, book it, pay for an
 * online booking, or open the provider's shop. initView reads the service id from the launching
 * intent and getList requests the detail. Each request first registers its action through
 * initBroadcastReceiver, and the reply comes back to handleCBroadcast, which parses the JSON and
 * posts a Message to mBaseHandler for handleBaseMessage to act on. The loaded record in
 * userAndServerBO is shared state: setList fills the views from it and only then attaches the
 * click listeners, and chat, booking, shop and the dialogs all read it. Booking runs in order:
 * showDialog_yy picks online or offline, getYyServe sends the request, and an online reply stores
 * order_no and isPay, which showDialog_online and getYyPayXinbi then use to pay.
 */
package com.zenvetro.hm.activity.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.easemob.chat.EMContactManager;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;
import com.easemob.exceptions.EaseMobException;
import com.easemob.hx.activity.ChatActivity;
import com.zenvetro.R;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.common.app.CApplication;
import com.zenvetro.hm.BO.HXContactsBO;
import com.zenvetro.hm.BO.ResponseBO;
import com.zenvetro.hm.activity.StartActivity;
import com.zenvetro.hm.activity.myself.MyAccoutActivity;
import com.zenvetro.hm.bean.CBaseServerBean;
import com.zenvetro.hm.bean.CBaseUserAndServerBean;
import com.zenvetro.hm.bean.CSysCodeLabelBean;
import com.zenvetro.V100.NetworkConfig;
import com.zenvetro.V100.UserRole;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ContactType;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.GenderFilter;
import com.zenvetro.V100.RequiredFlag;
import com.zenvetro.V100.TradeTypeFilter;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.ResponseParser;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.ServerListRequest;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.TransparencyLevel;
import com.zenvetro.V100.OnlineFilter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *首页服务详情
 */
public class ServerDetailActivity  extends CBaseActivity implements OnClickListener {


    /**
     * Message ids that handleCBroadcast puts in msg.what and handleBaseMessage switches on; they
     * are char constants, which widen to int so they work as case labels against msg.what. Each
     * pair covers one request's success and failure.
     */
    private final char MSG_ID_Show_Success = 201;//显示成功
    private final char MSG_ID_Show_Fail  = 200;

    /**
     * Reply ids for the online booking request; success may lead on to the payment dialog.
     */
    private final char MSG_ID_Show_YyServe_Success = 301;//约服务api
    private final char MSG_ID_Show_YyServe_Fail = 300;

    /**
     * Reply ids for the offline booking request, which only shows the server's text and starts no
     * payment.
     */
    private final char MSG_ID_Show_YyServe_outline_Success = 302;
    private final char MSG_ID_Show_YyServe_outline_Fail = 303;

    /**
     * Reply ids for the payment request.
     */
    private final char MSG_ID_Show_YyPayXinbi_Success = 401;//约服务支付api
    private final char MSG_ID_Show_YyPayXinbi_Fail = 400;
    /**
     * Not-enough-balance id, set from both the booking reply and the payment reply; it opens the
     * recharge dialog instead of a toast.
     */
    private final char MSG_ID_Show_YyPayXinbi_Fail_Pay_noMoney = 402;


    /**
     * Reply ids for the server-side contact add; only success has an effect, saving the provider
     * as a local contact.
     */
    private final char MSG_ID_Show_Success_ContactAdd = 403;//添加联系人成功
    private final char MSG_ID_Show_Fail_ContactAdd = 404;//添加联系人失败


    public ImageView icon;
    public ImageView sex;
    public ImageView pic;

    /**
     * Pay flag from the last booking reply; the online payment dialog opens only when it equals
     * RequiredFlag.Need.
     */
    String isPay = RequiredFlag.No.getValue();
    /**
     * Order number taken from a successful online booking reply; getYyPayXinbi refuses to send a
     * payment while it is empty.
     */
    private String  order_no;

    /**
     * Service id read from the intent in initView; the default value means none was passed, and
     * getList then closes the screen.
     */
    private Long serve_id = ZeroOneLongState.Default.getValue();

    public TextView trans_type_td;
    public TextView prov_td;
    public TextView city_td;
    public TextView visit_td;

    public TextView nickname;
    public TextView time;
    public TextView fee;
    public TextView title;
    public TextView content;
    public TextView payer;
    public TextView intro;
    public TextView parentContent;
    public TextView content_f;
    public TextView server_time;
    public  LinearLayout content_layout;
    public  LinearLayout content_f_layout;

    /**
     * Booking row; its click listener is attached in setList once detail data has arrived.
     */
    public  View  yy_layout;//约服务层
    private  TextView intoshop_th;//店铺

    /**
     * Chat row; like the booking row, it only reacts after setList has attached its listener.
     */
    private  View  imsg_layout;//聊天层
    public TextView yy_btn;

    /**
     * State views: no network, loading and no data. setList switches them against the scroll
     * content and bottom bar.
     */
    private LinearLayout haoduo_no_net_view;
    private LinearLayout haoduo_loading_view;
    private LinearLayout haoduo_no_data_view;

    private ScrollView sc_scroll;
    private LinearLayout bottom_layout;

    /**
     * Detail record from the last successful detail reply; it stays null until then, so chat, shop
     * and booking guard against null.
     */
    private CBaseUserAndServerBean userAndServerBO;


    /**
     * Opens the chat screen at once and then makes sure the provider is a contact; a logged-out
     * user is sent back to the start screen instead.
     */
    private void NeedImsg() {
        if (AppUtil.isLoggedIn(mContext)) {
            if (userAndServerBO != null) {
                // The chat id decides whether chat is possible at all; an empty id shows a toast
                // and opens nothing.
                final String hxUserId = userAndServerBO.getHXUserId();
                if (StringUtils.isNotEmpty(hxUserId)) {
                    Intent intent = new Intent(mContext, ChatActivity.class);
                    intent.putExtra("userId", hxUserId);
                    intent.putExtra("nickname", userAndServerBO.getNickname());
                    CStartActivity(mContext, intent);
                    // The contact is added only when the in-memory contact list lacks this id, so
                    // repeat chats add nothing.
                    if (!CApplication.getInstance().getContactList().containsKey(hxUserId)) {
                        // Against the test server host the contact is added directly through the
                        // chat library on a worker thread, and a failure is only printed.
                        // Otherwise the app server is asked, and its reply reaches
                        // setHXContactsAdd through the broadcast path.
                        if (NetworkConfig.Test.getValue().equals(AppSession.getInstance().serverHost)) {
                            new Thread(new Runnable() {
                                public void run() {
                                    try {
                                        EMContactManager.getInstance().addContact(hxUserId, "就是想和你聊聊");// 需异步处理
                                    } catch (EaseMobException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } else {
                            // The app user id is sent here, not the chat id; the server reply
                            // decides the rest.
                            getHXContactsAdd(String.valueOf(userAndServerBO.getUid()));
                        }
                    }
                } else {
                    mToast.show("此用户不支持聊天");
                }
            }
        }
        else{
            // Not logged in: the session is cleared, the start screen opens and this screen
            // closes, so nothing after this runs against a dead session.
            mToast.show(getString(R.string.hm_login_userid_isnodata));

            AppSession.getInstance().logout();

            CStartActivity(ServerDetailActivity.this, StartActivity.class);

            finish();
        }

    }


    /**
     * Booking entry point; it opens the online/offline choice dialog for a logged-in user and
     * otherwise ends the session as NeedImsg does.
     */
    private  void  NeedYY(){
        if (AppUtil.isLoggedIn(mContext)) {
            showDialog_yy(mContext, mBaseHandler);
        }
        else{
            mToast.show(getString(R.string.hm_login_userid_isnodata));

            AppSession.getInstance().logout();

            CStartActivity(ServerDetailActivity.this, StartActivity.class);

            finish();
        }

    }


    /**
     * 添加联系人
     * */
    private void  getHXContactsAdd(String hx_uid){
        // The receiver is registered for this action before the request goes out, so the reply
        // broadcast has a listener.
        final String action = HmAction.VS_ACTION_HXContactsAdd.getAction();
        initBroadcastReceiver(action);

        // The current user id is read from stored values under the key user_use_uid, with the
        // default as fallback; the request goes out only with a stored id and a non-empty target
        // id. A missing id shows the login toast, and an empty target id silently sends nothing.
        Long   user_use_uid = ZeroOneLongState.Default.getValue();
        user_use_uid = (Long) AnalyticsHelper.get(mContext, "user_use_uid", user_use_uid);

        if (user_use_uid != null && user_use_uid != ZeroOneLongState.Default.getValue())
        {
            if (StringUtils.isNotEmpty(hx_uid)){
                new ServerListRequest(mContext).requestHXContactsAdd(mContext, action, hx_uid);
            }
        }
        else{
            mToast.show(getString(R.string.hm_login_userid_isnodata));
        }
    }


    /**
     * 获取列表
     */
    final void getList() {
        // Detail request; the reply comes back as MSG_ID_Show_Success or MSG_ID_Show_Fail.
        final String action = HmAction.VS_ACTION_Server_Detail.getAction();
        initBroadcastReceiver(action);

        // Without a service id there is nothing to show, so the screen shows a toast and closes.
        if (serve_id != null && serve_id != ZeroOneLongState.Default.getValue()) {
            // 将请求包括参数加入该方法调用即可。
            new ServerListRequest(mContext).requestServerDetail(mContext, action, serve_id);
        } else {
            mToast.show(getString(R.string.hm_server_detail_id_nodata));

            finish();
        }

    }

    /**
     * 约服务支付
     */
    final void getYyPayXinbi() {
        // The progress dialog opens before the checks; handleBaseMessage closes it when any reply
        // message arrives.
        loadProgressDialog(getString(R.string.hm_request_title));

        final String action = HmAction.VS_ACTION_YyPayXinbi.getAction();
        initBroadcastReceiver(action);

        // Payment needs both a loaded detail and the order number from the booking reply.
        if (this.userAndServerBO != null && StringUtils.isNotEmpty(order_no)) {
            // 将请求包括参数加入该方法调用即可。
            new ServerListRequest(mContext).requestYyPayXinbi(mContext, action, order_no);
        } else {
            mToast.show(getString(R.string.hm_login_ta_orderid_isnodata));
        }

    }


    /**
     * 约服务
     */
    final void getYyServe(String transtype_cd) {
        // transtype_cd chooses the action: the Offline value goes to the offline action, and any
        // other value goes to the online one, whose success can trigger payment.
        loadProgressDialog(getString(R.string.hm_request_title));

        String action = HmAction.VS_ACTION_YyServe.getAction();

        if (transtype_cd.equals(OnlineFilter.Offline.getValue())) {
            action = HmAction.VS_ACTION_YyServe_outline.getAction();
        }
        initBroadcastReceiver(action);

        ZeroOneLongState.Default.getValue();
        long serverid = 0;


        // The service id comes from the loaded detail rather than from serve_id; a zero id shows a
        // toast and sends nothing.
        if ( userAndServerBO!= null && userAndServerBO.getServeId() != 0L ) {

            serverid = userAndServerBO.getServeId();
            // 将请求包括参数加入该方法调用即可。
            new ServerListRequest(mContext).requestYyServe(mContext, action, serverid, transtype_cd);

        } else {
            mToast.show(getString(R.string.hm_login_ta_serverid_isnodata));
        }


    }

    private void gotoShop() {
        // The shop screen receives the provider's user id, and this screen is closed once it
        // starts.
        if (userAndServerBO != null && userAndServerBO.getUid() != ZeroOneLongState.Default.getValue()) {
            Intent shop_intent = new Intent(mContext, HomeShopFragmentActivity.class);

            shop_intent.putExtra(ParamKey2.ServerUid.getKey(), userAndServerBO.getUid());

            CStartActivity(mContext, shop_intent);

            finish();
        } else {
            mToast.show(getString(R.string.hm_login_ta_userid_isnodata));
        }
    }


    /**
     * @Title: onCreate
     * @Description: 生命周期方法
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity registers itself in the session's activity list before its layout is built.
        super.onCreate(savedInstanceState);
        // 将当前Activity对象保存到AppSession中。
        AppSession.getInstance().addActivity(this);

        this.setContentView(R.layout.hm_layout_server_detail);


        this.initView();

    }

    private void initView() {
        initTitleNavBar();
        initErrorTipBar();
        // The title bar is made transparent with an empty title so the page content shows beneath
        // it.
        mTitleTextView.setText("");
        showLeftNavBtn(R.drawable.hmd_title_back_selecter);

        this.setTitleTransparent(TransparencyLevel.Transparent.getValue());

        this.sc_scroll = (ScrollView) this.findViewById(R.id.sc_scroll);
        this.bottom_layout = (LinearLayout) this.findViewById(R.id.bottom_layout);

        this.haoduo_loading_view =(LinearLayout) this.findViewById(R.id.haoduo_loading_view);
        this.haoduo_no_data_view =(LinearLayout) this.findViewById(R.id.haoduo_no_data_view);
        this.haoduo_no_net_view = (LinearLayout) this.findViewById(R.id.haoduo_no_net_view);

        this.nickname=(TextView)this.findViewById(R.id.nickname);
        this.icon=(ImageView)this.findViewById(R.id.icon);
        this.sex=(ImageView)this.findViewById(R.id.sex);
        this.pic=(ImageView)this.findViewById(R.id.pic);

        this.title=(TextView)this.findViewById(R.id.server_title);
        this.fee=(TextView)this.findViewById(R.id.fee_td);
        this.content_layout=(LinearLayout)this.findViewById(R.id.content_layout);
        this.content_f_layout=(LinearLayout)this.findViewById(R.id.content_f_layout);
        this.content_f=(TextView)this.findViewById(R.id.content_f);
        this.content=(TextView)this.findViewById(R.id.content);
        this.parentContent = (TextView) this.findViewById(R.id.type_th);
        this.time = (TextView) this.findViewById(R.id.time_td);
        this.intro = (TextView) this.findViewById(R.id.intro_td);
        this.server_time = (TextView) this.findViewById(R.id.server_time_td);

        this.trans_type_td = (TextView) this.findViewById(R.id.trans_type_td);
        this.prov_td = (TextView) this.findViewById(R.id.prov_td);
        this.city_td = (TextView) this.findViewById(R.id.city_td);
        this.visit_td = (TextView) this.findViewById(R.id.visit_td);

        this.payer = (TextView) this.findViewById(R.id.payer);

        this.yy_layout =findViewById(R.id.yy_layout);
        this.yy_btn=(TextView)this.findViewById(R.id.yy_btn);

        this.imsg_layout =findViewById(R.id.imsg_layout);
        this.intoshop_th =(TextView)this.findViewById(R.id.intoshop_th);


        // serve_id must be set before getList, which rejects the default value.
        serve_id= this.getIntent().getLongExtra(ParamKey2.ServerId.getKey() ,ZeroOneLongState.Default.getValue());
        this.getList();
    }

    private  void  setHXContactsAdd(){
        //保存好友
        if (userAndServerBO != null) {
            // Builds a contact entry for the provider from the loaded detail and merges it into
            // the contact list in memory and in the database.
            Map<String, User> users = new HashMap<String, User>();
            User user = new User();

            user.setUsername(userAndServerBO.getHXUserId());
            user.setNick(userAndServerBO.getNickname());
            user.setAvatar(userAndServerBO.getIcon());
            user.setHeader("");
            user.setType(UserRole.Normal.getValue());

            // The new entry goes in first and the existing list is copied over it, so an existing
            // contact with the same chat id keeps its stored fields. For example, with id "u1"
            // already stored as nick "A" and the detail saying "B", the merged map still holds
            // "A".
            users.put(userAndServerBO.getHXUserId(), user);
            users.putAll(CApplication.getInstance().getContactList());
            //存入内存
            CApplication.getInstance().setContactList(users);
            //存入db
            UserDao dao = new UserDao(this);
            // The whole merged list is written, not only the new contact.
            List<User> userList = new ArrayList<User>(users.values());
            dao.saveContactList(userList);
        }
    }

    /**
     * 设置数据
     */
    @SuppressLint("NewApi")
    private void setList(ResponseBO<CBaseUserAndServerBean> response) {

        // Network state is checked when rendering, so a reply that arrives while offline still
        // shows the no-network view with a retry that opens network settings if still offline.
        if (AppUtil.isNetworkConnected(mContext)) {

            if (response != null ) {

                // A reply counts as data only with a body whose service id is not the default.
                // Otherwise the content is hidden and the no-data view is shown without a retry
                // listener; only the null-response branch adds one.
                if (response.getData() != null && response.getData().getServeId() != ZeroOneLongState.Default.getValue()){

                    // The detail is stored before any view is filled; chat, shop and booking read
                    // this field later.
                    userAndServerBO = response.getData();

                        if (userAndServerBO.getNickname() != null) {
                            nickname.setText(userAndServerBO.getNickname());
                        } else {
                            nickname.setText("");
                        }

                        if (StringUtils.isNotEmpty(userAndServerBO.getIcon()))
                        {

                            //显示 IMG
                            ImageLoader.getInstance().displayImage(userAndServerBO.getIcon(), icon, AppUtil.getAvatarDisplayOptions((Context) mContext));
                        }

                        // Only the Girl code shows the woman icon; any other non-empty code shows
                        // the man icon, and an empty code hides the icon.
                        if (StringUtils.isNotEmpty(userAndServerBO.getSex())) {
                            if (GenderFilter.Girl.getCode().equals(userAndServerBO.getSex())) {
                                sex.setImageResource(R.drawable.hm_home_item_woman);
                            } else {
                                sex.setImageResource(R.drawable.hm_home_item_man);
                            }
                        }
                        else{
                            sex.setVisibility(View.GONE);
                        }


                          if (StringUtils.isNotEmpty(userAndServerBO.getPic())) {

                              ImageLoader.getInstance().displayImage(userAndServerBO.getPic(),pic,AppUtil.getDisplayOptions());
                        }

                        if (StringUtils.isNotEmpty(userAndServerBO.getTitle())) {
                          title.setText(userAndServerBO.getTitle());
                        }else{
                            title.setText("");
                        }

                        if (StringUtils.isNotEmpty(userAndServerBO.getTime())) {
                            time.setText(userAndServerBO.getTime());
                        }else{
                            time.setText("");
                        }

                        if (StringUtils.isNotEmpty(userAndServerBO.getFee())) {
                            fee.setText(userAndServerBO.getFee());
                        }else{
                            fee.setText("");
                        }

                        if (StringUtils.isNotEmpty(userAndServerBO.getVisitNum())) {
                            visit_td.setText(userAndServerBO.getVisitNum());
                        }else{
                            visit_td.setText("");
                        }

                        // The payer label is shown only when a payer name exists. Sell gets the
                        // sell background in gray, while Buy and any unrecognised code both get
                        // the buy background in the main color.
                        if (StringUtils.isNotEmpty(userAndServerBO.getPayerName())) {
                            payer.setText(userAndServerBO.getPayerName());
                        if (TradeTypeFilter.Sell.getValue().equals(userAndServerBO.getPayerCode())) {
                            payer.setBackgroundResource(R.drawable.hm_edittext_round_myserver_payer_sell);
                            payer.setTextColor(mContext.getResources().getColor(R.color.hm_main_gray_color));
                        } else if (TradeTypeFilter.Buy.getValue().equals(userAndServerBO.getPayerCode())) {
                            payer.setBackgroundResource(R.drawable.hm_edittext_round_myserver_payer_buy);
                            payer.setTextColor(mContext.getResources().getColor(R.color.hm_main_color));
                        } else {
                            payer.setBackgroundResource(R.drawable.hm_edittext_round_myserver_payer_buy);
                            payer.setTextColor(mContext.getResources().getColor(R.color.hm_main_color));
                        }
                    } else {
                            payer.setVisibility(View.GONE);
                    }

                    // Optional blocks: an empty value hides the whole row, not just its text.
                    if (StringUtils.isNotEmpty(userAndServerBO.getContent())) {
                        content.setText(userAndServerBO.getContent());
                        content_layout.setVisibility(View.VISIBLE);
                    }else{
                        content.setText("");
                        content_layout.setVisibility(View.GONE);
                    }

                        //支付方注释
                    if (StringUtils.isNotEmpty(userAndServerBO.getPayerIntro())) {
                        content_f.setText(userAndServerBO.getPayerIntro());
                        content_f_layout.setVisibility(View.VISIBLE);
                    }else{
                        content_f.setText("");
                        content_f_layout.setVisibility(View.GONE);
                    }



                        // A colour string from the server tints the payer note's text and becomes
                        // the rounded background of the content block. Color.parseColor throws
                        // IllegalArgumentException on a string it cannot parse.
                        if (StringUtils.isNotEmpty(userAndServerBO.getColor())) {
                            content_f.setTextColor(Color.parseColor(userAndServerBO.getColor()));

                            GradientDrawable rectContormalDrawable = new GradientDrawable();
                            rectContormalDrawable.setColor(Color.parseColor(userAndServerBO.getColor()));

                            // 设置矩形的弧度
                            rectContormalDrawable.setCornerRadius(8);

                            // A zero-width stroke draws no border, so the grey given here is not
                            // seen.
                            rectContormalDrawable.setStroke(0, Color.parseColor("#222222"));

                            content_layout.setBackgroundDrawable(rectContormalDrawable);
                        }

                        if (StringUtils.isNotEmpty(userAndServerBO.getParentContent())) {
                            parentContent.setText(userAndServerBO.getParentContent());
                        }else{
                            parentContent.setText("");
                        }

                        if (StringUtils.isNotEmpty(userAndServerBO.getIntro())) {
                            intro.setText(userAndServerBO.getIntro());
                        }else{
                            intro.setText("");
                        }

                        if (StringUtils.isNotEmpty(userAndServerBO.getServeTime())) {
                            server_time.setText(userAndServerBO.getServeTime());
                        }else{
                            server_time.setText("");
                        }


                        // Labels are joined with a leading space each; labels "A" and "B" give " A
                        // B".
                        if ( userAndServerBO.getTransTypes() !=null &&  !userAndServerBO.getTransTypes().isEmpty()) {

                            String code_labs = "";
                            for (CSysCodeLabelBean data : userAndServerBO.getTransTypes()) {
                                code_labs = code_labs + " " + data.getLabel();
                            }
                            trans_type_td.setText(code_labs);

                        }else{
                            trans_type_td.setText("");
                        }


                        String prov = userAndServerBO.getProv();
                        if (StringUtils.isNotEmpty(prov)) {
                            prov_td.setText(prov);
                        }else{
                            prov_td.setText("");
                        }

                        String city = userAndServerBO.getCity();
                        if (StringUtils.isNotEmpty(city)) {
                            city_td.setText(city);
                        }else{
                            city_td.setText("");
                        }



                        // Listeners are attached only here, so the rows stay inert until a detail
                        // has loaded.
                        yy_layout.setOnClickListener(this);
                        imsg_layout.setOnClickListener(this);
                        intoshop_th.setOnClickListener(this);

                    // A successful render shows content and the bottom bar and clears both error
                    // views.
                    sc_scroll.setVisibility(View.VISIBLE);
                    bottom_layout.setVisibility(View.VISIBLE);

                    haoduo_no_data_view.setVisibility(View.GONE);
                    haoduo_no_net_view.setVisibility(View.GONE);

                }
                else {
                    sc_scroll.setVisibility(View.GONE);
                    bottom_layout.setVisibility(View.GONE);

                    haoduo_no_data_view.setVisibility(View.VISIBLE);
                }
            } else {
                // The null response comes from MSG_ID_Show_Fail; the no-data view gets a
                // tap-to-retry that calls getList again.
                sc_scroll.setVisibility(View.GONE);
                bottom_layout.setVisibility(View.GONE);

                haoduo_no_data_view.setVisibility(View.VISIBLE);
                haoduo_no_data_view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        getList();
                    }
                });

                TextView TextView_nodata = (TextView) this.findViewById(R.id.haoduo_nodata_info);
                TextView_nodata.setText(getString(R.string.hm_no_data));
            }
        } else {
            // No network: the retry re-requests if the connection is back and otherwise opens
            // network settings.
            haoduo_no_net_view.setVisibility(View.VISIBLE);
            haoduo_no_net_view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (AppUtil.isNetworkConnected(mContext)) {
                        getList();
                    } else {
                        CStartActivity_Network_Setting(mContext);
                    }
                }
            });
        }

    }

    @Override
    protected void handleBaseMessage(Message msg) {
        super.handleBaseMessage(msg);
        // Every reply closes the progress dialog opened by a booking or payment request, whichever
        // message it is.
        dismissProgressDialog();
        switch (msg.what) {
            // Detail failure renders through setList(null), which shows the retrying no-data view.
            case MSG_ID_Show_Fail: // 没有数据
                setList(null);

                break;
            case MSG_ID_Show_Success: // 显示列表
                // The object was put here by handleCBroadcast for the detail action, so the cast
                // matches.
                setList((ResponseBO<CBaseUserAndServerBean>) msg.obj);
                break;

            case MSG_ID_Show_YyServe_Fail:
                mToast.show(msg.getData().getString("msg"));
                break;

            // A booking reply body, if present, overwrites order_no and isPay; without a body the
            // previous values stay.
            case MSG_ID_Show_YyServe_Success:
                ResponseBO<CBaseServerBean> response = (ResponseBO<CBaseServerBean>) msg.obj;
                if (response.getData() != null) {
                    //赋值
                    order_no = response.getData().getOrderNo();
                    isPay     = response.getData().getIsPay();
                }

                // For a Sell payer the payment dialog opens straight away when isPay is Need.
                // Other payers first see the server text, and okBtmListener applies the same isPay
                // check on OK.
                if (TradeTypeFilter.Sell.getValue().equals(userAndServerBO.getPayerCode())) {
                    if (RequiredFlag.Need.getValue().equals(isPay)) {
                        showDialog_online(mContext, mBaseHandler);
                    }
                } else {
                    showMessageDialog(null,
                            msg.getData().getString("msg"), null,
                            new okBtmListener());
                }

                break;
            // The offline success dialog has no OK action, so no payment follows.
            case MSG_ID_Show_YyServe_outline_Success:
                showMessageDialog(null,
                        msg.getData().getString("msg"), null,
                        null);

                break;


            case MSG_ID_Show_YyServe_outline_Fail:
                mToast.show(msg.getData().getString("msg"));
                break;


            case MSG_ID_Show_YyPayXinbi_Success:
                mToast.show(msg.getData().getString("msg"));
                 break;

            case MSG_ID_Show_YyPayXinbi_Fail:
                mToast.show(msg.getData().getString("msg"));
                break;

            // Not enough balance, from booking or payment, offers a recharge instead of a toast.
            case MSG_ID_Show_YyPayXinbi_Fail_Pay_noMoney:

                showDialog_PayXinbi_Fail(mContext, mBaseHandler, msg.getData().getString("msg"));

                break;

            case MSG_ID_Show_Success_ContactAdd:

                setHXContactsAdd();
                break;


            // A failed contact add is ignored; chat has already been opened.
            case MSG_ID_Show_Fail_ContactAdd:

                break;


            default:
                break;
        }

    }

    // 调用父类BroadcastReceiver
    @Override
    protected void handleCBroadcast(Context context, Intent intent) {
        super.handleCBroadcast(context, intent);
        // The raw JSON reply is carried in the intent's "msg" extra. Each branch below parses it
        // and sends exactly one Message.
        String action = intent.getAction();

        String json = intent
                .getStringExtra("msg");

        // obtainMessage starts with what set to 0, which matches no case, so an unrecognised
        // action reaches the default branch and does nothing.
        Message newMsg = mBaseHandler.obtainMessage();
        Bundle bundle = new Bundle();

        if (HmAction.VS_ACTION_Server_Detail.getAction().equals(action)) {
            ResponseParser parser = new ResponseParser();
            ResponseBO<CBaseUserAndServerBean> response = (ResponseBO<CBaseUserAndServerBean>) parser.parseServerDetail(context, json);

            if (response != null && response.getStatus() == ResultCode.Success.getCode()) {
                newMsg.what = MSG_ID_Show_Success;// 显示成功
                newMsg.obj = response;
            }
            else {
                newMsg.what = MSG_ID_Show_Fail;
                // When the parser returns null, the no-data string stands in for the server's
                // message.
                bundle.putString("msg", response != null ? response.getMsg() : getString(R.string.hm_no_data));
            }
        }
        else if (HmAction.VS_ACTION_YyServe.getAction().equals(action)) {
            ResponseParser parser = new ResponseParser();
            ResponseBO<CBaseServerBean> response = (ResponseBO<CBaseServerBean>) parser.parseServerResponse(
                    context, json);

            if (response != null && response.getStatus() == ResultCode.Success.getCode()) {
                newMsg.what = MSG_ID_Show_YyServe_Success;// 显示成功
                bundle.putString("msg", response.getMsg());
                newMsg.obj = response;
            } else if (response != null && response.getStatus() == ResultCode.Fail_Pay_noMoney.getCode()) {
                newMsg.what = MSG_ID_Show_YyPayXinbi_Fail_Pay_noMoney;
                bundle.putString("msg", response.getMsg());
            } else {
                newMsg.what = MSG_ID_Show_YyServe_Fail;
                bundle.putString("msg", response != null ? response.getMsg() : getString(R.string.hm_no_data));

            }

        }
        else if (HmAction.VS_ACTION_YyServe_outline.getAction().equals(action)) {
            ResponseParser parser = new ResponseParser();
            ResponseBO<CBaseServerBean> response = (ResponseBO<CBaseServerBean>) parser.parseServerResponse(
                    context, json);

            if (response != null && response.getStatus() == ResultCode.Success.getCode()) {
                newMsg.what = MSG_ID_Show_YyServe_outline_Success;// 显示成功

                bundle.putString("msg", response.getMsg());

            } else {
                newMsg.what = MSG_ID_Show_YyServe_outline_Fail;

                bundle.putString("msg", response != null ? response.getMsg() : getString(R.string.hm_no_data));
            }

        } else if (HmAction.VS_ACTION_YyPayXinbi.getAction().equals(action)) {
            ResponseParser parser = new ResponseParser();
            ResponseBO<CBaseServerBean> response = (ResponseBO<CBaseServerBean>) parser.parseServerResponse(
                    context, json);

            // Only the status code decides the outcome; the text in the bundle is what gets shown.
            if (response != null && response.getStatus() == ResultCode.Success.getCode()) {
                newMsg.what = MSG_ID_Show_YyPayXinbi_Success;// 显示成功
                bundle.putString("msg", response.getMsg());
            }else if (response != null && response.getStatus() == ResultCode.Fail_Pay_noMoney.getCode()) {

                newMsg.what = MSG_ID_Show_YyPayXinbi_Fail_Pay_noMoney;
                bundle.putString("msg", response.getMsg());
            } else {
                newMsg.what = MSG_ID_Show_YyPayXinbi_Fail;
                bundle.putString("msg", response != null ? response.getMsg() : getString(R.string.hm_no_data));
            }

        }
        else if (HmAction.VS_ACTION_HXContactsAdd.getAction().equals(action)) {

            // Contact add replies are parsed only for their status; the body is not used.
            ResponseParser parser = new ResponseParser();
            ResponseBO<HXContactsBO> response = (ResponseBO<HXContactsBO>) parser.parseHXContacts(
                    context, json);

            if (response != null && response.getStatus() == ResultCode.Success.getCode()) {
                newMsg.what = MSG_ID_Show_Success_ContactAdd;// 显示成功
            } else {
                newMsg.what = MSG_ID_Show_Fail_ContactAdd;
                bundle.putString("msg", response != null ? response.getMsg() : getString(R.string.hm_no_data));
            }

        }


        // The bundle is attached even when empty, so the handler can always read "msg" from it.
        newMsg.setData(bundle);
        mBaseHandler.sendMessage(newMsg);
    }

    @Override
    public void onClick(View v) {
        // Each action is guarded by the fast-double-click check, so a double tap runs it once.
        switch (v.getId()) {
            case R.id.imsg_layout:
                if(!AppUtil.isFastDoubleClick()){
                    NeedImsg();
                }
                break;

            case R.id.yy_layout:
                if(!AppUtil.isFastDoubleClick()){
                    NeedYY();
                }
                break;


            // The shop case has no break and falls into default, which does nothing more.
            case R.id.intoshop_th:
                if(!AppUtil.isFastDoubleClick()){
                    gotoShop();
                }

            default:
                break;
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
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * OK on the booking result dialog opens the payment dialog when the reply said payment is
     * needed.
     */
    private class okBtmListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (RequiredFlag.Need.getValue().equals(isPay)) {
                showDialog_online(mContext, mBaseHandler);
            }
        }
    }

    private class okBtmListener_payxinbi_fail implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }




    /*支付失败在线回话框*/
    public void showDialog_PayXinbi_Fail(final Activity context, Handler handler, String promt) {
        // Recharge prompt for a low balance, built on the online-payment layout: the title shows
        // the server message and the prompt line is cleared.
        final Dialog dialogDetail;
        dialogDetail = new Dialog(context, R.style.CommonDialogStyle);
        View contentvView = View.inflate(context, R.layout.hm_typelayout_yy_confirm_online, null);
        dialogDetail.setContentView(contentvView);
        dialogDetail.setCanceledOnTouchOutside(true);
        dialogDetail.setCancelable(true);
        dialogDetail.show();
        // Cancelling by back or by an outside tap runs this listener, which dismisses the dialog.
        dialogDetail.setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                dialogDetail.dismiss();
                dialogDetail.cancel();
            }
        });


        Button yy_online_title_th = (Button)contentvView.findViewById(R.id.yy_online_title_th);
        yy_online_title_th.setText(promt);
        Button promt_th = (Button) contentvView.findViewById(R.id.promt_th);
        promt_th.setText("");

        Button cancel_btn = (Button) contentvView.findViewById(R.id.cancel_btn);
        cancel_btn.setText(getString(R.string.hms_next_no));

        Button ok_btn = (Button) contentvView.findViewById(R.id.ok_btn);
        // OK opens the account screen for recharging and closes this detail screen.
        ok_btn.setText(getString(R.string.hm_yy_online_yypayxinbi_fail_Recharge));

        cancel_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogDetail.dismiss();
                dialogDetail.cancel();
            }
        });

        ok_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogDetail.dismiss();
                dialogDetail.cancel();
                CStartActivity(context, MyAccoutActivity.class);
                finish();
            }
        });

    }



    /*在线回话框*/
    public void showDialog_online(Activity context, Handler handler) {
        // Payment confirmation: the prompt states the fee from the loaded detail, and OK sends the
        // payment for order_no.
        final Dialog dialogDetail;
        dialogDetail = new Dialog(context, R.style.CommonDialogStyle);

        View contentvView = View.inflate(context, R.layout.hm_typelayout_yy_confirm_online, null);
        dialogDetail.setContentView(contentvView);
        dialogDetail.setCanceledOnTouchOutside(true);
        dialogDetail.setCancelable(true);
        dialogDetail.show();
        dialogDetail.setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                dialogDetail.dismiss();
                dialogDetail.cancel();
            }
        });

        Button yy_online_title_th = (Button)contentvView.findViewById(R.id.yy_online_title_th);
        yy_online_title_th.setText(getString(R.string.online_pay));

        Button promt_th = (Button) contentvView.findViewById(R.id.promt_th);


        Button cancel_btn = (Button) contentvView.findViewById(R.id.cancel_btn);
        Button ok_btn = (Button) contentvView.findViewById(R.id.ok_btn);


        // Without a loaded detail the prompt keeps the layout's own text.
        if (this.userAndServerBO != null) {

            String pay_warm = context.getString(R.string.hm_yy_online_warm);

            String fee = this.userAndServerBO.getFee();
            if (fee != null) {
                // String.replace swaps every '#' in the template for the fee. For example, with
                // fee "20" the template "pay #" becomes "pay 20"; a null fee just removes the '#'.
                pay_warm = pay_warm.replace("#", fee);
            } else {
                pay_warm = pay_warm.replace("#", "");
            }

            promt_th.setText(pay_warm);
        }

        cancel_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogDetail.dismiss();
                dialogDetail.cancel();
            }
        });

        ok_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogDetail.dismiss();
                dialogDetail.cancel();
                // Payment needs order_no from the booking reply; getYyPayXinbi shows a toast when
                // it is missing.
                getYyPayXinbi();
            }
        });

    }


    /*约服务提交选项*/
    public void showDialog_yy(Activity context, Handler handler) {
        // Booking choice: it shows the service summary and an online and/or offline option,
        // depending on the transaction types in the detail.
        final Dialog dialogDetail;
        dialogDetail = new Dialog(context, R.style.CommonDialogStyle);


        View contentvView = View.inflate(context, R.layout.hm_typelayout_yy_confirm, null);
        dialogDetail.setContentView(contentvView);

        dialogDetail.setCanceledOnTouchOutside(true);
        dialogDetail.setCancelable(true);
        dialogDetail.show();
        dialogDetail.setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                dialogDetail.dismiss();
                dialogDetail.cancel();
            }
        });

        Button sex_td = (Button) contentvView.findViewById(R.id.sex_td);
        Button content_td = (Button) contentvView.findViewById(R.id.servertype_td);
        Button time_td = (Button) contentvView.findViewById(R.id.time_td);
        Button fee_td = (Button) contentvView.findViewById(R.id.fee_td);

        // Both options start hidden; the loop below shows only those whose code appears in the
        // detail's transaction types.
        LinearLayout outline_btn_layout = (LinearLayout) contentvView.findViewById(R.id.outline_btn_layout);
        outline_btn_layout.setVisibility(View.GONE);
        Button outline_btn = (Button) contentvView.findViewById(R.id.outline_btn);

        LinearLayout online_btn_layout = (LinearLayout) contentvView.findViewById(R.id.online_btn_layout);
        online_btn_layout.setVisibility(View.GONE);
        Button online_btn = (Button) contentvView.findViewById(R.id.online_btn);

        if (this.userAndServerBO != null) {


            if (this.userAndServerBO.getTitle() != null) {
                // These summary fields change only when the value is non-null; otherwise the
                // layout's default text stays.
                sex_td.setText(String.valueOf(this.userAndServerBO.getTitle()));
            }

            if (this.userAndServerBO.getContent() != null) {
                content_td.setText(String.valueOf(this.userAndServerBO.getContent()));
            }


            if (this.userAndServerBO.getServeTime() != null) {
                time_td.setText(String.valueOf(this.userAndServerBO.getServeTime()));
            }

            if (this.userAndServerBO.getFee() != null) {
                fee_td.setText(String.valueOf(this.userAndServerBO.getFee()));
            }

            List<CSysCodeLabelBean> transTypes = this.userAndServerBO.getTransTypes();
            if (null != transTypes && transTypes.size() > 0) {
                Iterator<CSysCodeLabelBean> it = transTypes.iterator();      //迭代器
                while (it.hasNext()) {
                    CSysCodeLabelBean sBO = (CSysCodeLabelBean) it.next();
                    // Codes are compared as strings against the OnlineFilter value; a code matching
                    // neither type shows no option.
                    if (sBO.getCode().equals(OnlineFilter.Online.getValue() + "")) {
                        online_btn_layout.setVisibility(View.VISIBLE);
                        online_btn.setText(sBO.getLabel());
                    } else if (sBO.getCode().equals(OnlineFilter.Offline.getValue() + "")) {
                        outline_btn_layout.setVisibility(View.VISIBLE);
                        outline_btn.setText(sBO.getLabel());
                    }
                }
            }

        }


        //线下
        outline_btn_layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogDetail.dismiss();
                dialogDetail.cancel();
                // The row and the button inside it both start the same request, so a tap on either
                // one books. Each dismisses the dialog first.
                getYyServe(OnlineFilter.Offline.getValue());
            }
        });
        outline_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogDetail.dismiss();
                dialogDetail.cancel();
                getYyServe(OnlineFilter.Offline.getValue());
            }
        });

        //在线
        online_btn_layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogDetail.dismiss();
                dialogDetail.cancel();
                // Online booking; on success handleBaseMessage may go on to the payment dialog.
                getYyServe(OnlineFilter.Online.getValue());
            }
        });

        online_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogDetail.dismiss();
                dialogDetail.cancel();
                getYyServe(OnlineFilter.Online.getValue());
            }
        });

    }


}
