/*
 * Runs the registration step where a new user picks an avatar, nickname, sex and age, then submits
 * them to start registration. Clicks and the sex and age dialogs send messages to mBaseHandler,
 * and handleBaseMessage updates the views and stores the choices through AnalyticsHelper under
 * user_register_* keys. A crop-finish broadcast starts uploadPicture, and the upload reply comes
 * back as a message that showUploadedIcon parses. On submit, validateAndSubmit checks the fields
 * and submitRegisterRequest sends the request. handleCBroadcast turns the register reply into a
 * success or failure message, and success opens RegisterActivity. The public static accessors at
 * the end give outside listener and callback classes access to this activity's private state.
 */
package com.zenvetro.hm.activity.register;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.RegisterUserInfoCancelListener;
import com.zenvetro.V100.RegisterUserInfoStartListener;
import com.zenvetro.V100.PhotoUploadCallback;
import com.zenvetro.V100.RegisterUserInfoDialogCancelListener;
import com.zenvetro.V100.RegisterUserInfoSexClickListener;
import com.zenvetro.V100.SexClickListener;
import com.zenvetro.V100.DialogDismissClickListener;
import com.zenvetro.V100.DialogCancelListener;
import com.zenvetro.V100.AgeItemClickListener;
import com.zenvetro.V100.DialogCancelClickListener;
import com.zenvetro.V100.FocusBackgroundListener;
import com.zenvetro.V100.InputClearWatcher;
import com.zenvetro.V100.AgeAdapter;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.RemoteRequest;
import com.zenvetro.V100.ApiMethod;
import com.zenvetro.V100.SysCodeRequest;
import com.zenvetro.V100.RegisterApi;
import com.zenvetro.V100.AccountRequest;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.RequestCode;
import com.zenvetro.V100.AgeBound;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.V100.NetworkConfig;
import com.zenvetro.V100.PhotoAction;
import com.zenvetro.V100.GenderFilter;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AvatarPicker;
import com.zenvetro.V100.SysCodeHelper;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.common.widgets.CCustomToast;
import com.zenvetro.hm.activity.CBrowserActivity;
import com.zenvetro.hm.activity.StartActivity;
import com.zenvetro.hm.activity.main.MainFragmentActivity;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CBaseUserBean;
import com.zenvetro.hm.model.bean.CValidCodeBean;
import com.zenvetro.hm.model.bean.UserAgeBean;
import com.zenvetro.hm.model.myself.PhotoBO;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the single click listener for its own views, and onClick dispatches on the view
 * id.
 */
public class RegisterUserInfoActivity extends CBaseActivity implements
        View.OnClickListener {

	// 提示信息
	private TextView msgText;
	private LinearLayout userIconLayout;
	private ImageView userIcon;
	private TextView userIconTd;//上传头像提示
	private EditText nicknameEdit;
	private ImageView nicknameDel;
	private View nicknameLine;
	private TextView sexBoy;
	private TextView sexGirl;
	private View sexLayoutLine;
	private TextView ageText;
	private Button submitBtn;
	private TextView registerServer;
	/**
	 * These message codes are final char constants initialised with constants, so they can be
	 * switch labels against msg.what. Char is unsigned 16-bit, so values such as 900 fit.
	 */
	private final char msgRegisterOk = 200;
	private final char msgRegisterFail = 201;
	private final char msgSexSelected = 701;
	private final char msgAgeSelected = 702;
	private final char msgIconUploaded = 900;
	private String mobilePhone = null;
	private String password = null;
	private boolean registering = false;
	/**
	 * Only the avatar picker click and the girl option set this flag, and nothing clears it.
	 * confirmExit reads it to decide whether to ask before leaving.
	 */
	private boolean iconOrSexChanged = false;// 表示头像或性别是否有改变
	/**
	 * Registered in onCreate for the crop-finish action and unregistered in onDestroy.
	 */
	private CBroadcastReceiver broadcastReceiver = new CBroadcastReceiver(this);

	/**
	 * 处理左上角按钮
	 */
	@Override
	protected void HandleLeftNavBtn() {
		// The top-left button behaves like the back key.
		confirmExit();
	}

	/**
	 * 处理右上角按钮
	 */
	@Override
	protected void HandleRightNavBtn() {
		// The top-right button runs the same validation and submit as the submit button.
		validateAndSubmit();
	}

	/**
	 * 性别对话框
	 * @param context
	 * @param handler
	 */
    public void showSexDialog(final Activity context, final Handler handler) {
        // Builds a cancelable bottom dialog with two sex buttons labelled from GenderFilter and a
        // cancel button. Each listener receives this activity, the dialog and the handler, so a
        // choice can post back to handleBaseMessage and close the dialog.
        final Dialog dialog = new Dialog(context, R.style.CommonDialogStyle);
        View dialogView = View.inflate(context,
                R.layout.hm_dialog_bottom_userinfo_sex, null);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
        dialog.show();
        dialog.setOnCancelListener(new RegisterUserInfoDialogCancelListener(RegisterUserInfoActivity.this, dialog));
        
        final Button male_button = (Button) dialogView.findViewById(R.id.hm_user_sex_n);
        // The button labels come from GenderFilter rather than the layout, so they match the
        // labels the onClick sex messages carry.
        male_button.setText(GenderFilter.Boy.getLabel());
        final Button female_button = (Button) dialogView.findViewById(R.id.hm_user_sex_v);
        female_button.setText(GenderFilter.Girl.getLabel());
        final Button cannel_button = (Button) dialogView.findViewById(R.id.vs_cannel_btn);
        male_button.setOnClickListener(new RegisterUserInfoSexClickListener(RegisterUserInfoActivity.this, dialog,handler));

        female_button.setOnClickListener(new SexClickListener(RegisterUserInfoActivity.this, dialog, handler));
        cannel_button.setOnClickListener(new DialogDismissClickListener(RegisterUserInfoActivity.this, dialog));
    	
    }
    
    /**
     * 年龄对话框
     * @param context
     * @param handler
     */
	public void showAgeDialog(final Activity context, final Handler handler) {
        // Builds a cancelable bottom dialog holding a list of ages. AgeItemClickListener gets the
        // handler so it can report the picked age to handleBaseMessage as msgAgeSelected.
        final Dialog dialog = new Dialog(context, R.style.CommonDialogStyle);
        View dialogView = View.inflate(context,
                R.layout.hm_dialog_bottom_userinfo_age, null);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
        dialog.show();
        dialog.setOnCancelListener(new DialogCancelListener(RegisterUserInfoActivity.this, dialog));
        
        // 年龄列表
        final ListView lv = (ListView) dialogView.findViewById(R.id.hm_user_age_lv);
        final Button cannel_button = (Button) dialogView.findViewById(R.id.vs_cannel_btn);
        List<UserAgeBean> list = new ArrayList<UserAgeBean>();
        // Both bounds are inclusive. For example, a start of 18 and an end of 20 gives three rows
        // with codes "18", "19" and "20", each labelled with the number followed by the localized
        // hm_user_age_tv suffix.
        for (int i = AgeBound.Start.getValue(); i <= AgeBound.End.getValue(); i++) {
            UserAgeBean mUserBean = new UserAgeBean();
            mUserBean.code = String.valueOf(i);
            mUserBean.label = String.valueOf(i) + context.getString(R.string.hm_user_age_tv);
            list.add(mUserBean);
        }
        AgeAdapter ageAdapter = new AgeAdapter(context, list);
        lv.setAdapter(ageAdapter);
        lv.setOnItemClickListener(new AgeItemClickListener(RegisterUserInfoActivity.this, dialog, handler));
        cannel_button.setOnClickListener(new DialogCancelClickListener(RegisterUserInfoActivity.this, dialog));
	}
	
	@Override
	protected void handleBaseMessage(Message msg) {
		// The progress dialog is dismissed for every message, whatever its code, so any reply ends
		// the spinner even when no case below matches.
		super.handleBaseMessage(msg);
		dismissProgressDialog();
		String iconPic = "";
		switch (msg.what) {
            case msgRegisterOk:
                // For this code the object is the ResponseVO that handleCBroadcast put on the
                // message after a successful register reply.
                ResponseVO<CValidCodeBean> vo = (ResponseVO<CValidCodeBean>) msg.obj;
                // Success also needs a non-null token. The token is saved as verify_token for the
                // next screen, RegisterActivity is started and this screen is finished. Otherwise
                // only a generic failure toast is shown.
                if (vo != null && vo.getData() != null && vo.getData().getToken() != null) {
                    AnalyticsHelper.put(mContext, "verify_token", vo.getData().getToken());
                    Intent intent = new Intent(mContext, RegisterActivity.class);
                    this.CStartActivity(this, intent);
                    finish();
                } else {
                    mToast.show(getString(R.string.hm_fail));
                }
                break;
            case msgRegisterFail:
                // The failure text was put in the bundle by handleCBroadcast, either the server's
                // message or the generic failure string.
                mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
                break;
    		case msgSexSelected:
    			String sex_code = msg.getData().getString(ParamKey2.Sex_Code.getKey());
    			// Any code other than Boy's, null included, takes the girl branch.
    			if(GenderFilter.Boy.getCode().equals(sex_code)){
    				//如果是男生
    				Drawable make_icon = mContext.getResources().getDrawable(R.drawable.hm_regist_boy_select);
    				// setCompoundDrawables uses the drawable's bounds as they are, so the bounds
    				// are set to the intrinsic minimum size first. Without this the icon would not
    				// show.
    				make_icon.setBounds(0, 0, make_icon.getMinimumWidth(), make_icon.getMinimumHeight());
    				sexBoy.setCompoundDrawables(make_icon, null, null, null);
    				
    				Drawable femake_icon = mContext.getResources().getDrawable(R.drawable.hm_regist_girl_normal);
    				femake_icon.setBounds(0, 0, femake_icon.getMinimumWidth(), femake_icon.getMinimumHeight());
    				sexGirl.setCompoundDrawables(femake_icon, null, null, null);
    				
    			}else {
    				//如果是女生
    				Drawable make_icon = mContext.getResources().getDrawable(R.drawable.hm_regist_boy_normal);
    				make_icon.setBounds(0, 0, make_icon.getMinimumWidth(), make_icon.getMinimumHeight());
    				sexBoy.setCompoundDrawables(make_icon, null, null, null);
    				
    				Drawable femake_icon = mContext.getResources().getDrawable(R.drawable.hm_regist_girl_select);
    				femake_icon.setBounds(0, 0, femake_icon.getMinimumWidth(), femake_icon.getMinimumHeight());
    				sexGirl.setCompoundDrawables(femake_icon, null, null, null);
    			}
    			// The code is kept in two places. The view tag is what validateAndSubmit checks
    			// for presence, and the stored value is what it actually submits.
    			AnalyticsHelper.put(mContext, "user_register_sex", sex_code);
    			sexLayoutLine.setTag(sex_code);
    			break;
    		case msgAgeSelected:
    			// The visible label, with its suffix, is the value validateAndSubmit later sends
    			// as the age. The bare code is only stored.
    			ageText.setText(msg.getData().getString(ParamKey2.Age_Label.getKey()));
    			AnalyticsHelper.put(mContext, "user_register_age", msg.getData().getString(ParamKey2.Age_Code.getKey()));
    			break;
            case msgIconUploaded:
                // The bundle holds the raw JSON reply of the upload, from the test-host branch of
                // uploadPicture or presumably from the upload callback.
                iconPic = msg.getData().getString(ParamKey2.MSG.getKey());
                showUploadedIcon(iconPic);
                break;
		}
	}

	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);
		// For a register reply this is the response body; for a crop-finish broadcast it is the
		// cropped file path.
		String returnStr = intent
				.getStringExtra(ParamKey2.MSG.getKey());
		String action = intent.getAction();
		// obtainMessage leaves what at 0 and the bundle starts empty. For the crop-finish action,
		// or any other action, the message sent below still has what 0, so handleBaseMessage only
		// dismisses the progress dialog.
		Message msg = mBaseHandler.obtainMessage();
		Bundle bundle = new Bundle();
		if (HmAction.HM_ACTION_RegisterStart.getValue().equals(action)) {
			ResponseVO<CValidCodeBean> vo = new ResponseVO<CValidCodeBean>();
			vo = new RegisterApi(context).fetchValidCode(returnStr);
			// Success means fetchValidCode parsed a reply whose status equals ResultCode.Success.
			// A null parse or any other status becomes msgRegisterFail carrying the server message
			// or the generic failure text.
			if (vo != null && vo.getStatus() == ResultCode.Success.getCode()) {
				msg.what = msgRegisterOk;
				msg.obj = vo;
			} else {
				msg.what = msgRegisterFail;
				bundle.putString(ParamKey2.MSG.getKey(), vo != null ? vo.getMsg() : getString(R.string.hm_fail));
			}
		} else if (HmAction.HM_ACTION_PicCutFinish_Pic_Info_Logo.getValue().equals(action)) {
			// An empty path skips the upload entirely.
			if (StringUtils.isNotEmpty(returnStr)) {
				uploadPicture(returnStr);
			}
		}
		msg.setData(bundle);
		mBaseHandler.sendMessage(msg);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the Local request code is acted on. -1 and 0 are Activity.RESULT_OK and
		// RESULT_CANCELED. On OK the picked image goes to AvatarPicker with the same Pic_Info_Logo
		// code that the picker dialog was opened with.
		super.onActivityResult(requestCode, resultCode, data);
		if (PhotoAction.Photo.getValue() == requestCode) {
			
		} else if (PhotoAction.Cut.getValue() == requestCode) {
			
		} else if (PhotoAction.Local.getValue() == requestCode) {
			switch (resultCode) {
			case -1:
				(new AvatarPicker(mContext)).handleLocalResultLegacy(this, mToast, RequestCode.Pic_Info_Logo.getCode(), data);
				break;
			case 0:
				System.out.println("！！！您取消拉！！！");
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		
		case R.id.register_server: //跳入注册协议
			intent = new Intent();
			intent.setClass(mContext, CBrowserActivity.class);
			// The browser URL is protocolUrl with the query string built from the common request
			// parameters appended directly after it.
			String register_server_url = AppSession.getInstance().protocolUrl;
			RemoteRequest queryRequest = new RemoteRequest(mContext);
			register_server_url += queryRequest.buildQueryUrl(queryRequest.getCommonParams());
			intent.putExtra(ParamKey2.BrowsweUrl.getKey(), register_server_url);
			// The page title reuses the link text with the 《 and 》 brackets removed.
			String strTitle=getString(R.string.hm_register_server_tv).replace("《", "").replace("》", "");
			intent.putExtra(ParamKey2.BrowsweTitle.getKey(), strTitle);
			this.startActivity(intent);
			break;
			
		case R.id.submit_btn:// 提交注册信息
			validateAndSubmit();
			break;

		case R.id.hm_user_icon_layout:
		case R.id.hm_user_icon:// 弹出选择照片框
			// The flag is set when the picker opens, before any photo is chosen, so cancelling the
			// picker still makes exit ask for confirmation.
			iconOrSexChanged = true;
			AvatarPicker picker = new AvatarPicker(mContext);
			picker.showPickerDialog(RequestCode.Pic_Info_Logo.getCode());
			break;

		case R.id.hm_user_nickname_del:
			nicknameEdit.setText("");
			break;
			
		case R.id.hm_user_age:
			showAgeDialog(mContext,mBaseHandler);
			break;
			
		case R.id.user_sex_boy:
			// Selecting boy goes through the handler like the dialog does, so the same code
			// updates the icons, the stored value and the tag. Unlike the girl option it leaves
			// iconOrSexChanged unchanged.
			Message boymsg = new Message();
			boymsg.what = msgSexSelected;
			Bundle bundle = new Bundle();
			bundle.putString(ParamKey2.Sex_Code.getKey(), GenderFilter.Boy.getCode());
			bundle.putString(ParamKey2.Sex_Label.getKey(), GenderFilter.Boy.getLabel());
			boymsg.setData(bundle);
			mBaseHandler.sendMessage(boymsg);
			break;
		case R.id.user_sex_girl:
			// Choosing girl counts as a change, so leaving afterwards asks for confirmation.
			iconOrSexChanged = true;
			Message girlmsg = new Message();
			girlmsg.what = msgSexSelected;
			Bundle girlBundle = new Bundle();
			girlBundle.putString(ParamKey2.Sex_Code.getKey(), GenderFilter.Girl.getCode());
			girlBundle.putString(ParamKey2.Sex_Label.getKey(), GenderFilter.Girl.getLabel());
			girlmsg.setData(girlBundle);
			mBaseHandler.sendMessage(girlmsg);
			break;
		case R.id.hm_user_sex:
			showSexDialog(mContext,mBaseHandler);
			break;

		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity is added to the app-wide session's activity list before its layout is set.
		AppSession.getInstance().addActivity(this);
		// The receiver is unregistered before being registered so that it is registered exactly
		// once for the crop-finish action.
		setContentView(R.layout.hm_activity_register_userinfo);
		//移除广播
		unregisterCBroadcast2(broadcastReceiver);
		//重新注册
		initBroadcastReceiver2(broadcastReceiver, HmAction.HM_ACTION_PicCutFinish_Pic_Info_Logo.getValue());
		// initViews reads the stored phone and password and wires every listener, so it must run
		// after setContentView.
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the crop-finish receiver registered in onCreate and onSaveInstanceState.
		unregisterCBroadcast2(broadcastReceiver);
	}

	@Override
	public boolean onKeyDown(int arg0, KeyEvent event) {
		// For the back key confirmExit runs and the key is consumed; other keys are passed to the
		// superclass.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// 询问用户是否要退出
			confirmExit();
			return true;
		}
		return super.onKeyDown(arg0, event);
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
	protected void onSaveInstanceState(Bundle outState) {
		// Repeats the unregister-then-register pair from onCreate, so the receiver is still
		// registered once for the crop-finish action after state is saved.
		super.onSaveInstanceState(outState);
		//移除广播
		unregisterCBroadcast2(broadcastReceiver);
		//重新注册
		initBroadcastReceiver2(broadcastReceiver, HmAction.HM_ACTION_PicCutFinish_Pic_Info_Logo.getValue());
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		// 设置顶部导航栏
	    initTitleNavBar();
		// The title bar is set up with a back button and a text button on the right. Those buttons
		// call HandleLeftNavBtn and HandleRightNavBtn.
		mTitleTextView.setText(R.string.hm_register_title_hint3);
		showLeftNavBtn(R.drawable.hm_d_title_back_select);
		showRightTxtBtn(getString(R.string.hms_next_hint));

		// The phone and password were stored by an earlier registration step. A missing value
		// comes back as "". saveUserAndEnter later copies the phone into user_use_mobile_phone.
		mobilePhone = String.valueOf(AnalyticsHelper.get(mContext, "user_register_mobile_phone", ""));
        password = String.valueOf(AnalyticsHelper.get(mContext, "user_register_pwd", ""));
		
		msgText = ((TextView) findViewById(R.id.msg_tv));
		userIconLayout = (LinearLayout) findViewById(R.id.hm_user_icon_layout);
		userIcon = (ImageView) findViewById(R.id.hm_user_icon);
		userIconTd = (TextView) findViewById(R.id.hm_user_icon_td);
		nicknameEdit = (EditText) findViewById(R.id.hm_user_nickname);
		nicknameDel = (ImageView) findViewById(R.id.hm_user_nickname_del);
		nicknameLine = findViewById(R.id.user_nickname_line);
		
		//性别及年龄
		sexBoy = (TextView)findViewById(R.id.user_sex_boy);
		sexGirl = (TextView)findViewById(R.id.user_sex_girl);
		sexLayoutLine = findViewById(R.id.user_sex_layout_line);
		ageText = (TextView)findViewById(R.id.hm_user_age);
		
		submitBtn = (Button) this.findViewById(R.id.submit_btn);
        
		//注册协议
		registerServer = (TextView) this.findViewById(R.id.register_server);
        
		userIconLayout.setOnClickListener(this);
		userIcon.setOnClickListener(this);
        nicknameEdit.addTextChangedListener(new InputClearWatcher(this));
		nicknameEdit.setOnFocusChangeListener(new FocusBackgroundListener(this, null));
		nicknameDel.setOnClickListener(this);
		sexBoy.setOnClickListener(this);
		sexGirl.setOnClickListener(this);
		// The simulated click posts the boy message, so a sex code is stored and tagged before the
		// user touches anything. Without it the sex check in validateAndSubmit would fail by
		// default.
		sexBoy.performClick(); //默认选中男生
		ageText.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
		registerServer.setOnClickListener(this);
		
		// If an avatar URL was stored earlier, it is shown again. The hint is hidden and the
		// background and padding are removed, the same as after a fresh upload.
		String local_icon = (String) AnalyticsHelper.get(mContext, "user_register_icon", "");
		if (StringUtils.isNotEmpty(local_icon)) {
            ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().displayImage(local_icon, userIcon, AppUtil.getDisplayOptions((Context) mContext));
			userIconTd.setVisibility(View.GONE);
			userIcon.setBackgroundColor(0);
			userIcon.setPadding(0, 0, 0, 0);
		}
		
		
	}

	/**
	 * 显示图片,并保存到本地
	 * 
	 * 
	 */
    private void showUploadedIcon(String photoVoInfo) {
        // uploadPhoto parses the JSON reply. The avatar is only updated when it yields a non-empty
        // picUrl. That URL is saved as user_register_icon, which validateAndSubmit needs before it
        // will submit. Any exception is swallowed, and the avatar is left unchanged.
        try {
            ResponseVO<PhotoBO> photoVo = new ResponseVO<PhotoBO>();
            photoVo = new SysCodeRequest(this).uploadPhoto(photoVoInfo);
            if (photoVo != null && photoVo.getData() != null && StringUtils.isNotEmpty(photoVo.getData().getPicUrl())) {
                // The image loader's memory cache is cleared before the new image is displayed.
                ImageLoader.getInstance().clearMemoryCache();
                ImageLoader.getInstance().displayImage(photoVo.getData().getPicUrl(), this.userIcon, AppUtil.getDisplayOptions((Context) mContext));
                AnalyticsHelper.put(mContext, "user_register_icon", photoVo.getData().getPicUrl());
                // 隐藏添加头像提示
                userIconTd.setVisibility(View.GONE);
                userIcon.setBackgroundColor(0);
                userIcon.setPadding(0, 0, 0, 0);
            }
        } catch (Exception e) {
            // do nothing
        }
	}

	/**
	 * 注册
	 */
	private void submitRegisterRequest(String token, String pcc, String nst, String gender, String age) {
		// 进度条
		loadProgressDialog(getString(R.string.hm_request_title));
		// The receiver for the register-start action is registered before the request is sent, so
		// the reply broadcast reaches handleCBroadcast. The progress dialog shown here is
		// dismissed by handleBaseMessage when the result message arrives.
		String action = HmAction.HM_ACTION_RegisterStart.getValue();
		initBroadcastReceiver(action);
		// The phone and password come from the fields loaded in initViews. The token argument is
		// "" when called from validateAndSubmit.
		new AccountRequest(mContext).requestRegisterStart(action, token, mobilePhone, password, pcc, nst, gender, age);
	}
	
	/**
	 * 上传图片
	 * 
	 * 
	 */
    private void uploadPicture(String filePath) {
        // On the test host no network call is made. A canned success reply is posted straight to
        // the handler as msgIconUploaded. On any other host the file is sent as a multipart POST
        // body part named "file", and PhotoUploadCallback handles the reply.
        if (NetworkConfig.Test.getValue().equals(AppSession.getInstance().serverHost)) {
            this.dismissProgressDialog();
            Message msg = mBaseHandler.obtainMessage();
            Bundle bundle = new Bundle();
            msg.what = this.msgIconUploaded;
            // This reply must keep the shape that SysCodeRequest.uploadPhoto parses: a status field
            // plus data.picUrl.
            bundle.putString(ParamKey2.MSG.getKey(), "{\"status\":0,\"data\":{\"picUrl\":\"http://res.picture-host.example/img/temp2/1/1.png\"} }");
            msg.setData(bundle);
            mBaseHandler.sendMessage(msg);
        } else {

            String serviceDomain = ApiMethod.uploadPicture.getUrl();
            RequestParams params = new RequestParams();
            params.addBodyParameter("file", new File(filePath));
            HttpUtils utils=new HttpUtils();
            utils.send(HttpRequest.HttpMethod.POST, serviceDomain, params, new PhotoUploadCallback(this));

        }
	}
	
	/**
	 * 检验注册信息
	 * 
	 * 
	 */
    private void validateAndSubmit() {
        // Taps are ignored while AppUtil reports busy. The checks run in order and the first
        // failure shows its toast and stops: empty nickname, too long, too short, no sex tag, then
        // no uploaded avatar.
        if (!AppUtil.isBusy()) {
            // Spaces are stripped before the length checks. For example, " a b " becomes "ab",
            // which is then measured against the min and max lengths from AppSession.
            String nickname = String.valueOf(nicknameEdit.getText()).replaceAll(" ", "");
            String mSex = String.valueOf(sexLayoutLine.getTag());
            String mAge = String.valueOf(ageText.getText());
            if (!StringUtils.isNotEmpty(nickname)) {
				mToast.show(this.getString(R.string.hm_user_nickname_nodata));
			} else if (nickname.length() > AppSession.getInstance().nickNameLenMax) {
				// The # in the localized message is replaced by the current limit. For example,
				// with nickNameLenMax 16 the text reads with 16 in place of #.
				String mToastLen = this.getString(R.string.hm_user_nickname_isover16).replace("#", AppSession.getInstance().nickNameLenMax + "");
				mToast.show(mToastLen);
			} else if (nickname.length() < AppSession.getInstance().nickNameLenMin) {
				String mToastMonLen = this.getString(R.string.hm_user_nickname_isless2).replace("#", AppSession.getInstance().nickNameLenMin + "");
				mToast.show(mToastMonLen);
			} else if (!StringUtils.isNotEmpty(mSex)) {
				mToast.show(this.getString(R.string.hm_user_sex_nodate));
			} else {
				AnalyticsHelper.put(mContext, "user_register_nickname", nickname);
				// The submitted sex and avatar URL come from storage, not from the views. The age
				// is the visible label text from ageText.
				String sex =String.valueOf(AnalyticsHelper.get(mContext, "user_register_sex", ""));
				String pcc =  String.valueOf(AnalyticsHelper.get(mContext, "user_register_icon", ""));
				
				if (!StringUtils.isNotEmpty(pcc)) {
                    mToast.show(this.getString(R.string.hm_user_icon_nodata));
                } else {
                    // This screen always submits an empty token.
                    submitRegisterRequest("", pcc, nickname, sex, mAge);
                }
			}
        }
	}

	/**
	 * 保存注册信息并转入主界面
	 * 
	 * 
	 */
    private void saveUserAndEnter(ResponseVO<CBaseUserBean> vo) {
        // Runs only when forwardUserResult is called. With a null response or null data nothing
        // happens and the screen stays open. The uid is stored unless it equals the
        // ZeroOneLongState default.
        if (vo != null && vo.getData() != null) {
            CBaseUserBean user = vo.getData();
            // 本地保存UId
            if (user.getUid() != ZeroOneLongState.Default.getValue()) {
                AnalyticsHelper.put(mContext, "user_use_uid", user.getUid());
            }
            // The user_register_* values are copied into user_use_* keys here, before the removals
            // below delete them.
            AnalyticsHelper.put(mContext, "user_use_mobile_phone", mobilePhone);
            AnalyticsHelper.put(mContext, "user_use_nickname", AnalyticsHelper.get(mContext, "user_register_nickname", ""));
            AnalyticsHelper.put(mContext, "user_use_icon", AnalyticsHelper.get(mContext, "user_register_icon", ""));
            // 保存地址
            String provCode = user.getProv();
            // A province or city code is saved only when SysCodeHelper finds a non-empty label for
            // it. Lookup exceptions are ignored, so no region is saved.
            if (StringUtils.isNotEmpty(provCode)) {
                try {
                    String provLabel = SysCodeHelper.getRegionLabel(mContext, provCode);
                    if (StringUtils.isNotEmpty(provLabel)) {
                        AnalyticsHelper.put(mContext, "myself_mod_prov_code_NEW", provCode);
                        AnalyticsHelper.put(mContext, "myself_mod_prov_label", provLabel);
                    }
                } catch (Exception e) {
                    // do nothing
                }
            }
            String cityCode = user.getCity();
            if (StringUtils.isNotEmpty(cityCode)) {
                try {
                    String cityLabel = SysCodeHelper.getSubRegionLabel(mContext, cityCode);
                    if (StringUtils.isNotEmpty(cityLabel)) {
                        AnalyticsHelper.put(mContext, "myself_mod_city_code_NEW", cityCode);
                        AnalyticsHelper.put(mContext, "myself_mod_city_label", cityLabel);
                    }
                } catch (Exception e) {
                    // do nothing
                }
            }
            // 本地临时保存数据清空
            AnalyticsHelper.remove(mContext, "user_register_uid");
            // All temporary registration keys are cleared before moving to the main screen.
            AnalyticsHelper.remove(mContext, "user_register_mobile_phone");
            AnalyticsHelper.remove(mContext, "user_register_pwd");
            AnalyticsHelper.remove(mContext, "user_register_nickname");
            AnalyticsHelper.remove(mContext, "user_register_icon");
            AnalyticsHelper.remove(mContext, "user_register_sex");
            AnalyticsHelper.remove(mContext, "user_register_age");
            
            // 转入首页
            this.CStartActivity(this, MainFragmentActivity.class);
            finish();

        }
	}

	/**
	 * 退出提示
	 */
	private void confirmExit() {
		// After an avatar or girl-sex change the user is asked whether to continue or exit, and
		// the two listeners handle those choices. Otherwise the app goes straight back to
		// StartActivity and this screen is finished.
		if (iconOrSexChanged) {
			this.showYesNoDialog(null, getResources().getString(R.string.hm_reg_dialog_msg2), getResources().getString(R.string.hm_reg_dialog_goon),
					getString(R.string.hms_exit), new RegisterUserInfoCancelListener(RegisterUserInfoActivity.this),
					new RegisterUserInfoStartListener(RegisterUserInfoActivity.this), null);
		} else {
			this.CStartActivity(mContext, StartActivity.class);
			finish();
		}
	}
	

	/**
	 * These static accessors let listener and callback classes outside this class reach its
	 * private members. The several toast getters all return the same mToast.
	 */
	public static Activity getContext(RegisterUserInfoActivity activity) {
		return activity.mContext;
	}

	public static CCustomToast getToast(RegisterUserInfoActivity activity) {
		return activity.mToast;
	}

	public static CCustomToast getToastForHandler(RegisterUserInfoActivity activity) {
		return activity.mToast;
	}

	public static CCustomToast getToastForListener(RegisterUserInfoActivity activity) {
		return activity.mToast;
	}

	public static CCustomToast getToastForCallback(RegisterUserInfoActivity activity) {
		return activity.mToast;
	}

	public static CCustomToast getToastForDialog(RegisterUserInfoActivity activity) {
		return activity.mToast;
	}

	/**
	 * Both dismiss variants below call the same dismissProgressDialog.
	 */
	public static void showProgress(RegisterUserInfoActivity activity, String text) {
		activity.loadProgressDialog(text);
	}

	public static void dismissLoadingOf(RegisterUserInfoActivity activity) {
		activity.dismissProgressDialog();
	}

	public static void dismissLoadingFor(RegisterUserInfoActivity activity) {
		activity.dismissProgressDialog();
	}

	/**
	 * Both handler getters return mBaseHandler, so listeners can post msgSexSelected,
	 * msgAgeSelected or msgIconUploaded to handleBaseMessage.
	 */
	public static Handler getHandler(RegisterUserInfoActivity activity) {
		return activity.mBaseHandler;
	}

	public static Handler getHandlerForCallback(RegisterUserInfoActivity activity) {
		return activity.mBaseHandler;
	}

	/**
	 * The three nickname views are exposed for the text watcher and focus listener attached in
	 * initViews.
	 */
	public static EditText getNicknameEdit(RegisterUserInfoActivity activity) {
		return activity.nicknameEdit;
	}

	public static ImageView getNicknameDel(RegisterUserInfoActivity activity) {
		return activity.nicknameDel;
	}

	public static View getNicknameLine(RegisterUserInfoActivity activity) {
		return activity.nicknameLine;
	}

	public static String getMobilePhone(RegisterUserInfoActivity activity) {
		return activity.mobilePhone;
	}

	/**
	 * The only path into saveUserAndEnter, which stores the new user and opens the main screen.
	 */
	public static void forwardUserResult(RegisterUserInfoActivity activity, ResponseVO<CBaseUserBean> vo) {
		activity.saveUserAndEnter(vo);
	}
}
