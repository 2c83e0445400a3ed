/*
 * Shows a shop's detail page: it reads the shop uid from the launching intent, registers a
 * broadcast action and requests the shop info. handleCBroadcast parses the reply JSON, and the
 * result is posted through mBaseHandler to handleBaseMessage, which fills the header and builds
 * the three-page ViewPager. Two tab strips, the standard one and a floating copy, are driven by
 * one TabPageChangeListener, and hideHeaderTitle/showHeaderTitle swap between the full header and
 * a tab-only header. The chat and follow buttons are handled in onClick; the follow request and
 * the server-side IM contact add also answer by broadcast and are told apart by action name.
 * userBean, the fragments and the pager adapter exist only after a successful info reply.
 */
package com.zenvetro.hm.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMContactManager;
import com.easemob.chatuidemo.utils.UserUtils;
import com.easemob.exceptions.EaseMobException;
import com.easemob.hx.activity.ChatActivity;
import com.zenvetro.R;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.BitmapUtilsHolder;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.FlagType;
import com.zenvetro.V100.ImApi;
import com.zenvetro.V100.ImContactService;
import com.zenvetro.V100.MeasureUnit;
import com.zenvetro.V100.MyRemoteService;
import com.zenvetro.V100.MyServiceApi;
import com.zenvetro.V100.NetworkConfig;
import com.zenvetro.V100.PageClickListener;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.GenderFilter;
import com.zenvetro.V100.ShopRequest;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.SysCodeHelper;
import com.zenvetro.V100.TabFragmentAdapter;
import com.zenvetro.V100.TabPageChangeListener;
import com.zenvetro.V100.TransparencyLevel;
import com.zenvetro.V100.UserInfoApi;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.common.activity.CBaseFragmentActivity;
import com.zenvetro.hm.model.IM.HXContactsVO;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.user.MyCareUserVO;
import com.zenvetro.hm.model.user.UserBO;
import com.zenvetro.hm.model.user.UserVO;
import com.zenvetro.hm.widgets.YyViewPager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * @ClassName: ShopFragmentActivity.java
 * @Description: 同城-商家详情FragmentActivity(Fragment+ViewPager+Adapter)
 */
public class ShopFragmentActivity extends CBaseFragmentActivity implements View.OnClickListener {
	/**
	 * Each request has a success/failure pair of message codes; the char values widen to int when
	 * matched against msg.what. handleBaseMessage acts only on the detail and follow pairs, so the
	 * contact-add codes fall through to its default branch.
	 */
	private final char MSG_ID_Show_Success = 200;// 获取--详情
	private final char MSG_ID_Show_Fail = 201;
	private final char MSG_ID_Show_Success_ContactAdd = 400;// 获取--添加联系人
	private final char MSG_ID_Show_Fail_ContactAdd = 401;
	private final char MSG_ID_Show_Success_SaveCare = 860;// 获取--关注
	private final char MSG_ID_Show_Fail_SaveCare = 861;
	
	/**
	 * Starts at the default sentinel and is replaced by the intent extra; getShopSinfo and
	 * getSaveCare send nothing while it equals the sentinel.
	 */
	private Long other_uid = ZeroOneLongState.Default.getValue();

	private LinearLayout haoduo_loading_view,haoduo_no_data_view,haoduo_no_net_view;
	
	private LinearLayout top_layout;
	public TextView nickname;
	public ImageView icon;
	public ImageView sex;
	public TextView prov;
	public TextView city;
	private RatingBar mark_ratingbar_flow;
	private TextView tv_mark_flow;
	public TextView tv_care;
	
	private View imsg_layout;// 聊天
	
	private RelativeLayout tab_server_layout_f;
	private ImageView tab_server_iv;
	private TextView tab_server_th;
	private TextView tab_server_tv;
	private RelativeLayout tab_photo_layout_f;
	private ImageView tab_photo_iv;
	private TextView tab_photo_th;
	private TextView tab_photo_tv;
	private RelativeLayout tab_sinfo_layout_f;
	private ImageView tab_sinfo_iv;
	private TextView tab_sinfo_th;
	private TextView tab_sinfo_tv;
	
	public YyViewPager mPager;
	private FragmentManager mFragMgr;
	private ArrayList<Fragment> fragmentsList;
	// 浮动
	private RelativeLayout tab_server_layout_f2;
	private ImageView tab_server_iv2;
	private TextView tab_server_th2;
	private TextView tab_server_tv2;
	private RelativeLayout tab_photo_layout_f2;
	private ImageView tab_photo_iv2;
	private TextView tab_photo_th2;
	private TextView tab_photo_tv2;
	private RelativeLayout tab_sinfo_layout_f2;
	private ImageView tab_sinfo_iv2;
	private TextView tab_sinfo_th2;
	private TextView tab_sinfo_tv2;
	
	/**
	 * Slot i of cursors, cursorTH and cursorTV belongs to pager page i (0 service, 1 photos, 2
	 * info). initTextView fills these arrays before initViewPager passes them to the page
	 * listener.
	 */
	private ImageView[] cursors = new ImageView[3];
	private TextView[]  cursorTH = new TextView[3];
	private TextView[]  cursorTV = new TextView[3];
	
	/**
	 * Same indexing as the standard arrays, for the floating tab strip, so both strips follow one
	 * page change.
	 */
	private ImageView[] cursors2 = new ImageView[3];
    private TextView[]  cursorTH2 = new TextView[3];
	private TextView[]  cursorTV2 = new TextView[3];
	/**
	 * Stays null until a successful detail reply arrives, so a chat tap before then does nothing.
	 */
	private UserBO userBean;
    
	// 标题
	public View titleLayout;
	// 仅tab
	public View headerLayout_onlytab;
	// 完整头部
	public View headerLayout_ALLtitle;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Closes any activity registered in AppSession under this class name before registering
		// this one, which keeps at most one shop page in the session's list.
		AppSession.getInstance().finishByName(ShopFragmentActivity.class.getName());
		AppSession.getInstance().addActivity(this);

		mFragMgr = getSupportFragmentManager();
		setContentView(R.layout.hm_fragmentactivity_homeshop);
		
		// 清理会话内存缓存
		ImageLoader.getInstance().clearMemoryCache();
		// 清理会话内存缓存
		BitmapUtilsHolder.getBitmapUtils(mContext).clearMemoryCache();
		
		initView();
    }
    
    /**
	 * @Title: initView
	 * @Description: 初始化views
	 */
	private void initView() {
		initTitleNavBar();
		mTitleTextView.setText("");
		showLeftNavBtn(R.drawable.hm_d_title_back_select);
		setTitleTransparent(TransparencyLevel.Transparent.getValue());
		
		Intent intent = getIntent();
		if (intent != null) {
			// A missing extra falls back to the default sentinel, which getShopSinfo treats as "no
			// user id" and reports with a toast.
			other_uid = intent.getLongExtra(ParamKey2.ServerUid.getKey(), ZeroOneLongState.Default.getValue());
			// Also stored on the session singleton, so code outside this activity can read the
			// shop being viewed.
			AppSession.getInstance().shopUid = other_uid;
		}
		
		// 动画
		haoduo_loading_view = (LinearLayout) this.findViewById(R.id.haoduo_loading_view);
		haoduo_no_data_view = (LinearLayout) this.findViewById(R.id.haoduo_no_data_view);
		haoduo_no_net_view = (LinearLayout) this.findViewById(R.id.haoduo_no_net_view);
		// 顶部
		top_layout = (LinearLayout) this.findViewById(R.id.top_layout);
		nickname = (TextView) this.findViewById(R.id.nickname);
		icon = (ImageView) findViewById(R.id.icon);// 头像
		sex = (ImageView) this.findViewById(R.id.sex);
		prov = (TextView) this.findViewById(R.id.prov);
		city = (TextView) this.findViewById(R.id.city);
		mark_ratingbar_flow = (RatingBar) this.findViewById(R.id.mark_ratingbar_flow);
		tv_mark_flow = (TextView) this.findViewById(R.id.tv_mark_flow);
		tv_care = (TextView) this.findViewById(R.id.tv_care);
		
		// 聊天
		imsg_layout = (View) this.findViewById(R.id.imsg_layout);
		imsg_layout.setOnClickListener(this);
		
		// 标题
		titleLayout = this.findViewById(R.id.title);
		// 导航
		headerLayout_onlytab = this.findViewById(R.id.top_layout_onlytab2);
		headerLayout_ALLtitle = this.findViewById(R.id.top_layout_all);
		// Both header variants and the chat button start hidden; setShopSinfo shows the full
		// header and chat only when real data arrives.
		headerLayout_onlytab    .setVisibility(View.GONE);
		headerLayout_ALLtitle.setVisibility(View.GONE);
		imsg_layout.setVisibility(View.GONE);// 3隐藏
		
		// viewpager
		mPager = ((YyViewPager)findViewById(R.id.yy_viewpager));
		mPager.setScanScroll(true);
		
		// Must run after mPager is found, because the tab click listeners created there capture
		// mPager.
		initTextView();
		
		// The pager has no adapter yet at this point; initViewPager runs only from a successful
		// reply in setShopSinfo.
		getShopSinfo();
	}
	/**
     * @Title: initViewPager
     * @Description: 初始化ViewPager和Fragment
     */
    private void initViewPager() {
    	// ViewPager
		fragmentsList = new ArrayList<Fragment>();
		Fragment mainCategroyFragment = new ShopServerFragment();// 时光服务
		Fragment noticeFragment = new ShopPhotoFragment();// 时光相册
		Fragment contactFragment = new ShopSinfoFragment();// 时光详情
		fragmentsList.add(mainCategroyFragment);
		fragmentsList.add(noticeFragment);
		fragmentsList.add(contactFragment);
		
		// Runs once per successful detail reply; both retry paths call getShopSinfo only after a
		// failed load, so the adapter is normally set once.
		TabFragmentAdapter tabAdapter = new TabFragmentAdapter(mFragMgr, fragmentsList);
		mPager.setAdapter(tabAdapter);
		// One listener drives both strips: primary icons plus TH/TV texts, and the secondary icons
		// and texts, so swiping updates the standard and floating tabs together.
		TabPageChangeListener tabListener = new TabPageChangeListener(this, cursors);
		tabListener.enableSaveIndicator();
		tabListener.setPrimaryTabs(cursorTH, cursorTV);
		tabListener.setSecondaryIcons(cursors2);
		tabListener.setSecondaryTabs(cursorTH2, cursorTV2);
		mPager.setOnPageChangeListener(tabListener);
		
		mPager.setCurrentItem(0);
		// The limit of 3 is at least the page count, so all three fragments stay alive while the
		// user swipes.
		mPager.setOffscreenPageLimit(3);
    }
	/**
	 * @Title: initTextView
	 * @Description: 初始化标准及浮动两组tab(图标、条数、标题)
	 */
	private void initTextView() {
		// 标准
        tab_server_layout_f = (RelativeLayout)findViewById(R.id.tab_server_layout_f);
        tab_photo_layout_f  = (RelativeLayout)findViewById(R.id.tab_photo_layout_f);
        tab_sinfo_layout_f = (RelativeLayout)findViewById(R.id.tab_sinfo_layout_f);
        // Each tab layout jumps the pager to its own index; the floating strip below binds the
        // same indexes 0 to 2.
        tab_server_layout_f.setOnClickListener(new PageClickListener(mPager, 0));
        tab_photo_layout_f.setOnClickListener(new PageClickListener(mPager, 1));
        tab_sinfo_layout_f.setOnClickListener(new PageClickListener(mPager, 2));
        
	        // 图标
	        tab_server_iv = (ImageView)findViewById(R.id.tab_server_iv);
	        tab_photo_iv = (ImageView)findViewById(R.id.tab_photo_iv);
	        tab_sinfo_iv = (ImageView)findViewById(R.id.tab_sinfo_iv);
	        cursors[0] = tab_server_iv;
	        cursors[1] = tab_photo_iv;
	        cursors[2] = tab_sinfo_iv;
	        // Sets the look of page 0 selected before any swipe: only the first icon visible, and
	        // the first count and title in the main color.
	        tab_server_iv.setVisibility(View.VISIBLE);
	        tab_photo_iv.setVisibility(View.INVISIBLE);
	        tab_sinfo_iv.setVisibility(View.INVISIBLE);
	        // 条数
	        tab_server_th = (TextView)findViewById(R.id.tab_server_th);
	        tab_photo_th = (TextView)findViewById(R.id.tab_photo_th);
	        tab_sinfo_th = (TextView)findViewById(R.id.tab_sinfo_th);
	        cursorTH[0] = tab_server_th;
	        cursorTH[1] = tab_photo_th;
	        cursorTH[2] = tab_sinfo_th;
	        tab_server_th.setTextColor(mContext.getResources().getColor(R.color.hm_main_color));// 默认选中色
	        // 标题
	        tab_server_tv = (TextView)findViewById(R.id.tab_server_tv);
	        tab_photo_tv = (TextView)findViewById(R.id.tab_photo_tv);
	        tab_sinfo_tv = (TextView)findViewById(R.id.tab_sinfo_tv);
	        cursorTV[0] = tab_server_tv;
	        cursorTV[1] = tab_photo_tv;
	        cursorTV[2] = tab_sinfo_tv;
	        tab_server_tv.setTextColor(mContext.getResources().getColor(R.color.hm_main_color));// 默认选中色
		
		// 浮动平级
		tab_server_layout_f2 = (RelativeLayout)findViewById(R.id.tab_server_layout_f2);
		tab_photo_layout_f2 = (RelativeLayout)findViewById(R.id.tab_photo_layout_f2);
		tab_sinfo_layout_f2 = (RelativeLayout)findViewById(R.id.tab_sinfo_layout_f2);
		tab_server_layout_f2.setOnClickListener(new PageClickListener(mPager, 0));
		tab_photo_layout_f2.setOnClickListener(new PageClickListener(mPager, 1));
		tab_sinfo_layout_f2.setOnClickListener(new PageClickListener(mPager, 2));
        // 图标
        tab_server_iv2 = (ImageView)findViewById(R.id.tab_server_iv2);
        tab_photo_iv2 = (ImageView)findViewById(R.id.tab_photo_iv2);
        tab_sinfo_iv2 = (ImageView)findViewById(R.id.tab_sinfo_iv2);
        cursors2[0] = tab_server_iv2;
        cursors2[1] = tab_photo_iv2;
        cursors2[2] = tab_sinfo_iv2;
        tab_server_iv2.setVisibility(View.VISIBLE);
        tab_photo_iv2.setVisibility(View.INVISIBLE);
        tab_sinfo_iv2.setVisibility(View.INVISIBLE);
        // 条数
        tab_server_th2 = (TextView)findViewById(R.id.tab_server_th2);
        tab_photo_th2 = (TextView)findViewById(R.id.tab_photo_th2);
        tab_sinfo_th2 = (TextView)findViewById(R.id.tab_sinfo_th2);
        cursorTH2[0] = tab_server_th2;
        cursorTH2[1] = tab_photo_th2;
        cursorTH2[2] = tab_sinfo_th2;
        tab_server_th2.setTextColor(mContext.getResources().getColor(R.color.hm_main_color));// 默认选中色
        // 标题
        tab_server_tv2 = (TextView)findViewById(R.id.tab_server_tv2);
        tab_photo_tv2 = (TextView)findViewById(R.id.tab_photo_tv2);
        tab_sinfo_tv2 = (TextView)findViewById(R.id.tab_sinfo_tv2);
        cursorTV2[0] = tab_server_tv2;
        cursorTV2[1] = tab_photo_tv2;
        cursorTV2[2] = tab_sinfo_tv2;
        tab_server_tv2.setTextColor(mContext.getResources().getColor(R.color.hm_main_color));// 默认选中色
        
    }
	
    /**
     * @Fun: getShopSinfo
     * @Description: 请求商家详情
     */
    final void getShopSinfo(){
    	// 动画input
    	haoduo_loading_view.setVisibility(View.VISIBLE);
	    // 1、声明action
	    final String actionName = HmAction.HM_ACTION_ShopInfo.getValue();
	    // The receiver for this action is registered before the request is sent, so the reply
	    // broadcast has a listener when it comes back.
	    initBroadcastReceiver(actionName);
	    
	    // 2、请求参数
	    int flag = FlagType.Default.getValue();
	    if(other_uid != null && other_uid != ZeroOneLongState.Default.getValue()){
			ShopRequest shopService = new ShopRequest(mContext);
			// The reply returns as a broadcast carrying actionName and is parsed in
			// handleCBroadcast; flag is the default flag value.
			shopService.requestShopInfo(actionName, other_uid, flag, "");
	    }else{
	    	mToast.show(getString(R.string.hm_login_ta_userid_isnodata));
	    }
	    // 3、onReceive回调
    }
    /**
     * @Fun: getSaveCare
     * @Description: 关注保存
     */
    private void getSaveCare(Long uid){
    	// handleBaseMessage dismisses this dialog on every message it gets, success or failure.
    	loadProgressDialog(getString(R.string.hm_request_title_care));
	    // 1、声明action
    	String actionName = HmAction.HM_ACTION_MyCare_SaveCare.getValue();
	    initBroadcastReceiver(actionName);
	    // 2、请求参数
	    if(uid != null && uid != ZeroOneLongState.Default.getValue()){
			MyRemoteService remoteService = new MyRemoteService(mContext);
			remoteService.requestSaveCare(actionName, uid);
	    }else{
	    	mToast.show(getString(R.string.hm_login_ta_userid_isnodata));
	    }
	    // 3、onReceive回调
    }
    /**
	 * @Title: NeedImsg
	 * @Description: 聊天
	 * 校验登录后进入聊天
	 */
    private void NeedImsg() {
    	// A user who is not logged in gets a toast and is sent to login; no chat or contact work
    	// is done.
    	boolean bean = AppUtil.isLogin(mContext);
    	if(bean){// true
    		if(userBean == null){
    			
    		}else{
		    	// 1、校验数据
		    	final String hxUserId = userBean.getHXUserId();
				// An empty IM user id means the shop cannot be chatted with, reported by a toast.
				if(StringUtils.isNotEmpty(hxUserId)) {
					// 2、跳转到聊天
					Intent intent = new Intent(mContext, ChatActivity.class);
					intent.putExtra("userId", hxUserId);
					// The chat screen opens first; recording the contact happens afterwards and
					// does not block navigation.
					CStartActivity(mContext, intent);

					// 3、写入联系人表
					if (UserUtils.getUserInfo(hxUserId) != null) {
						AppUtil.saveHxContact(mContext, userBean.getHXUserId(), String.valueOf(userBean.getUid()), userBean.getNickname(), userBean.getIcon());
					} else {
						// On the test host the contact is added directly through the IM SDK on a
						// background thread, off the UI thread; a failure is only printed and the
						// user is not told.
						if(NetworkConfig.Test.getValue().equals(AppSession.getInstance().serverHost)){
							// 测试环境：本地直接添加环信好友
							new Thread(new Runnable() {
								public void run() {
									try {
										EMContactManager.getInstance().addContact(hxUserId, "就是想和你聊聊");
									} catch(EaseMobException e) {
										e.printStackTrace();
									}
								}
							}).start();
						}else{
							// 正式环境：服务端添加 > 本地保存表
							getHXContactsAdd(String.valueOf(userBean.getUid()));
							AppUtil.saveHxContact(mContext, userBean.getHXUserId(), String.valueOf(userBean.getUid()), userBean.getNickname(), userBean.getIcon());
						}
					}
					
				} else {
					mToast.show("此用户不支持聊天");
				}
    		}
    	}else{
    		mToast.show(getString(R.string.hm_login_userid_isnodata));
    		AppUtil.goToLogin(mContext);
    	}
    }
    
    /**
     * @Fun: getHXContactsAdd
     * @Description: 服务端添加环信联系人
     */
	private void getHXContactsAdd(String users){
	    // 1、声明action
		final String actionName = HmAction.HM_ACTION_HXContactAdd.getValue();
	    // 2、请求参数
	    Long currentUid = (Long) AnalyticsHelper.get(mContext, "user_use_uid", ZeroOneLongState.Default.getValue());
	    if(currentUid != null && currentUid != ZeroOneLongState.Default.getValue()){
	    	// An empty target uid sends nothing and shows no message.
	    	if(StringUtils.isNotEmpty(users)){
				ImContactService contactManager = new ImContactService(mContext);
				contactManager.addContact(actionName, users);
	    	}
	    }else{
	    	mToast.show(getString(R.string.hm_login_userid_isnodata));
	    }
	}

    
	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		// Called for every message, including the detail reply, which uses the loading view rather
		// than this dialog.
		dismissProgressDialog();
		switch(msg.what) {
		/*--- 1详情 ---*/
		case MSG_ID_Show_Success:// 获取--详情
			// obj is response.getData() and may be null; setShopSinfo shows the no-data view in
			// that case.
			UserVO datas = (UserVO) msg.obj;
			setShopSinfo(datas);
			break;
		case MSG_ID_Show_Fail:// 获取
			setShopSinfo(null);
			break;
		/*--- 2关注 ---*/
		case MSG_ID_Show_Success_SaveCare:// 获取--关注
			setSaveCare();
			break;
		case MSG_ID_Show_Fail_SaveCare:// 获取
			// The failure text comes from the bundle filled in handleCBroadcast and may be null
			// when no response was parsed.
			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			break;
		default:
			break;
		}
	}

	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);

		// The raw JSON reply travels in the MSG extra; each branch below parses it with its own
		// API class.
		String json = intent.getStringExtra(ParamKey2.MSG.getKey());
		
		String action = intent.getAction();
		// 1、声明消息Msg字段
		Message msg = mBaseHandler.obtainMessage();
		// 2、声明绑定数据Data
		Bundle bundle = new Bundle();
		// 3、检验广播类型
		if (HmAction.HM_ACTION_ShopInfo.getValue().equals(action)) {
		    // 验证
		    MyServiceApi serviceApi = new MyServiceApi(context);
		    ResponseVO<UserVO> response = serviceApi.fetchShopUserInfo(json);
		    
		    // Success needs both a parsed response and a status equal to the Success code.
		    // Anything else, including a null parse, becomes the failure code with the server
		    // message or null.
		    if(response!=null && response.getStatus() == ResultCode.Success.getCode()) {
		    	// 成功
		    	msg.what = MSG_ID_Show_Success;
		    	msg.obj = response.getData();
		    } else {
		    	// 失败
		    	msg.what = MSG_ID_Show_Fail;
				bundle.putString(ParamKey2.MSG.getKey(), response != null ? response.getMsg() : null);
		    }
		    
		} else if(HmAction.HM_ACTION_HXContactAdd.getValue().equals(action)){
			// 验证
			ImApi serviceApi = new ImApi(context);
			ResponseVO<HXContactsVO> response = serviceApi.addHxFriend(json);
			if(response != null && response.getStatus() == ResultCode.Success.getCode()) {
				msg.what = MSG_ID_Show_Success_ContactAdd;
			}else{
				// 失败
				msg.what = MSG_ID_Show_Fail_ContactAdd;
				bundle.putString(ParamKey2.MSG.getKey(), response != null ? response.getMsg() : null);
		    }
		}else if (HmAction.HM_ACTION_MyCare_SaveCare.getValue().equals(action)) {
			// 验证
			UserInfoApi userInfoApi = new UserInfoApi(context);
			ResponseVO<MyCareUserVO> response = userInfoApi.parseCareList(json);
			if(response != null && response.getStatus() == ResultCode.Success.getCode()) {
				msg.what = MSG_ID_Show_Success_SaveCare;
			}else{
				// 失败
				msg.what = MSG_ID_Show_Fail_SaveCare;
				bundle.putString(ParamKey2.MSG.getKey(), response != null ? response.getMsg() : null);
			}
		}
		// 4、结果返回
		msg.setData(bundle);
		// Posts the result through mBaseHandler; the switch in handleBaseMessage reads what, obj
		// and the MSG string in the data bundle.
		mBaseHandler.sendMessage(msg);
	}
	
	/**
	 * @Title: setSaveCare
	 * @Description: 设置为已关注
	 */
	private void setSaveCare(){
		// Guards against the view not having been found.
		if(tv_care == null){
			return;
		}
		tv_care.setText(getString(R.string.hm_myself_care_have));
		tv_care.setBackgroundResource(R.drawable.hm_edittext_round_carebtn_bluebg);
		// Disabling the button blocks a second follow request; the look matches the
		// already-followed state set in setShopSinfo.
		tv_care.setEnabled(false);
	}
	
    /**
	 * @Title: setShopSinfo
	 * @Description: 页面设置 
	 * @param datas
	 */
	private void setShopSinfo(UserVO datas) {
		haoduo_loading_view.setVisibility(View.GONE);
		// The network check comes first. With no network the no-net view is shown, and tapping it
		// retries if the network is back or opens the network settings. With network but no user,
		// the no-data view is shown and retries on tap.
		if(AppUtil.isNetworkConnected(mContext)){
			haoduo_no_net_view.setVisibility(View.GONE);
			if(datas==null||datas.getUser()==null){
				haoduo_no_data_view.setVisibility(View.VISIBLE);
				haoduo_no_data_view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getShopSinfo();
					}
				});
			}else{
				haoduo_no_data_view.setVisibility(View.GONE);
				// The loaded user is kept here for chat and is also put on the session as
				// currentUser.
				this.userBean = datas.getUser();
				AppSession.getInstance().currentUser = datas.getUser();

				// The full header and the pager are built only now, so the fragments are created
				// only after the shop data exists.
				initHeaderTitle();
				initViewPager();
				
				imsg_layout.setVisibility(View.VISIBLE);
				
				// 昵称
				if(StringUtils.isNotEmpty(this.userBean.getNickname())) {
					nickname.setText(this.userBean.getNickname());
				} else {
					mTitleTextView.setText("");
					
					nickname.setText("");
				}
				// 关注
				if(this.userBean.isCared()) {
					tv_care.setText(getString(R.string.hm_myself_care_have));
					tv_care.setBackgroundResource(R.drawable.hm_edittext_round_carebtn_bluebg);
					tv_care.setEnabled(false);
				} 
				// The listener is attached even for an already-followed shop, but the button is
				// disabled then, so no tap gets through.
				tv_care.setOnClickListener(this);
				// 头像
				if(StringUtils.isNotEmpty(this.userBean.getIcon())) {
					ImageLoader.getInstance().displayImage(this.userBean.getIcon(), icon, AppUtil.getImageOptions(mContext));
				}
				// 性别
				if(StringUtils.isNotEmpty(this.userBean.getSex())) {
					// A sex code equal to the Girl code picks the female icon and background; any
					// other non-empty code picks the male ones; an empty code hides the icon.
					if(GenderFilter.Girl.getCode().equals(this.userBean.getSex())) {
						sex.setImageResource(R.drawable.hm_home_item_woman);
						top_layout.setBackgroundResource(R.drawable.hm_pic_normal);
					} else {
						sex.setImageResource(R.drawable.hm_home_item_man);
						top_layout.setBackgroundResource(R.drawable.hm_pic_normal_man);
					}
				} else {
					sex.setVisibility(View.GONE);
				}
				// 省
				String provSys = this.userBean.getProv().getCode();// 省
				if(StringUtils.isNotEmpty(provSys)) {
					provSys = SysCodeHelper.getRegionLabel(mContext, provSys);
					
					if(StringUtils.isNotEmpty(provSys)){
						prov.setText(provSys);
					}else{
						prov.setText("");
					}
				}else{
					prov.setText("");
				}
				// 市
				String citySys = String.valueOf(this.userBean.getCity().getCode());// 市
				if(StringUtils.isNotEmpty(citySys)) {
					citySys = SysCodeHelper.getSubRegionLabel(mContext, citySys);
					
					if(StringUtils.isNotEmpty(citySys)){
						city.setText(citySys);
					}else{
						city.setText("");
					}
				}else{
					city.setText("");
				}
				
				// 4统计
				if (this.userBean.getReport() != null) {
					// 标准
					tab_server_th.setText(String.valueOf(this.userBean.getReport().getServeNum()));
					tab_photo_th.setText(String.valueOf(this.userBean.getReport().getPicNum()));
					tab_sinfo_th.setText(String.valueOf(this.userBean.getReport().getPrecentNum()) + MeasureUnit.Percent.getUnit());
					// 平级统计
					tab_server_th2.setText(String.valueOf(this.userBean.getReport().getServeNum()));
					tab_photo_th2.setText(String.valueOf(this.userBean.getReport().getPicNum()));
					tab_sinfo_th2.setText(String.valueOf(this.userBean.getReport().getPrecentNum()) + MeasureUnit.Percent.getUnit());
				}
				// 5星级
				if (this.userBean.getReport() != null) {
					// The average score is shown twice: as text with the score unit and as the
					// rating bar value.
					tv_mark_flow.setText(this.userBean.getReport().getAvgScore() + MeasureUnit.Score_fen.getUnit());
					mark_ratingbar_flow.setRating(this.userBean.getReport().getAvgScore());
				}
			}
			
		}else{
			haoduo_no_net_view.setVisibility(View.VISIBLE);
			haoduo_no_net_view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (AppUtil.isNetworkConnected(mContext)) {
						getShopSinfo();
					} else {
						//跳转设置界面
						CStartActivity_Network_Setting(mContext);
					}
				}
			});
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
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean has = false;
		// The back key finishes the activity and returns false; every other key goes to the
		// default handling.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finish();
		} else {
			has = super.onKeyDown(keyCode, event);
		}
		return has;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onStop() {
		// Clears the image caches on every stop as well as on create.
		super.onStop();
		// 清理会话内存缓存
		ImageLoader.getInstance().clearMemoryCache();
		// 清理会话内存缓存
		BitmapUtilsHolder.getBitmapUtils(mContext).clearMemoryCache();
	}
	
    /**
     * @Title: hideHeaderTitle
     * @Description: 隐藏 总标题bar
     */
    public void hideHeaderTitle() {
    	// Acts only while the tab-only header is hidden, so repeated calls do nothing. It gives
    	// the title a white background, moves the pager to the hm_top_slide_hide top margin and
    	// swaps in the tab-only header.
    	if (headerLayout_onlytab.getVisibility() == View.GONE) {
    		titleLayout.setBackgroundColor(getResources().getColor(R.color.hm_white_best));
    		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        	params.setMargins(0, (int)getResources().getDimension(R.dimen.hm_top_slide_hide), 0, (int)getResources().getDimension(R.dimen.hm_bottom));
        	mPager.setLayoutParams(params);
        	
    		headerLayout_onlytab.setVisibility(View.VISIBLE);
    		headerLayout_ALLtitle.setVisibility(View.GONE);
    	}
    }
    /**
     * @Title: showHeaderTitle
     * @Description: 显示 总标题bar
     */
    public void showHeaderTitle() {
		if (headerLayout_onlytab.getVisibility() == View.VISIBLE) {
			// The mirror of hideHeaderTitle: a transparent title (color 0), the hm_top_slide_show
			// margin and the full header, applied only while the tab-only header is visible.
			titleLayout.setBackgroundColor(0);
    		
    		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        	params.setMargins(0, (int)getResources().getDimension(R.dimen.hm_top_slide_show), 0, (int)getResources().getDimension(R.dimen.hm_bottom));
        	mPager.setLayoutParams(params);
			
			headerLayout_onlytab.setVisibility(View.GONE);
			headerLayout_ALLtitle.setVisibility(View.VISIBLE);
		}
    	
    }
    /**
     * @Title: initHeaderTitle
     * @Description: 标题全显示
     */
	public void initHeaderTitle() {
		// Puts the headers in the same state showHeaderTitle produces, but leaves the title
		// background and pager margins as they are.
		headerLayout_onlytab.setVisibility(View.GONE);
		headerLayout_ALLtitle.setVisibility(View.VISIBLE);
    }


	@Override
    public void onClick(View v) {
		// isFastClick filters out quick repeated taps, so a double tap cannot send two chat or
		// follow actions.
		if (!AppUtil.isFastClick()){
		    switch(v.getId()){
			case R.id.imsg_layout:// 聊天
				NeedImsg();
				break;
			case R.id.tv_care:// 关注
				// Following uses other_uid from the intent, not userBean, so it can be sent even
				// before details load.
				getSaveCare(other_uid);
				break;
		    }
		}
	}
    
}
