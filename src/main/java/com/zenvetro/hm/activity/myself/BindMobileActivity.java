/*
 * Screen for binding a mobile number: the user enters phone, password and an SMS code, asks for
 * the code, then submits. Both requests go out through service classes, and their replies come
 * back as broadcasts. handleCBroadcast matches the reply's action, parses it and posts a message
 * to mBaseHandler, which handleBaseMessage turns into UI updates. A successful code request starts
 * a per-second countdown that keeps resend disabled, and a successful bind records the bound flag,
 * broadcasts a finish action and closes the screen.
 */
package com.zenvetro.hm.activity.myself;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.BindMobileCodeWatcher;
import com.zenvetro.V100.BindMobilePasswordWatcher;
import com.zenvetro.V100.BindMobilePhoneWatcher;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.CommonService;
import com.zenvetro.V100.MyRemoteService;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.SmsScene;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.SysCodeRequest;
import com.zenvetro.V100.UserInfoApi;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CValidCodeBean;
import com.zenvetro.hm.model.user.BaseUserBO;

public class BindMobileActivity extends CBaseActivity implements View.OnClickListener
{
    /**
     * Ids for mBaseHandler messages, compared with msg.what in handleBaseMessage; MSG_ID_BIND_FAIL
     * is also used for failed code requests.
     */
    private final char MSG_ID_BIND_SUCCESS = 200;
    private final char MSG_ID_BIND_FAIL = 201;

    private final char MSG_ID_VERIFY_CODE = 701;

    private EditText phoneEdit;
    /**
     * These static accessors expose the private views of a given instance; the text watchers
     * created in initView are constructed with this activity.
     */
    public static EditText getPhoneEdit(BindMobileActivity from) {return from.phoneEdit;}
    private ImageView phoneDelView;
    public static ImageView getPhoneDelView(BindMobileActivity from) {return from.phoneDelView;}

    private EditText passwordEdit;
    public static EditText getPasswordEdit(BindMobileActivity from) {return from.passwordEdit;}
    private ImageView passwordDelView;
    public static ImageView getPasswordDelView(BindMobileActivity from) {return from.passwordDelView;}
    private TextView passwordToggle;
    private Button nextButton;

    /**
     * true means the password is masked; togglePasswordVisibility flips it together with the input
     * type.
     */
    boolean passwordHidden = true;
    /**
     * The last phone number read by submitForm or resendVerifyCode; it is shown in the code-sent
     * toast.
     */
    private String phoneNumber = null;

    private LinearLayout resendLayout;
    private TextView countdownText;
    private TextView resendText;
    private EditText verifyEdit;
    public static EditText getVerifyEdit(BindMobileActivity from) {return from.verifyEdit;}
    private ImageView verifyDelView;
    public static ImageView getVerifyDelView(BindMobileActivity from) {return from.verifyDelView;}

    private final char MSG_ID_COUNTDOWN = 330;
	/**
	 * Seconds left before resend is allowed; each MSG_ID_COUNTDOWN message that finds it at 2 or
	 * more lowers it by one.
	 */
	private int countdown = 0;
    private String verifyCode = null;

    @Override
    protected void HandleRightNavBtn()
    {
        // The right navigation button submits the form the same way as the next button.
        submitForm();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AppSession.getInstance().addActivity(this);

        setContentView(R.layout.hm_activity_bindmobile);

        initView();
    }

    private void initView()
    {

        initTitleNavBar();

        mTitleTextView.setText(R.string.hm_setting_mobile_tv);

        // 左侧按钮
        showLeftNavBtn(R.drawable.hm_d_title_back_select);

        /* 电话号码 */
        phoneEdit = (EditText) findViewById(R.id.register_edit);
        phoneDelView = (ImageView) findViewById(R.id.register_edit_del);
        /* 密码 */
        passwordEdit = (EditText) findViewById(R.id.register_edit_pwd);
        passwordDelView = (ImageView) findViewById(R.id.register_edit_pwd_del);
        passwordToggle = (TextView) findViewById(R.id.register_edit_pwd_th);
        passwordToggle.setOnClickListener(this);
        /* 下一步 */
        nextButton = (Button) findViewById(R.id.register_next_btn);

        /* 电话号码 */
        phoneEdit.addTextChangedListener(new BindMobileCodeWatcher(this));
        phoneDelView.setOnClickListener(this);
        /* 密码 */
        passwordEdit.addTextChangedListener(new BindMobilePhoneWatcher(this));
        passwordDelView.setOnClickListener(this);
        /* 下一步 */
        nextButton.setOnClickListener(this);

        // 验证码输入框
        verifyEdit = (EditText) findViewById(R.id.msg_verify_edit);
        verifyDelView = (ImageView) findViewById(R.id.msg_verify_edit_del);
        resendLayout = (LinearLayout) findViewById(R.id.msg_verify_agin_layout);
        resendText = (TextView) findViewById(R.id.msg_verify_agin_tv);
        countdownText = (TextView) findViewById(R.id.msg_verify_agin_time);

        verifyEdit.addTextChangedListener(new BindMobilePasswordWatcher(this));
        verifyDelView.setOnClickListener(this);
        resendLayout.setOnClickListener(this);

    }

    @Override
    protected void onPause()
    {
        super.onPause();

    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void handleBaseMessage(Message msg)
    {
        super.handleBaseMessage(msg);

        dismissProgressDialog();

        // Read for every message, but only MSG_ID_BIND_SUCCESS and MSG_ID_BIND_FAIL messages carry
        // MSG, so it is null for code and countdown messages.
        String content = msg.getData().getString(ParamKey2.MSG.getKey());
        switch (msg.what) {
            // 成功获取验证码
            case MSG_ID_VERIFY_CODE:
                // msg.obj holds the ResponseVO set in handleCBroadcast; only successful code
                // replies arrive with this id.
                ResponseVO data = (ResponseVO) msg.obj;
                if (data.getData() != null) {
                    // 显示验证码发送的电话号码
                    mToast.show(getString(R.string.hm_app_name)
                            + getString(R.string.hm_msg_verify_hint1)
                            + Html.fromHtml("<B>" + phoneNumber + "</B>"));

                    // 返回了有效期
                    if ((String.valueOf(((CValidCodeBean) data.getData()).getExpire_time()) != null)
                            && (((CValidCodeBean) data.getData()).getExpire_time() != 0)) {
                        // A non-zero expire_time from the reply sets the countdown; zero falls
                        // back to RESEND_VALID_INTERVAL_TIME.
                        countdown = ((CValidCodeBean) data.getData())
                                .getExpire_time();
                        mBaseHandler.sendEmptyMessage(MSG_ID_COUNTDOWN);
                    }

                    else {
                        countdown = AppSession.getInstance().RESEND_VALID_INTERVAL_TIME;
                        mBaseHandler.sendEmptyMessage(MSG_ID_COUNTDOWN);
                    }
                }
                // 验证码返回空
                else {
                    // An empty payload still starts the default countdown, so resend stays blocked
                    // for that interval.
                    mToast.show(getString(R.string.hm_fail));
                    countdown = AppSession.getInstance().RESEND_VALID_INTERVAL_TIME;
                    mBaseHandler.sendEmptyMessage(MSG_ID_COUNTDOWN);
                }
                break;

            case MSG_ID_BIND_SUCCESS:

                mToast.show(content);
                // Records the bound state under user_isBindMobile and broadcasts the finish action
                // before the screen closes.
                AnalyticsHelper.put(mContext, "user_isBindMobile", true);
                AppUtil.sendBroadcast(mContext, HmAction.HM_ACTION_BindMobileFinish.getValue(), "");

                finish();
                break;
            case MSG_ID_BIND_FAIL:
                mToast.show(content);
                break;
            case MSG_ID_COUNTDOWN:
                // Ticks once per second. Starting from 60, the first message shows 59s, and the
                // message that finds countdown at 1 re-enables resendLayout about 59 seconds
                // later. While counting, resendLayout is disabled, so taps on it don't reach
                // resendVerifyCode.
                if (countdown > 1) {
                    countdown--;
                    resendLayout.setBackgroundColor(0);
                    resendLayout.setEnabled(false);
                    countdownText.setTextColor(getResources().getColor(R.color.hm_main_color));
                    countdownText.setText(countdown + "s");
                    countdownText.setVisibility(View.VISIBLE);
                    resendText.setTextColor(getResources().getColor(R.color.hm_gray_best));
                    mBaseHandler.sendEmptyMessageDelayed(MSG_ID_COUNTDOWN, 1000);
                } else {
                    resendLayout.setBackgroundResource(R.drawable.hm_btn_verify_select);
                    resendLayout.setEnabled(true);
                    countdownText.setVisibility(View.GONE);
                    resendText.setTextColor(getResources().getColor(R.color.hm_white_best));
                }
                break;
        }
    }

    @Override
    protected void handleCBroadcast(Context context, Intent intent)
    {
        super.handleCBroadcast(context, intent);

        String result = intent.getStringExtra(ParamKey2.MSG.getKey());
        String action = intent.getAction();
        // obtainMessage gives what 0, so if the action matches neither branch the message is still
        // sent, and handleBaseMessage only dismisses the progress dialog.
        Message msg = mBaseHandler.obtainMessage();
        Bundle bundle = new Bundle();
        // 绑定电话号码完成
        if (HmAction.HM_ACTION_BindMobile.getValue().equals(action)) {
            ResponseVO<BaseUserBO> data = new ResponseVO<BaseUserBO>();
            // The bind reply is parsed by parseThirdPartyLogin; success needs a non-null result
            // whose status equals ResultCode.Success's code.
            data = new UserInfoApi(context).parseThirdPartyLogin(result);

            if (data != null && data.getStatus() == ResultCode.Success.getCode()) {
                msg.what = MSG_ID_BIND_SUCCESS;
                bundle.putString(ParamKey2.MSG.getKey(), data.getMsg());
            }
            // 绑定电话号码返回空或错误
            else {
                msg.what = MSG_ID_BIND_FAIL;
                // On failure the server's message is shown, or the generic failure string when
                // parsing returned null.
                bundle.putString(ParamKey2.MSG.getKey(),
                        data != null ? data.getMsg() : getString(R.string.hm_fail));
            }
        }
        // 获取验证码
        else if (HmAction.HM_ACTION_Verification_code.getValue().equals(action)) {
            ResponseVO<CValidCodeBean> data = new ResponseVO<CValidCodeBean>();
            data = new SysCodeRequest(context).getValidCode(result);

            if (data != null && data.getStatus() == ResultCode.Success.getCode()) {
                msg.what = MSG_ID_VERIFY_CODE;
                // The whole response goes in msg.obj for the countdown logic; the bundle stays
                // empty.
                msg.obj = data;
            }
            // 获取验证码返回空或错误
            else {
                // A failed code request reuses MSG_ID_BIND_FAIL, which only shows a toast; no
                // countdown starts, so resend stays available.
                msg.what = MSG_ID_BIND_FAIL;
                bundle.putString(ParamKey2.MSG.getKey(),
                        data != null ? data.getMsg() : getString(R.string.hm_fail));
            }
        }
        msg.setData(bundle);
        mBaseHandler.sendMessage(msg);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.register_edit_del:
                /* 清除电话号码 */
                phoneEdit.setText("");
                break;
            case R.id.register_edit_pwd_th:
                /* 切换密码可见性 */
                togglePasswordVisibility();
                break;
            case R.id.register_edit_pwd_del:
                /* 清除密码 */
                passwordEdit.setText("");
                break;
            case R.id.register_next_btn:
                /* 完成按钮 */
                submitForm();
                break;
            case R.id.msg_verify_agin_layout:
                /* 重发验证码 */
                resendVerifyCode();
                break;
            case R.id.msg_verify_edit_del:
                /* 清除验证码 */
                verifyEdit.setText("");
                break;
            default:
                break;
        }
    }

    /* 切换密码可见性按钮 */
    private void togglePasswordVisibility()
    {
        if (passwordHidden) {
            passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordHidden = false;
        }
        else {
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordHidden = true;
        }
        Editable text = passwordEdit.getText();
        // Moves the cursor after the last character once the input type has changed, so typing
        // continues at the end.
        Selection.setSelection(text, text.length());
    }

    /* 完成按钮点击 */
    private void submitForm()
    {

        // Checks run in this order and stop at the first failure: empty phone, phone format, empty
        // password, short password, empty code. Each failure shows a toast, and the phone and
        // password failures also move focus to that field.
        if (!AppUtil.isFastDoubleClick()) {
            phoneNumber = String.valueOf(phoneEdit.getText()).trim();
            // Unlike the phone number and the code, the password is not trimmed, so spaces count
            // toward its length.
            String password = String.valueOf(passwordEdit.getText());
            if (!StringUtils.isNotEmpty(phoneNumber)) {
                mToast.show(getString(R.string.hm_phone_nodata));
                phoneEdit.requestFocus();
            }
            else if (!StringUtils.isMobileNumber(phoneNumber)) {
                mToast.show(getString(R.string.hm_phone_error));
                phoneEdit.requestFocus();
            }
            else if (!StringUtils.isNotEmpty(password)) {
                mToast.show(getString(R.string.hm_pwd_nodata));
                passwordEdit.requestFocus();
            }
            else if (password.length() < AppSession.getInstance().USER_PASSWORD_LIMIT_Min) {
                String tip = getString(R.string.hm_pwd_is6).replace("#",
                        String.valueOf(AppSession.getInstance().USER_PASSWORD_LIMIT_Min));

                mToast.show(tip);
                passwordEdit.requestFocus();
            }
            else {
                // The code is only checked for being non-empty here; bindMobile sends it to the
                // server as typed, minus surrounding spaces.
                verifyCode = String.valueOf(verifyEdit.getText()).trim();
                // 检测验证码
                if (!StringUtils.isNotEmpty(verifyCode)) {
                    mToast.show(getString(R.string.hm_msg_verify_code_nodata));
                }
                else {
                    bindMobile(phoneNumber, password, verifyCode);
                }
            }
        }

    }

    /* 发送验证码请求 */
    private void requestVerifyCode(String phone)
    {

        loadProgressDialog(getString(R.string.hm_request_get_verify));
        String action = HmAction.HM_ACTION_Verification_code.getValue();
        // initBroadcastReceiver gets the same action string as the service call, and
        // handleCBroadcast branches on that action to handle the reply.
        initBroadcastReceiver(action);

        new CommonService(mContext).loadVerificationCode(action, phone, SmsScene.BindMobile.getValue());
    }

    /* 绑定电话号码请求 */
    private void bindMobile(String number, String password, String code)
    {
        // handleBaseMessage dismisses this progress dialog on every message it handles, including
        // the reply's.
        loadProgressDialog(getString(R.string.hm_request_title));
        String action = HmAction.HM_ACTION_BindMobile.getValue();
        initBroadcastReceiver(action);

        // The reply to this request is expected under HM_ACTION_BindMobile, the branch in
        // handleCBroadcast that decides success or failure.
        new MyRemoteService(mContext).requestBindMobile(
                action,
                number,
                password,
                code);
    }

    private void resendVerifyCode()
    {
        // 检测电话号码
        if (!AppUtil.isFastDoubleClick()) {
            // Same phone checks as submitForm but without moving focus; a code can be requested
            // before any password or code is typed.
            phoneNumber = String.valueOf(phoneEdit.getText()).trim();
            if (!StringUtils.isNotEmpty(phoneNumber)) {
                mToast.show(getString(R.string.hm_phone_nodata));
            }
            else if (!StringUtils.isMobileNumber(phoneNumber)) {
                mToast.show(getString(R.string.hm_phone_error));
            }
            else {
                requestVerifyCode(phoneNumber);
            }
        }
    }
}
