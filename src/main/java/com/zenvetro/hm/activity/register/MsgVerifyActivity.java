/*
 * Runs the screen where a user enters the code sent to their phone, for either registration or
 * password reset; the Type intent extra picks which. Each request registers its broadcast action
 * first and then goes out through a service class. handleCBroadcast parses the reply, saves any
 * verification token and turns the result into a handler message code. handleBaseMessage then
 * updates the UI or moves on to the next screen. A resend countdown runs as a handler message that
 * reposts itself each second, and an SMS content observer posts message 31 with a code that fills
 * the input field.
 */
package com.zenvetro.hm.activity.register;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.AccountApi;
import com.zenvetro.V100.AccountRequest;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.CommonService;
import com.zenvetro.V100.LoginService;
import com.zenvetro.V100.MessageType;
import com.zenvetro.V100.MsgVerifyCancelListener;
import com.zenvetro.V100.MsgVerifyFinishListener;
import com.zenvetro.V100.MsgVerifyTextWatcher;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.SmsObserver;
import com.zenvetro.V100.SmsScene;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.SysCodeRequest;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.activity.login.SetPasswordActivity;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CValidCodeBean;

public class MsgVerifyActivity extends CBaseActivity implements View.OnClickListener {

    /**
     * Handler message codes, stored as char but compared with Message.what (an int) as switch
     * labels; 200 and 201 report success or failure of a check or request.
     */
    private final char codeSuccess = 200;
    private final char codeFailure = 201;

    /**
     * 701 shows the send hint as a toast, 702 requests a new code of the type in the message
     * bundle, and 703 drives the one-second resend countdown.
     */
    private final char codeSmsSent = 701;
    private final char codeVoiceSent = 702;
    private final char codeTimerTick = 703;

    private EditText codeEdit;
    private ImageView clearIcon;

    private LinearLayout resendLayout;
    private TextView resendText, resendTimeText;
    private Button nextButton;
    private TextView hintText;

    /**
     * type holds the SmsScene value chosen in initViews; countdown is the seconds left before
     * resend is re-enabled, and setting it to 0 makes the next tick end the countdown.
     */
    private int type, countdown = 0;

    /**
     * mobile and password are read from stored values in initViews; hintMessage is set by
     * requestCode and shown as the toast once sending succeeds.
     */
    private String mobile = null, password = null, code = null, hintMessage = null;

    private int expireTime = 0;

    private SmsObserver smsContent;

    /**
     * Static accessor giving code outside this class the private input field.
     */
    public static EditText getCodeEdit(MsgVerifyActivity msgVerifyActivity) {
        return msgVerifyActivity.codeEdit;
    }

    /**
     * Ignored while AppUtil.isFastDoubleClick reports a repeat tap; the trimmed input is kept in
     * the code field, and an empty value only shows a toast.
     */
    private void submitCode() {
        if (!AppUtil.isFastDoubleClick()) {
            code = String.valueOf(codeEdit.getText()).trim();
            if (!StringUtils.isNotEmpty(code)) {
                mToast.show(getString(R.string.hm_msg_verify_code_nodata));
            } else {
                checkVerifyCode(code);
            }
        }
    }

    /**
     * The receiver for the check action is registered before the request goes out, so the reply
     * broadcast reaches handleCBroadcast. Registration sends mobile, password and code; password
     * reset sends only mobile and code.
     */
    private void checkVerifyCode(String code) {
        loadProgressDialog(getString(R.string.hm_request_verify_title));
        String action = HmAction.HM_ACTION_Verification_code_isok.getValue();
        initBroadcastReceiver(action);
        if (type == SmsScene.Regist.getValue()) {
            new AccountRequest(mContext).requestVerificationCode(action, mobile,
                    password, code);
        } else if (type == SmsScene.ForgetPwd_ResetPwd.getValue()) {
            new LoginService(mContext).verifyResetPwdCode(action, mobile, code);
        }
    }

    /**
     * The parameter type is a MessageType (SMS or voice) and only chooses the hint text; the field
     * this.type, the SmsScene, is what the service receives.
     */
    private void requestCode(String mobile, int type) {
        loadProgressDialog(getString(R.string.hm_request_title));
        if (type == MessageType.MMS.getValue()) {
            hintMessage = getString(R.string.hm_msg_verify_hint_sms);
        } else if (type == MessageType.Voice.getValue()) {
            hintMessage = getString(R.string.hm_msg_verify_hint_voice);
        }

        String action = HmAction.HM_ACTION_Verification_code.getValue();
        initBroadcastReceiver(action);
        CommonService commonService = new CommonService(mContext);
        if (this.type == SmsScene.Regist.getValue()) {
            commonService.loadVerificationCode(action, mobile, this.type);
        } else if (this.type == SmsScene.ForgetPwd_ResetPwd.getValue()) {
            commonService.loadVerificationCode(action, mobile, this.type);
        }

        // Restarts the countdown from the stored expire time, 60 when none is stored, and posts a
        // tick at once so resend is locked immediately.
        expireTime = (Integer) AnalyticsHelper.get(mContext,
                AppSession.getInstance().VERIFY_EXPIRE_TIME, 60);
        countdown = expireTime;
        mBaseHandler.sendEmptyMessage(codeTimerTick);
    }

    /**
     * Static accessor giving code outside this class the private clear icon.
     */
    public static ImageView getClearIcon(MsgVerifyActivity msgVerifyActivity) {
        return msgVerifyActivity.clearIcon;
    }

    private void initViews() {
        initTitleNavBar();
        // Defaults to registration when the extra is missing; the scene decides the title, which
        // stored values are read, and every later branch on type.
        type = getIntent().getIntExtra(ParamKey2.Type.getKey(), SmsScene.Regist.getValue());
        if (type == SmsScene.Regist.getValue()) {
            mTitleTextView.setText(R.string.hm_register_title_hint2);
            mobile = String.valueOf(AnalyticsHelper.get(mContext,
                    "user_register_mobile_phone", ""));
            password = String.valueOf(AnalyticsHelper.get(mContext,
                    "user_register_pwd", ""));
        } else if (type == SmsScene.ForgetPwd_ResetPwd.getValue()) {
            mTitleTextView.setText(R.string.hm_set_phone_title_hint2);
            mobile = String.valueOf(AnalyticsHelper.get(mContext,
                    "user_forgetpwd_resetpwd_mobile_phone", ""));
        }
        showLeftNavBtn(R.drawable.hm_d_title_back_select);
        showRightTxtBtn(getString(R.string.hms_next_hint));

        hintText = (TextView) findViewById(R.id.msg_verify_tv);

        // The hint with the bold number is shown only for an 11-character mobile; otherwise
        // hintText keeps its layout text.
        if (mobile != null && !"".equals(mobile) && mobile.length() == 11) {
            showHint(getString(R.string.hm_app_name)
                    + getString(R.string.hm_msg_verify_hint1),
                    getString(R.string.hm_msg_verify_hint2));
        }

        codeEdit = ((EditText) findViewById(R.id.msg_verify_edit));
        clearIcon = ((ImageView) findViewById(R.id.msg_verify_edit_del));
        resendLayout = ((LinearLayout) findViewById(R.id.msg_verify_agin_layout));
        resendText = ((TextView) findViewById(R.id.msg_verify_agin_tv));
        resendTimeText = ((TextView) findViewById(R.id.msg_verify_agin_time));
        nextButton = ((Button) findViewById(R.id.msg_verify_next_btn));

        codeEdit.addTextChangedListener(new MsgVerifyTextWatcher(this));
        clearIcon.setOnClickListener(this);
        resendLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // Watches incoming SMS so the received code can be filled in automatically
        ContentResolver cr = getContentResolver();
        smsContent = new SmsObserver(mBaseHandler);
        Uri SMS_INBOX = Uri.parse("content://sms");
        cr.registerContentObserver(SMS_INBOX, true, smsContent);

        // Locks resend for expireTime seconds as soon as the screen opens, without requesting a
        // code here.
        expireTime = (Integer) AnalyticsHelper.get(mContext,
                AppSession.getInstance().VERIFY_EXPIRE_TIME, 60);
        countdown = expireTime;
        mBaseHandler.sendEmptyMessage(codeTimerTick);
    }

    /**
     * Both choices go through listener classes given this activity; for a type other than the two
     * scenes the message and confirm text stay null.
     */
    private void showExitDialog() {
        String dialogMessage = null, confirmText = null;

        if (type == SmsScene.Regist.getValue()) {
            dialogMessage = getResources().getString(R.string.hm_reg_dialog_msg2);
            confirmText = getResources().getString(R.string.hm_reg_dialog_goon);
        } else if (type == SmsScene.ForgetPwd_ResetPwd.getValue()) {
            dialogMessage = getResources().getString(R.string.hm_pwd_dialog_msg2);
            confirmText = getResources().getString(R.string.hm_pwd_dialog_goon);
        }

        showYesNoDialog(null,
                dialogMessage,
                confirmText,
                getString(R.string.hms_exit),
                new MsgVerifyCancelListener(
                        MsgVerifyActivity.this),
                new MsgVerifyFinishListener(MsgVerifyActivity.this), null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with the shared session before the layout is set and views are
        // bound.
        AppSession.getInstance().addActivity(this);
        setContentView(R.layout.hm_activity_msg_verify);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The exit dialog is shown and the Back key is consumed here.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        // Keys other than Back keep the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void HandleLeftNavBtn() {
        showExitDialog();
    }

    @Override
    protected void HandleRightNavBtn() {
        submitCode();
    }

    /**
     * Replaces the text with text1 and appends the mobile wrapped in <B>, so Html.fromHtml renders
     * it bold; does nothing before hintText is bound.
     */
    public void showHint(String text1, String text2) {
        if (hintText != null) {
            hintText.setText(text1);
            hintText.append(Html.fromHtml("<B>" + mobile + "</B>"));
        }
    }

    @Override
    protected void handleBaseMessage(Message msgInfo) {
        super.handleBaseMessage(msgInfo);
        // Every message, including each countdown tick, dismisses the progress dialog first.
        dismissProgressDialog();
        switch (msgInfo.what) {
            case codeFailure:
                mToast.show(msgInfo.getData().getString(ParamKey2.MSG.getKey()));
                break;
            case codeSuccess:
                // The verification token was already stored by handleCBroadcast; the next screen
                // is started and this one finished so Back does not return here.
                if (type == SmsScene.Regist.getValue()) {
                    CStartActivity(MsgVerifyActivity.this, new Intent(mContext,
                            RegisterUserInfoActivity.class));
                } else if (type == SmsScene.ForgetPwd_ResetPwd.getValue()) {
                    CStartActivity(MsgVerifyActivity.this, new Intent(mContext,
                            SetPasswordActivity.class));
                }
                finish();
                break;
            case codeSmsSent:
                mToast.show(msgInfo.getData().getString(ParamKey2.MSG.getKey()));
                break;
            case codeVoiceSent:
                // The bundle's Type picks SMS or voice: a new code is requested with that type and
                // the matching hint is shown.
                if (MessageType.MMS.getValue() == msgInfo.getData().getInt(
                        ParamKey2.Type.getKey())) {
                    requestCode(mobile,
                            msgInfo.getData().getInt(ParamKey2.Type.getKey()));
                    showHint(getString(R.string.hm_app_name)
                            + getString(R.string.hm_msg_verify_hint1),
                            getString(R.string.hm_msg_verify_hint2));
                } else if (MessageType.Voice.getValue() == msgInfo.getData()
                        .getInt(ParamKey2.Type.getKey())) {
                    requestCode(mobile,
                            msgInfo.getData().getInt(ParamKey2.Type.getKey()));
                    showHint(getString(R.string.hm_app_name)
                            + getString(R.string.hm_msg_verify_voice_hint1),
                            getString(R.string.hm_msg_verify_voice_hint2));
                }
                break;
            case codeTimerTick:
                // Example: with expireTime 60 the first tick shows 59s and each later tick one
                // second less down to 1s; the tick after that finds countdown 1, re-enables the
                // resend area and posts no further tick.
                if (countdown > 1) {
                    countdown--;
                    resendLayout.setBackgroundColor(0);
                    resendLayout.setEnabled(false);
                    resendTimeText.setTextColor(getResources().getColor(
                            R.color.hm_main_color));
                    resendTimeText.setText(countdown + "s");
                    resendTimeText.setVisibility(View.VISIBLE);
                    resendText.setTextColor(getResources().getColor(R.color.hm_gray_best));
                    mBaseHandler.sendEmptyMessageDelayed(codeTimerTick, 1000);
                } else {
                    resendLayout.setBackgroundResource(R.drawable.hm_btn_verify_select);
                    resendLayout.setEnabled(true);
                    resendTimeText.setVisibility(View.GONE);
                    resendText.setTextColor(getResources().getColor(R.color.hm_white_best));
                }
                break;
            case 31:
                // Message 31 carries an auto-read code; only a non-empty 4-character value fills
                // the field, with the cursor placed after it.
                String code = msgInfo.getData().getString("code");
                if (code != null && !"".equals(code) && code.length() == 4) {
                    codeEdit.setText(code);
                    codeEdit.setSelection(code.length());
                }
                break;
        }
    }

    @Override
    protected void handleCBroadcast(Context mContext, Intent mIntent) {
        super.handleCBroadcast(mContext, mIntent);
        // The raw reply is read from the MSG extra, and the action tells which request it answers.
        String result = mIntent.getStringExtra(ParamKey2.MSG.getKey());
        String action = mIntent.getAction();
        // When no branch sets what, the message keeps what 0, which matches no case, so it only
        // dismisses the progress dialog.
        Message msg = mBaseHandler.obtainMessage();
        Bundle bundle = new Bundle();
        if (HmAction.HM_ACTION_Verification_code_isok.getValue().equals(action)) {
            ResponseVO<CValidCodeBean> vo = new ResponseVO<CValidCodeBean>();
            AccountApi api = new AccountApi(mContext);
            vo = api.parseValidCode(result);
            // A successful check saves the returned token under a scene-specific key for the next
            // screen; if data is null, what stays 0.
            if (vo != null && vo.getStatus() == ResultCode.Success.getCode()) {
                if (vo.getData() != null) {
                    if (type == SmsScene.ForgetPwd_ResetPwd.getValue()) {
                        AnalyticsHelper.put(this.mContext,
                                "verify_token_forgetpwd", vo.getData()
                                        .getToken());
                    } else if (type == SmsScene.Regist.getValue()) {
                        AnalyticsHelper.put(this.mContext,
                                "verify_token", vo.getData().getToken());
                    }
                    msg.what = codeSuccess;
                }
            } else {
                // Zeroing countdown makes the next pending tick end the countdown, so resend
                // becomes available after a failed check.
                countdown = 0;
                msg.what = codeFailure;
                bundle.putString(ParamKey2.MSG.getKey(), vo.getMsg());
            }
        } else if (HmAction.HM_ACTION_Verification_code.getValue().equals(action)) {
            ResponseVO<CValidCodeBean> validCodeResponse = new ResponseVO<CValidCodeBean>();
            SysCodeRequest api = new SysCodeRequest(mContext);
            validCodeResponse = api.getValidCode(result);
            if (validCodeResponse != null
                    && validCodeResponse.getStatus() == ResultCode.Success.getCode()) {
                msg.what = codeSmsSent;
                // The toast shows the hint text chosen by requestCode for SMS or voice.
                bundle.putString(ParamKey2.MSG.getKey(), hintMessage);
            } else {
                msg.what = codeFailure;
                bundle.putString(ParamKey2.MSG.getKey(), validCodeResponse.getMsg());
            }
        }
        msg.setData(bundle);
        mBaseHandler.sendMessage(msg);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.msg_verify_agin_layout:
                // Resend always asks for an SMS code and restores the SMS hint.
                requestCode(mobile, MessageType.MMS.getValue());
                showHint(getString(R.string.hm_app_name)
                        + getString(R.string.hm_msg_verify_hint1),
                        getString(R.string.hm_msg_verify_hint2));
                break;
            case R.id.msg_verify_edit_del:
                // Clearing the input also notifies the text watcher added in initViews.
                codeEdit.setText("");
                break;
            case R.id.msg_verify_next_btn:
                submitCode();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the SMS observer registered in initViews so the resolver no longer calls
        // into this finished activity.
        if (smsContent != null) {
            getContentResolver().unregisterContentObserver(smsContent);
        }
        super.onDestroy();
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
