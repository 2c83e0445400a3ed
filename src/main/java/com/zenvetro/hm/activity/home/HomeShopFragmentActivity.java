/*
 * Shows one shop's profile screen. It reads the shop uid from the launching intent, asks the
 * server for the profile, and fills the header and the tab counters once the reply arrives. Each
 * server reply comes back as a broadcast: handleCBroadcast parses it into a Message for
 * mBaseHandler, and handleBaseMessage then applies it to the views. Three fragments sit in a pager
 * whose two tab strips (the full header and a compact tab-only header) are driven by one
 * page-change listener. Tapping the chat area opens a chat with the shop's IM user and adds that
 * user as a contact if missing.
 */
package com.zenvetro.hm.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMContactManager;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;
import com.easemob.exceptions.EaseMobException;
import com.easemob.hx.activity.ChatActivity;
import com.zenvetro.R;
import com.zenvetro.common.activity.CBaseFragmentActivity;
import com.zenvetro.common.app.CApplication;
import com.zenvetro.hm.model.IM.HXContactsVO;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.activity.StartActivity;
import com.zenvetro.hm.model.bean.CBaseUserBean;
import com.zenvetro.hm.widgets.YyViewPager;
import com.zenvetro.hm.widgets.effect.ZoomOutPageTransformer;
import com.zenvetro.V100.ServerListRequest;
import com.zenvetro.V100.UserRole;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.TransparencyLevel;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.V100.NetworkConfig;
import com.zenvetro.V100.ContactType;
import com.zenvetro.V100.GenderFilter;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.TabFragmentAdapter;
import com.zenvetro.V100.TabPageChangeListener;
import com.zenvetro.V100.PageClickListener;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.ResponseParser;
import com.zenvetro.V100.SysCodeHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomeShopFragmentActivity extends CBaseFragmentActivity implements View.OnClickListener {
	
	/**
	 * Message.what codes posted by handleCBroadcast, as a success/fail pair for the profile load
	 * and another for the contact add; handleBaseMessage has cases only for the two success codes.
	 */
	private final char MSG_ID_Show_Success ='É';
	private final char MSG_ID_Show_Fail ='È';
	private final char MSG_ID_Show_Success_ContactAdd ='Ɠ';
	private final char MSG_ID_Show_Fail_ContactAdd ='Ɣ';
	
	public YyViewPager mPager;
	private TextView tab_server_th,tab_photo_th,tab_sinfo_th,
		tab_server_tv,tab_photo_tv, tab_sinfo_tv;
	private RelativeLayout tab_server_layout_f,tab_photo_layout_f,tab_sinfo_layout_f;
	
	private ImageView tab_server_iv,tab_photo_iv,tab_sinfo_iv;
	
	private View imsg_layout;
	
	public TextView nickname,prov,city;
	
	public ImageView icon,sex,vip,cert;
	
	private LinearLayout top_layout;
	
	/**
	 * Profile from the last successful load, null until it arrives; NeedImsg and setHXContactsAdd
	 * do nothing with a null value, so a chat tap before loading has no effect.
	 */
	private CBaseUserBean userBO;
	
	/**
	 * Starts at the default sentinel and is replaced from the intent extra in initView;
	 * getHomeShopSinfo refuses to request while it still equals that sentinel.
	 */
	private Long serve_uid = ZeroOneLongState.Default.getValue();
	
	public View headerLayout_onlytab,headerLayout_ALLtitle,titleLayout;

	private FragmentManager mFragMgr;
	
	private ArrayList<Fragment> fragmentsList;
		
	private TextView tab_server_th2,tab_photo_th2,tab_sinfo_th2,
	tab_server_tv2,tab_photo_tv2, tab_sinfo_tv2;
	private RelativeLayout tab_server_layout_f2,tab_photo_layout_f2,tab_sinfo_layout_f2;
	
	private ImageView tab_server_iv2,tab_photo_iv2,tab_sinfo_iv2;
	
	/**
	 * Index 0, 1 and 2 match the pager positions of the server, photo and sinfo fragments added in
	 * InitViewPager.
	 */
	private  ImageView[] cursors = new ImageView[3];//作为标签导航图片空间容器
	private  TextView[] cursorTH = new TextView[3];//作为标签导航图片头部字体数字个数
	private  TextView[] cursorTV = new TextView[3];//导航文字
	
	/**
	 * Same three slots for the compact tab strip, so the page-change listener can highlight both
	 * strips together.
	 */
	private  ImageView[] cursors2 = new ImageView[3];//作为标签导航图片空间容器
	private  TextView[] cursorTH2 = new TextView[3];//作为标签导航图片头部字体数字个数
	private  TextView[] cursorTV2 = new TextView[3];//导航文字
	
	
	/**
	 * Binds both tab strips and makes each tab jump to its page. The index-0 icon starts visible
	 * and its texts start in the main color, matching setCurrentItem(0). It must run after mPager
	 * is assigned, since every PageClickListener captures mPager at construction.
	 */
	private void InitTextView() {
		tab_server_layout_f = (RelativeLayout)findViewById(R.id.tab_server_layout_f);
		tab_photo_layout_f = (RelativeLayout)findViewById(R.id.tab_photo_layout_f);
		tab_sinfo_layout_f = (RelativeLayout)findViewById(R.id.tab_sinfo_layout_f);
		tab_server_layout_f.setOnClickListener(new PageClickListener(mPager, 0));
		tab_photo_layout_f.setOnClickListener(new PageClickListener(mPager, 1));
		tab_sinfo_layout_f.setOnClickListener(new PageClickListener(mPager, 2));
		
		tab_server_iv = (ImageView) findViewById(R.id.tab_server_iv);
		tab_photo_iv = (ImageView) findViewById(R.id.tab_photo_iv);
		tab_sinfo_iv = (ImageView) findViewById(R.id.tab_sinfo_iv);
		cursors[0] = tab_server_iv;
		cursors[1] = tab_photo_iv;
		cursors[2] = tab_sinfo_iv;
		tab_server_iv.setVisibility(View.VISIBLE);
		tab_photo_iv.setVisibility(View.INVISIBLE);
		tab_sinfo_iv.setVisibility(View.INVISIBLE);
		
		tab_server_th = (TextView) findViewById(R.id.tab_server_th);
		tab_photo_th = (TextView) findViewById(R.id.tab_photo_th);
		tab_sinfo_th = (TextView) findViewById(R.id.tab_sinfo_th);
		cursorTH[0] = tab_server_th;
		cursorTH[1] = tab_photo_th;
		cursorTH[2] = tab_sinfo_th;		
		tab_server_th.setTextColor(mContext.getResources().getColor(R.color.hm_main_color));
		
		tab_server_tv = (TextView) findViewById(R.id.tab_server_tv);
		tab_photo_tv = (TextView) findViewById(R.id.tab_photo_tv);
		tab_sinfo_tv = (TextView) findViewById(R.id.tab_sinfo_tv);
		cursorTV[0] = tab_server_tv;
		cursorTV[1] = tab_photo_tv;
		cursorTV[2] = tab_sinfo_tv;
		tab_server_tv.setTextColor(mContext.getResources().getColor(R.color.hm_main_color));
		
		
		tab_server_layout_f2 = (RelativeLayout)findViewById(R.id.tab_server_layout_f2);
		tab_photo_layout_f2 = (RelativeLayout)findViewById(R.id.tab_photo_layout_f2);
		tab_sinfo_layout_f2 = (RelativeLayout)findViewById(R.id.tab_sinfo_layout_f2);
		tab_server_layout_f2.setOnClickListener(new PageClickListener(mPager, 0));
		tab_photo_layout_f2.setOnClickListener(new PageClickListener(mPager, 1));
		tab_sinfo_layout_f2.setOnClickListener(new PageClickListener(mPager, 2));
		
		tab_server_iv2 = (ImageView) findViewById(R.id.tab_server_iv2);
		tab_photo_iv2 = (ImageView) findViewById(R.id.tab_photo_iv2);
		tab_sinfo_iv2 = (ImageView) findViewById(R.id.tab_sinfo_iv2);
		cursors2[0] = tab_server_iv2;
		cursors2[1] = tab_photo_iv2;
		cursors2[2] = tab_sinfo_iv2;
		tab_server_iv2.setVisibility(View.VISIBLE);
		tab_photo_iv2.setVisibility(View.INVISIBLE);
		tab_sinfo_iv2.setVisibility(View.INVISIBLE);
		
		tab_server_th2 = (TextView) findViewById(R.id.tab_server_th2);
		tab_photo_th2 = (TextView) findViewById(R.id.tab_photo_th2);
		tab_sinfo_th2 = (TextView) findViewById(R.id.tab_sinfo_th2);
		cursorTH2[0] = tab_server_th2;
		cursorTH2[1] = tab_photo_th2;
		cursorTH2[2] = tab_sinfo_th2;		
		tab_server_th2.setTextColor(mContext.getResources().getColor(R.color.hm_main_color));
		
		tab_server_tv2 = (TextView) findViewById(R.id.tab_server_tv2);
		tab_photo_tv2 = (TextView) findViewById(R.id.tab_photo_tv2);
		tab_sinfo_tv2 = (TextView) findViewById(R.id.tab_sinfo_tv2);
		cursorTV2[0] = tab_server_tv2;
		cursorTV2[1] = tab_photo_tv2;
		cursorTV2[2] = tab_sinfo_tv2;
		tab_server_tv2.setTextColor(mContext.getResources().getColor(R.color.hm_main_color));
		
	}
	
	/**
	 * Fragment order fixes the tab indices used by the cursor arrays and the click listeners. The
	 * listener receives the cursor arrays, so InitTextView must fill them first.
	 */
	private void InitViewPager() {
		fragmentsList = new ArrayList<Fragment>();
		fragmentsList.add(new ServerFragment());
		fragmentsList.add(new PhotoFragment());
		fragmentsList.add(new SinfoFragment());
		//给ViewPager添加适配器
		TabFragmentAdapter adapter = new TabFragmentAdapter(mFragMgr, fragmentsList);
		mPager.setAdapter(adapter);
		TabPageChangeListener listener = new TabPageChangeListener(this,cursors);
		listener.enableSaveIndicator();
		listener.setPrimaryTabs(cursorTH, cursorTV);
		listener.setSecondaryIcons(cursors2);
		listener.setSecondaryTabs(cursorTH2, cursorTV2);
		
		mPager.setOnPageChangeListener(listener);
		mPager.setCurrentItem(0);
		// With three pages, a limit of 3 keeps every fragment alive while the user swipes between
		// tabs.
		mPager.setOffscreenPageLimit(3);
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppSession.getInstance().addActivity(this);
		
		// Taken before initView because InitViewPager hands it to the adapter.
		mFragMgr = getSupportFragmentManager();
		
		setContentView(R.layout.hm_fragmentactivity_homeshop);
		initView();
	}

	@Override
	public void onClick(View view) {
		// Drops rapid repeat taps so the chat screen isn't opened twice.
		if(AppUtil.isFastClick()){return;}
		switch(view.getId()){
			//点击聊天
			case R.id.imsg_layout:
				NeedImsg();
			break;
			default:
			break;
		}
	}
	
	
	/**
	 * If not logged in, it clears the login state, opens the start screen and finishes this one.
	 * If logged in but the profile hasn't loaded, nothing happens. Otherwise it opens the chat
	 * first and then, only if the IM id isn't already in the app's contact list, starts a contact
	 * add.
	 */
	private void NeedImsg(){
		if (AppUtil.isLogin(mContext)){
			if (userBO != null) {
				final String hxUserId = userBO.getHXUserId();
				
				if (StringUtils.isNotEmpty(hxUserId)) {
					//直接进入聊天
					Intent intent = new Intent(mContext, ChatActivity.class);
					intent.putExtra("userId",hxUserId);
					intent.putExtra("nickname",userBO.getNickname());
					CStartActivity(mContext, intent);
					
					//如果已经在通讯录中，就不管了，不在就加入
					if(!CApplication.getInstance().getContactList().containsKey(hxUserId)){
						// On any host other than the test one, the server adds the contact and
						// setHXContactsAdd later records it locally. On the test host the IM SDK
						// is called directly and the local list isn't updated.
						if(!NetworkConfig.Test.getValue().equals(AppSession.getInstance().serverHost)){
							//需要通知服务器添加联系人
							getHXContactsAdd(String.valueOf(userBO.getUid()));
						}else{
							//测试账号直接通过IM添加联系人
							new Thread(new Runnable() {
								public void run() {
									try {
										EMContactManager.getInstance().addContact(hxUserId, "就是想和你聊聊");
									} catch (EaseMobException e) {
										e.printStackTrace();
									}
								}
							}).start();
						}
					}
				} else {
					mToast.show("此用户不支持聊天");
				} 
			}
		}else{
			mToast.show(getString(R.string.hm_login_userid_isnodata));
			AppUtil.clearLoginState(mContext);
			CStartActivity(this, StartActivity.class);
			finish();
		}

	}
	
	
	//通知服务器HomeShop请求加为联系人
	private void getHXContactsAdd(String homeshop_uid){
		// The receiver is registered before the request so the reply broadcast is caught by
		// handleCBroadcast.
		String action = HmAction.VS_ACTION_HXContactsAdd.getAction();
		initBroadcastReceiver(action);
		
		Long defaultUid = ZeroOneLongState.Default.getValue();
		// The stored own uid defaults to the sentinel; the request is sent only when a different
		// uid is stored, while an empty shop uid skips silently without a toast.
		Long user_use_uid = (Long)AnalyticsHelper.get(mContext, "user_use_uid", defaultUid);
		if(user_use_uid != null && user_use_uid.longValue() != ZeroOneLongState.Default.getValue()){
			if(StringUtils.isNotEmpty(homeshop_uid)){
				new ServerListRequest(mContext).addContact(mContext, action, homeshop_uid);
			}
		}
		else{
			mToast.show(getString(R.string.hm_login_userid_isnodata));
		}
	}
	
	
	/**
	 * Registers the receiver before validating, so with a sentinel uid it shows a toast and
	 * returns with the receiver already registered.
	 */
	private void getHomeShopSinfo(){
		String action = HmAction.VS_ACTION_HomeShop_Info.getAction();
		initBroadcastReceiver(action);
		
		if(serve_uid == null || serve_uid.equals(ZeroOneLongState.Default.getValue())){
			mToast.show(getString(R.string.hm_login_ta_userid_isnodata));
			return;
		}
		
		new ServerListRequest(mContext).requestHomeShopInfo(mContext, action, serve_uid);
	}
	
	/**
	 * Order matters: the views and mPager are bound before InitTextView, the pager is built before
	 * serve_uid is read, and the profile request comes last.
	 */
	private void initView(){
		initTitleNavBar();
		initErrorTipBar();
		
		mTitleTextView.setText("");
		showLeftNavBtn(R.drawable.hmd_title_back_selecter);
		setTitleTransparent(TransparencyLevel.Transparent.getValue());
		
		top_layout = (LinearLayout)findViewById(R.id.top_layout);
		nickname = (TextView)findViewById(R.id.nickname);
		icon = (ImageView)findViewById(R.id.icon);
		sex = (ImageView)findViewById(R.id.sex);
		vip = (ImageView)findViewById(R.id.vip);
		cert = (ImageView)findViewById(R.id.cert);
		prov = (TextView)findViewById(R.id.prov);
		city = (TextView)findViewById(R.id.city);
		imsg_layout = findViewById(R.id.imsg_layout);
		imsg_layout.setOnClickListener(this);
		
		titleLayout = findViewById(R.id.title);
		headerLayout_onlytab =findViewById(R.id.top_layout_onlytab2);
		headerLayout_ALLtitle = findViewById(R.id.top_layout_all);
		
		mPager = (YyViewPager)findViewById(R.id.yy_viewpager);
		mPager.setScanScroll(true);//设置可以左右滑动
		
		mPager.setPageTransformer(true, new ZoomOutPageTransformer());
		
		InitTextView();
		InitViewPager();
		
		// Missing extra yields the sentinel, which getHomeShopSinfo then rejects.
		serve_uid = getIntent().getLongExtra(ParamKey2.ServerUid.getKey(), ZeroOneLongState.Default.getValue());
		// Published to AppSession so other code can read the shop uid being viewed.
		AppSession.getInstance().shopUid = serve_uid;
		
		// Starts with the full header visible and the compact tab strip hidden.
		initHeaderTitle();
		
		getHomeShopSinfo();
	}
	
	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		
		// Runs for every message, fail codes included, so a failed request still clears any
		// progress dialog.
		dismissProgressDialog();
		switch(msg.what){
			case MSG_ID_Show_Success_ContactAdd:{
				//服务器加上联系人返回后，
				setHXContactsAdd();
			}
			break;
			case MSG_ID_Show_Success:{
				// obj carries the parsed CBaseUserBean set in handleCBroadcast, which may be null
				// if the response had no data.
				setHomeShopSinfo((CBaseUserBean)msg.obj);
			}
			break;
			default:
			break;
		}

	}
	
	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);
		
		// The raw response text travels in the "msg" extra and is parsed according to the action.
		// For an action matching neither branch a message is still sent, with the default what of
		// 0 and an empty bundle.
		String msg = intent.getStringExtra("msg");
		
		String action = intent.getAction();
		
		Message message = mBaseHandler.obtainMessage();
		Bundle bundle = new Bundle();
		if(HmAction.VS_ACTION_HomeShop_Info.getAction().equals(action)){
			ResponseVO<CBaseUserBean> bo = (new ResponseParser()).parseHomeShopInfo(context,msg);
			// Success requires a parsed response whose status equals ResultCode.Success; otherwise
			// the fail code is used, with the server's message in the bundle only if parsing
			// produced an object.
			if(bo!=null && bo.getStatus() == ResultCode.Success.getValue()){
				message.what = MSG_ID_Show_Success;
				message.obj = bo.getData();
			}
			else{
				message.what = MSG_ID_Show_Fail;
				if(bo!=null){
					bundle.putString("msg",bo.getMsg());
				}
			}
		}
		else if(HmAction.VS_ACTION_HXContactsAdd.getAction().equals(action)){
			ResponseVO<HXContactsVO> bo = (new ResponseParser()).parseContactsAdd(context,msg);
			if(bo!=null && bo.getStatus() == ResultCode.Success.getValue()){
				message.what = MSG_ID_Show_Success_ContactAdd;
			}
			else{
				message.what = MSG_ID_Show_Fail_ContactAdd;
				if(bo!=null){
					bundle.putString("msg",bo.getMsg());
				}
			}
		}
		
		
		message.setData(bundle);
		mBaseHandler.sendMessage(message);
	}
	
	
	
	
	
	
	/**
	 * Builds a local User from the loaded profile and merges it into the app contact list, then
	 * saves the whole list through UserDao. Because existing contacts are put in after the new
	 * entry, an existing entry with the same IM id replaces it: if key "abc" already exists, the
	 * stored entry wins.
	 */
	private void setHXContactsAdd(){
		if(userBO!=null){
			Map localUsers = new HashMap();
			User user = new User();
			user.setUsername(userBO.getHXUserId());
			user.setNick(userBO.getNickname());
			user.setAvatar(userBO.getIcon());
			user.setHeader("");
			user.setType(UserRole.Normal.getValue());
			localUsers.put(userBO.getHXUserId(), user);
			localUsers.putAll(CApplication.getInstance().getContactList());
			CApplication.getInstance().setContactList(localUsers);
			UserDao dao = new UserDao(this);
			dao.saveContactList(new ArrayList<User>(localUsers.values()));
		}
	}
	
	
	
	/**
	 * Stores the profile even when null, and sends the finish broadcast before the null check, so
	 * receivers are notified either way.
	 */
	private void setHomeShopSinfo(CBaseUserBean userBO){
		this.userBO = userBO;
		
		String action = HmAction.VS_ACTION_HomeShop_Info_Finish.getAction();
		AppUtil.sendBroadcast(mContext,action,"");
		
		if(userBO!=null){
			if(StringUtils.isNotEmpty(userBO.getNickname())){
				mTitleTextView.setText(userBO.getNickname());
				nickname.setText(userBO.getNickname());
			}
			else{
				mTitleTextView.setText("");
				nickname.setText("");
			}
			if(StringUtils.isNotEmpty(userBO.getIcon())){
				ImageLoader.getInstance().displayImage(userBO.getIcon(), icon, AppUtil.getImageOptions(mContext));
			}
			
			if(StringUtils.isNotEmpty(userBO.getSex())){
				// Only the Girl value picks the woman icon and background; any other non-empty
				// value gets the man versions.
				if(GenderFilter.Girl.getValue().equals(userBO.getSex())){
					sex.setImageResource(R.drawable.hm_home_item_woman);
					top_layout.setBackgroundResource(R.drawable.hm_pic_normal);
				}
				else{
					sex.setImageResource(R.drawable.hm_home_item_man);
					top_layout.setBackgroundResource(R.drawable.hm_pic_normal_man);
				}
			}
			else{
				// An empty sex hides the icon; the vip and cert icons below are hidden regardless
				// of the profile.
				sex.setVisibility(View.GONE);
			}
			
			vip.setVisibility(View.GONE);
			cert.setVisibility(View.GONE);
			
			String prov = userBO.getProv();
			if(StringUtils.isNotEmpty(prov)){
				String provoinceName = SysCodeHelper.getRegionLabel(mContext, prov);
				// If the region code has no label, the previous text is left unchanged rather than
				// cleared.
				if(provoinceName!=null){
					this.prov.setText(provoinceName);
				}
			}
			else{
				this.prov.setText("");
			}
			
			String city = userBO.getCity();
			if(StringUtils.isNotEmpty(city)){
				String city_value = SysCodeHelper.getSubRegionLabel(mContext, city);
				this.city.setText(city_value);
			}
			else{
				this.city.setText("");
			}
			
			// Counts go to both strips; the sinfo count is shown as a percentage, so a present
			// number of 85 reads "85%".
			tab_server_th.setText(String.valueOf(userBO.getServeNum()));
			tab_photo_th.setText(String.valueOf(userBO.getPicNum()));
			tab_sinfo_th.setText(String.valueOf(String.valueOf(userBO.getPresentNum()))+"%");
			
			tab_server_th2.setText(String.valueOf(userBO.getServeNum()));
			tab_photo_th2.setText(String.valueOf(userBO.getPicNum()));
			tab_sinfo_th2.setText(String.valueOf(String.valueOf(userBO.getPresentNum()))+"%");
			
		}
	
	}
	
	/**
	 * Switches to the compact tab-only header. The visibility guard makes repeated calls no-ops.
	 * The pager's top margin shrinks to hm_top_slide_hide and the title bar turns white.
	 */
	public void hideHeaderTitle(){
		if(headerLayout_onlytab.getVisibility()==View.GONE){
			titleLayout.setBackgroundColor(getResources().getColor(R.color.c_white));
			android.widget.RelativeLayout.LayoutParams layoutParam = 	
					new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);      
		        layoutParam.setMargins(0, (int)getResources().getDimension(R.dimen.hm_top_slide_hide), 0, (int)getResources().getDimension(R.dimen.hm_bottom));     
			mPager.setLayoutParams(layoutParam);
			headerLayout_onlytab.setVisibility(View.VISIBLE);
			headerLayout_ALLtitle.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Reverse of hideHeaderTitle: restores the transparent title bar, the hm_top_slide_show margin
	 * and the full header, acting only while the compact strip is showing.
	 */
	public void showHeaderTitle(){
		if(headerLayout_onlytab.getVisibility()==View.VISIBLE){
			titleLayout.setBackgroundColor(Color.TRANSPARENT);
			android.widget.RelativeLayout.LayoutParams layoutParam = 	
					new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);      
		        layoutParam.setMargins(0, (int)getResources().getDimension(R.dimen.hm_top_slide_show), 0, (int)getResources().getDimension(R.dimen.hm_bottom));     
			mPager.setLayoutParams(layoutParam);
			headerLayout_onlytab.setVisibility(View.GONE);
			headerLayout_ALLtitle.setVisibility(View.VISIBLE);
		}
	}
	
	public void initHeaderTitle(){
		headerLayout_onlytab.setVisibility(View.GONE);
		headerLayout_ALLtitle.setVisibility(View.VISIBLE);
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
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity directly and skips the superclass key handling.
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
