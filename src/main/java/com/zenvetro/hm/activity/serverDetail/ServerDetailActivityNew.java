/*
 * Shows one service's detail page: the owner card, the rating, a pull-to-zoom header image and a
 * paged message board, plus bottom bars for chatting, reserving the service and posting text or
 * voice messages. Each server call goes out through a request helper, and its reply comes back as
 * a broadcast. handleCBroadcast parses that reply into a numbered Message; handleBaseMessage then
 * closes the progress dialog and routes the number to a bind, append, toast or dialog method. The
 * loaded service is kept in the static serverInfo, which onCreate clears and bindDetail fills, and
 * later handlers read it from there. Voice input fills the text box from speech recognition; on
 * send, the recorded file is uploaded first, and the returned audio URL is posted together with
 * the text.
 */
package com.zenvetro.hm.activity.serverDetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.utils.UserUtils;
import com.easemob.hx.activity.ChatActivity;
import com.zenvetro.R;
import com.zenvetro.V100.NewDetailLoadmoreListener;
import com.zenvetro.V100.NewDetailDismissClickListener;
import com.zenvetro.V100.NewDetailGoToAccountClickListener;
import com.zenvetro.V100.NewDetailReloadClickListener;
import com.zenvetro.V100.NewDetailNetworkClickListener;
import com.zenvetro.V100.NewDetailShowHintRunnable;
import com.zenvetro.V100.NewDetailSpeechListener;
import com.zenvetro.V100.NewDetailUploadCallback;
import com.zenvetro.V100.NewDetailAddContactRunnable;
import com.zenvetro.V100.NewDetailDialogCancelListener;
import com.zenvetro.V100.NewDetailCloseClickListener;
import com.zenvetro.V100.NewDetailOnlineClickListener;
import com.zenvetro.V100.ServerDetailCancelListener;
import com.zenvetro.V100.ServerDetailDismissClickListener2;
import com.zenvetro.V100.ServerDetailDismissRefreshClickListener2;
import com.zenvetro.V100.ServerDetailDialogCancelListener2;
import com.zenvetro.V100.ServerDetailImageLoadCallback2;
import com.zenvetro.V100.ServerDetailAdapter;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.VoiceRecognizerInitListener;
import com.zenvetro.V100.VoicePlayer;
import com.zenvetro.V100.LocalVoicePlayer;
import com.zenvetro.V100.ResultParser;
import com.zenvetro.V100.AudioRecorder;
import com.zenvetro.V100.ParamKey;
import com.zenvetro.V100.ApiMethod;
import com.zenvetro.V100.SysCodeRequest;
import com.zenvetro.V100.ServiceApi;
import com.zenvetro.V100.ImApi;
import com.zenvetro.V100.UserInfoApi;
import com.zenvetro.V100.ServicePublishApi;
import com.zenvetro.V100.ServiceApi2;
import com.zenvetro.V100.ServerDetailService;
import com.zenvetro.V100.ImContactService;
import com.zenvetro.V100.MyRemoteService;
import com.zenvetro.V100.ServiceDataRequest;
import com.zenvetro.V100.YyOrderRequest;
import com.zenvetro.V100.BitmapUtilsHolder;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.RequestCode;
import com.zenvetro.V100.TransparencyLevel;
import com.zenvetro.V100.FlagType;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.V100.NetworkConfig;
import com.zenvetro.V100.ChargeMode;
import com.zenvetro.V100.RequiredFlag;
import com.zenvetro.V100.ControlSignal;
import com.zenvetro.V100.GenderFilter;
import com.zenvetro.V100.ShareChannel;
import com.zenvetro.V100.OnlineFilter;
import com.zenvetro.V100.MeasureUnit;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.ShareManager;
import com.zenvetro.V100.SysCodeHelper;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.common.widgets.pushview.PullToRefreshScrollView;
import com.zenvetro.hm.activity.shop.ShopFragmentActivity;
import com.zenvetro.hm.model.IM.HXContactsVO;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CBaseServerBean;
import com.zenvetro.hm.model.bean.CBaseUserAndServerBean;
import com.zenvetro.hm.model.bean.RecordVoiceBean;
import com.zenvetro.hm.model.bean.ServeCatesBean;
import com.zenvetro.hm.model.server.ServiceDetailVO;
import com.zenvetro.hm.model.server.ServiceHomeBO;
import com.zenvetro.hm.model.serverMessage.ServiceMsgBO;
import com.zenvetro.hm.model.serverMessage.ServiceMsgVO;
import com.zenvetro.hm.model.user.MyCareUserVO;
import com.zenvetro.hm.model.user.UserBO;
import com.zenvetro.hm.widgets.listview.PullToZoomListViewEx;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that onClick can serve the bar icons, the send button, the
 * record views and the care button that initViews registers with this activity.
 */
public class ServerDetailActivityNew extends CBaseActivity implements View.OnClickListener {

    private TextView sendOkView;
    private View imsgLayout;
    /**
     * Text box shared by new messages and replies. onRecognized also writes the joined recognition
     * text into it, and resetInputState empties it after each send reply.
     */
    public EditText messageInput;
    /**
     * Order number taken from a successful reservation reply (code 800). requestPayXinbi refuses
     * to send without it.
     */
    private String orderNo;
    private LinearLayout bottomLayout;
    private LinearLayout loadingView;
    private LinearLayout noDataView;
    private LinearLayout noNetView;
    private PullToRefreshScrollView refreshScrollView;

    /**
     * Image view that bindDetail loads with the same picture URL as headerImage.
     */
    public ImageView pictureView;
    private long receiveUid;
    /**
     * Message board list. Its footer is removed once the server's paging flag equals
     * ControlSignal.Stop, which ends load-more.
     */
    private PullToZoomListViewEx messageListView;
    private ImageView headerImage;
    /**
     * Space-stripped text captured when send is tapped. sendMessageFromInput reads it later,
     * including after the voice upload round trip, so nothing may clear it in between.
     */
    private String content;
    /**
     * Audio URL to attach to the next post, or null for a text-only post. loadRecordVoice sets it;
     * resetInputState, replyTo callers and the message icon clear it.
     */
    public String soundContentUrl;

    private ImageView iconFlow;
    private ImageView sexFlow;
    private TextView serverTitleFlow;
    private TextView nicknameFlow;
    private TextView careButton;

    private RatingBar ratingBar;
    private TextView markView;
    private TextView markFlowView;
    private TextView markCountView;
    private TextView markCountFlowView;
    /**
     * Copied from the intent extra when present and otherwise left false.
     */
    private boolean isShowFlag;
    private LinearLayout bottomLayoutLiuyan;
    private LinearLayout liuyanLayout;
    private ImageView imsgIcon;
    private ImageView liuyanIcon;
    private ImageView yyIcon;

    private LinearLayout recordingLayout;
    public ImageView listenIcon;
    private ImageView recordIcon;
    private SpeechRecognizer speechRecognizer;
    private RecognizerDialog recognizerDialog;
    /**
     * Player for the local recording. onRecognized rebuilds it each time a recognition result
     * carries a voice file.
     */
    private LocalVoicePlayer voicePlayer;
    /**
     * Player for a remote voice URL. setupVoicePlayer rebuilds it whenever it gets a non-empty
     * URL.
     */
    private VoicePlayer voiceLoader;

    public RelativeLayout headFlowLayout;
    public View yyLayout;
    public TextView yyButton;
    public View titleBar;
    View headView;
    LinearLayout recordLayout;
    public LinearLayout listenLayout;
    /**
     * List handed to messageAdapter. After bindMessages, index 0 holds a placeholder of type
     * "top", and server messages and locally added ones follow it.
     */
    public List<ServiceMsgBO> messageList;

    /**
     * Static so helpers and other instances can read the loaded service. onCreate resets it to
     * null, and bindDetail sets it only when the reply carries a service.
     */
    public static ServiceHomeBO serverInfo;

    LayoutInflater layoutInflater;
    /**
     * Text joined from all recognition results. When it is non-empty, the send tap uploads the
     * voice file first instead of posting the text directly.
     */
    public String resultText;
    /**
     * Pay flag taken from the reservation reply. It starts as RequiredFlag.No, and only
     * RequiredFlag.Need opens the recharge dialog.
     */
    private String isPay = RequiredFlag.No.getValue();
    /**
     * Service id read from the launch intent. The ZeroOneLongState.Default value marks it as
     * missing, and loadServerDetail then finishes the activity.
     */
    private Long serverId = ZeroOneLongState.Default.getValue();
    /**
     * Uid of the service owner, set by bindDetail. The care button does nothing while it still
     * holds the Default value.
     */
    private Long ownerUid = ZeroOneLongState.Default.getValue();
    /**
     * Paging flag for the message board. loadMessages resets it to FlagType.Default, and each page
     * reply overwrites it with the page's ntof value.
     */
    private int messagePageType = FlagType.Default.getValue();

    /**
     * Paging cursor sent with each message request. loadMessages resets it to "", and only
     * bindMessages updates it from the first page reply, so appendMessages leaves it unchanged.
     */
    private String latestTime = "";
    /**
     * Recognition fragments keyed by their "sn" field. The LinkedHashMap keeps insertion order, so
     * joining the values rebuilds the sentence in the order it was spoken, and a repeated key
     * replaces its earlier fragment.
     */
    private HashMap<String, String> resultMap = new LinkedHashMap<String, String>();
    private String audioUrl = null;
    /**
     * Audio URL waiting to be posted. onRecognized clears it for a fresh local recording, and
     * loadRecordVoice sets it to the uploaded URL.
     */
    private String pendingAudioUrl = null;
    /**
     * Path of the audio to play back: either the local recording file or the cached copy of the
     * uploaded URL.
     */
    private String audioPath = null;

    /**
     * True when the input posts a new top-level message; false when it replies to receiveUid with
     * replyPrefix in front of the text.
     */
    private boolean isDirectMessage = true;
    /**
     * Counts the messages appended locally by appendLocalMessage since the page opened.
     */
    private int newMessageCount = 0;
    /**
     * Receiver registered in onCreate for the share-success broadcast and unregistered in
     * onDestroy.
     */
    private CBaseActivity.CBroadcastReceiver shareReceiver = new CBaseActivity.CBroadcastReceiver(this);
    /**
     * Start layer of crossfadeImage. The loaded bitmap fades in over it.
     */
    private ColorDrawable transparentDrawable = new ColorDrawable(android.R.color.transparent);
    /**
     * Listener that the recognizer dialog reports to. startVoiceRecognition attaches it before
     * each show.
     */
    private RecognizerDialogListener recognizerListener = new NewDetailSpeechListener(this);
    /**
     * Adapter for messageList. It is created in initViews before the first requests, because every
     * bind and append path calls it.
     */
    ServerDetailAdapter messageAdapter;
    // Message codes used by handleCBroadcast and handleBaseMessage
    private final char dismissRefreshing;
    private final char serverDetailSuccess;
    private final char serverDetailFail;
    private final char messageSuccess;
    private final char messageFail;
    private final char messageMoreSuccess;
    private final char messageMoreFail;
    private final char yyOnlineSuccess;
    private final char yyOnlineFail;
    private final char yyOfflineSuccess;
    private final char yyOfflineFail;
    private final char payXinbiSuccess;
    private final char payXinbiFail;
    private final char payNoMoney;
    private final char addContactSuccess;
    private final char addContactFail;
    private final char pubMsgSuccess;
    private final char pubMsgFail;
    private final char pubMsgHuiSuccess;
    private final char pubMsgHuiFail;
    private final char careSuccess;
    private final char careFail;
    private final char recordVoiceSuccess;
    private final char recordVoiceFail;
    /**
     * Prefix built from the replied-to nickname. sendMessageFromInput prepends it to reply text
     * only.
     */
    String replyPrefix = "";

    /**
     * Each value is the hexadecimal form of one of the what codes used in handleBaseMessage; for
     * example 0x00c8 is 200, 0x0336 is 822 and 0x038e is 910. The switch there uses the decimal
     * literals.
     */
    public ServerDetailActivityNew() {
        dismissRefreshing = 0x4;
        serverDetailSuccess = 0x00c8;
        serverDetailFail = 0x00c9;
        messageSuccess = 0x0190;
        messageFail = 0x0191;
        messageMoreSuccess = 0x0258;
        messageMoreFail = 0x0259;
        yyOnlineSuccess = 0x0320;
        yyOnlineFail = 0x0321;
        yyOfflineSuccess = 0x032a;
        yyOfflineFail = 0x032b;
        payXinbiSuccess = 0x0334;
        payXinbiFail = 0x0335;
        payNoMoney = 0x0336;
        addContactSuccess = 0x033e;
        addContactFail = 0x033f;
        pubMsgSuccess = 0x0348;
        pubMsgFail = 0x0349;
        pubMsgHuiSuccess = 0x0352;
        pubMsgHuiFail = 0x0353;
        careSuccess = 0x035c;
        careFail = 0x035d;
        recordVoiceSuccess = 0x038e;
        recordVoiceFail = 0x038f;
    }

    /**
     * Closes the soft keyboard for the window that owns token. A null token is ignored.
     * HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly in place.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager m = (InputMethodManager) ServerDetailActivityNew.this.getSystemService(Context.INPUT_METHOD_SERVICE);
            m.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Crossfades view from the transparent drawable to bitmap over 500 ms. The transition drawable
     * must be installed on the view before startTransition, or the fade would run on a drawable
     * that is not shown.
     */
    private void crossfadeImage(ImageView view, Bitmap bitmap) {
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{
                transparentDrawable,
                new BitmapDrawable(view.getResources(), bitmap)
        });
        view.setImageDrawable(td);
        td.startTransition(500);
    }

    /**
     * Fills the header and owner card from a detail reply, or shows a blank state. A null reply
     * shows the no-data view with a reload listener; a reply without a service shows no-data
     * without one. When the network is down, only the no-network view with its own listener is
     * shown.
     */
    private void bindDetail(ResponseVO<ServiceDetailVO> retVO) {
        loadingView.setVisibility(View.GONE);
        // The network is checked before the reply, so while offline even a valid reply leaves the
        // page empty behind the no-network view.
        if (AppUtil.isNetworkAvailable(mContext)) {
            noNetView.setVisibility(View.GONE);
            if (retVO == null) {
                bottomLayout.setVisibility(View.GONE);
                bottomLayoutLiuyan.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
                noDataView.setOnClickListener(new NewDetailReloadClickListener(ServerDetailActivityNew.this));
                ((TextView) findViewById(R.id.haoduo_nodata_info)).setText(getString(R.string.hm_no_data));
            } else {
                if (retVO.getData() == null || retVO.getData().getServe() == null) {
                    bottomLayout.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                } else {

                    // Stored statically so that dialogs, chat, shop and share code can read the
                    // same service later.
                    serverInfo = retVO.getData().getServe();
                    if (StringUtils.isNotEmpty(serverInfo.getPicUrl())) {
                        // headerImage and pictureView show the same URL, each with its own
                        // callback bound to its view.
                        BitmapUtilsHolder.getBitmapUtils(mContext).display(headerImage, serverInfo.getPicUrl(),
                                new ServerDetailImageLoadCallback2(ServerDetailActivityNew.this, headerImage));
                    }
                    if (StringUtils.isNotEmpty(serverInfo.getPicUrl())) {
                        BitmapUtilsHolder.getBitmapUtils(mContext).display(pictureView, serverInfo.getPicUrl(),
                                new ServerDetailImageLoadCallback2(ServerDetailActivityNew.this, pictureView));
                    }
                    if (serverInfo.getUser() != null) {
                        // ownerUid only changes when the service has a user, so care stays
                        // disabled for a service without one.
                        ownerUid = serverInfo.getUser().getUid();

                        if (StringUtils.isNotEmpty(serverInfo.getUser().getIcon())) {

                            ImageLoader.getInstance().displayImage(serverInfo.getUser().getIcon(),
                                    iconFlow, AppUtil.getDisplayImageOptions(mContext));
                        }

                        // With no nickname, both title texts are cleared or set to a generic
                        // title, so no stale name from an earlier load remains.
                        if (serverInfo.getUser().getNickname() != null) {
                            serverTitleFlow.setText(serverInfo.getUser().getNickname());
                            mTitleTextView.setText(serverInfo.getUser().getNickname());
                            hideTitleTxt();
                        } else {
                            serverTitleFlow.setText("");
                            hideTitleTxt();
                            mTitleTextView.setText("详情");
                        }

                        if (StringUtils.isNotEmpty(serverInfo.getUser().getSex())) {
                            // Any non-empty sex code other than GenderFilter.Girl shows the male
                            // icon; an empty code leaves the icon unchanged.
                            if (GenderFilter.Girl.getCode().equals(serverInfo.getUser().getSex())) {

                                sexFlow.setImageResource(R.drawable.hm_home_item_woman);
                            } else {

                                sexFlow.setImageResource(R.drawable.hm_home_item_man);
                            }
                        }

                        if (serverInfo.getUser().getReport() != null) {
                            if (String.valueOf(serverInfo.getUser().getReport().getScoreNum()) != null) {
                                // The count is shown the same way in the header and in the
                                // floating header; for example, a score count of 12 yields the
                                // literal text with 12 inside.
                                markCountView.setText("(已有" + serverInfo.getUser().getReport().getScoreNum() + "人评分)");
                                markCountFlowView.setText("(已有" + serverInfo.getUser().getReport().getScoreNum() + "人评分)");
                            } else {

                                markCountView.setText("");
                                markCountFlowView.setText("");
                            }

                            if (String.valueOf(serverInfo.getUser().getReport().getAvgScore()) != null) {
                                // The average score is followed by MeasureUnit.Score_fen's unit in
                                // both views and also drives the rating bar.
                                markView.setText(serverInfo.getUser().getReport().getAvgScore() + MeasureUnit.Score_fen.getUnit());
                                markFlowView.setText(serverInfo.getUser().getReport().getAvgScore() + MeasureUnit.Score_fen.getUnit());
                                ratingBar.setRating(serverInfo.getUser().getReport().getAvgScore());
                            }
                        }

                        // Only the cared state is drawn here; an uncared owner keeps the layout's
                        // default button look.
                        if (serverInfo.getUser().isCared()) {
                            careButton.setText(getString(R.string.hm_myself_care_have));

                            careButton.setTextColor(getResources().getColor(R.color.hm_white_best));
                            careButton.setBackgroundResource(R.drawable.hm_edittext_round_carebtn_bg);
                        }
                    }
                    // The reservation and chat bars start taking clicks only after a service has
                    // loaded, so their handlers find serverInfo set.
                    yyLayout.setOnClickListener(this);
                    imsgLayout.setOnClickListener(this);

                    bottomLayout.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);

                }
            }

        } else {
            noNetView.setVisibility(View.VISIBLE);
            noNetView.setOnClickListener(new NewDetailNetworkClickListener(ServerDetailActivityNew.this));
        }
    }

    /**
     * Rebuilds the board from the first page reply. The list is cleared and restarted with a "top"
     * placeholder, the page's messages are appended, and the paging flag and cursor are saved. A
     * null reply or null data changes nothing. A reply without a messages object removes the
     * load-more footer.
     */
    private void bindMessages(ResponseVO<ServiceMsgVO> retVO) {
        if (retVO == null || retVO.getData() == null) {
            return;
        }

        if (retVO.getData().getMessages() != null) {
            if (retVO.getData().getMessages().getList() != null) {
                if (null == messageList) {
                    messageList = new ArrayList<>();
                } else {
                    messageList.clear();
                }
                // The placeholder is added even when the page has no list, so index 0 is reserved
                // for it in both branches and appendLocalMessage can insert at index 1.
                ServiceMsgBO msgData = new ServiceMsgBO();
                msgData.setType("top");
                messageList.add(msgData);
                messageList.addAll(retVO.getData().getMessages().getList());
                for (int i = 0; i < messageList.size(); i++) {
                    System.out.println("size==11==" + messageList.size() + "   type=== " + messageList.get(i).getType());
                }
                messageAdapter.refreshData(messageList);
            } else {
                if (null == messageList) {
                    messageList = new ArrayList<>();
                } else {
                    messageList.clear();
                }
                ServiceMsgBO msgData = new ServiceMsgBO();
                msgData.setType("top");
                messageList.add(msgData);
                messageAdapter.refreshData(messageList);
            }

            // latestTime and messagePageType from this first page drive every later
            // loadMoreMessages call.
            if (retVO.getData().getMessages().getPage() != null) {
                messagePageType = retVO.getData().getMessages().getPage().getNtof();
                latestTime = retVO.getData().getMessages().getPage().getLatestTime();
                if (messagePageType == ControlSignal.Stop.getValue()) {
                    messageListView.onLoadmoreRemoveFooterView();
                }
            }
        } else {
            messageListView.onLoadmoreRemoveFooterView();
        }
    }

    /**
     * Adds a later page to the end of the board. A null reply, or one without messages, only ends
     * the load-more spinner. The page's paging flag decides between removing the footer (Stop) and
     * re-arming load-more.
     */
    private void appendMessages(ResponseVO<ServiceMsgVO> retVO) {
        if (retVO == null || retVO.getData() == null || retVO.getData().getMessages() == null) {
            messageListView.onLoadmoreComplete();
            return;
        }

        if (retVO.getData().getMessages().getList() != null) {
            if (messageAdapter != null) {
                // The page goes to the adapter and separately to messageList, so both hold the
                // appended rows.
                messageAdapter.addNewsToEnd(retVO.getData().getMessages().getList());
                messageAdapter.notifyDataSetChanged();
                if (null != messageList) {
                    messageList.addAll(retVO.getData().getMessages().getList());
                }
            }
        }

        // When the reply carries no page object, neither onLoadmoreComplete nor the footer removal
        // runs.
        if (retVO.getData().getMessages().getPage() != null) {
            messagePageType = retVO.getData().getMessages().getPage().getNtof();
            if (messagePageType == ControlSignal.Stop.getValue()) {
                messageListView.onLoadmoreRemoveFooterView();
            } else {
                messageListView.onLoadmoreComplete();
            }
        }
    }

    /**
     * Shows the cared state after a successful care reply (code 860), disables the button against
     * repeat requests and marks the loaded owner as cared so the adapter redraws with that flag.
     */
    private void markCared() {
        if (careButton != null) {
            careButton.setText(getString(R.string.hm_myself_care_have));

            careButton.setTextColor(getResources().getColor(R.color.hm_white_best));
            careButton.setBackgroundResource(R.drawable.hm_edittext_round_carebtn_bg);
            careButton.setEnabled(false);
            if (null != serverInfo) {
                if (null != serverInfo.getUser()) {
                    serverInfo.getUser().setCared(true);
                    messageAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Recognizer callback. Each result's text is stored under its "sn" id, and all stored
     * fragments are joined into resultText and put in the input box. When a voice file exists, the
     * recording is finalised and the listen button is enabled to play it.
     */
    public void onRecognized(RecognizerResult results) {
        String text = results.getResultString();
        text = ResultParser.parseResult(text);
        String uniq = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // If the result is not valid JSON, uniq stays null, and the LinkedHashMap accepts a
            // null key, so such fragments share one entry and replace each other.
            uniq = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put(uniq, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : resultMap.keySet()) {
            resultBuffer.append(resultMap.get(key));
        }
        resultText = resultBuffer.toString();

        if (StringUtils.isNotEmpty(resultText)) {
            messageInput.setText(resultText);
            if (AppUtil.hasVoiceFile(mContext)) {
                try {
                    String path = AppUtil.getVoiceFilePath(mContext);
                    File audioFile = new File(path);
                    // The recording file is opened with a 16000 sample rate, prepared and finished
                    // right away, which finalises the file before it is played or uploaded.
                    AudioRecorder recorder = new AudioRecorder(audioFile, 16000);
                    recorder.prepare();
                    recorder.finish();
                    // A fresh local recording supersedes any earlier uploaded URL, so playback
                    // uses the local path.
                    pendingAudioUrl = null;
                    audioPath = path;

                    listenIcon.setImageResource(R.drawable.hm_record_voice_f3);
                    listenIcon.setEnabled(true);

                    // The player is rebuilt for the new path and takes over the listen layout's
                    // click listener from this activity.
                    voicePlayer = new LocalVoicePlayer(this.mContext, listenIcon, audioPath, R.drawable.hm_record_voice_f3);
                    listenLayout.setOnClickListener(voicePlayer);
                    listenLayout.setVisibility(View.VISIBLE);
                    listenLayout.setBackgroundResource(R.drawable.hm_edittext_round_com_red_15);
                    listenLayout.setEnabled(true);

                } catch (IOException e) {
                    e.printStackTrace();
                    mToast.show(getString(R.string.hm_record_voice_fail));
                }
            }
        } else {
            // An empty join hides the listen control; resetInputState shows it again in its
            // disabled grey state.
            listenLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the reservation icon background. Types 0, 1 and 2 all apply the same selector drawable,
     * and any other value leaves the background unchanged.
     */
    public void updateYyBackground(int fromType) {
        if (fromType == 0) {
            yyIcon.setBackgroundResource(R.drawable.hm_service_yy_select);
        }
        if (fromType == 1) {
            yyIcon.setBackgroundResource(R.drawable.hm_service_yy_select);
        }
        if (fromType == 2) {
            yyIcon.setBackgroundResource(R.drawable.hm_service_yy_select);
        }
    }

    /**
     * Reports whether a touch falls outside the focused EditText. The view's window location plus
     * its width and height form the box, and the bounds are strict, so a touch exactly on an edge
     * counts as outside. For example, a field at (0, 1000) of size 720 by 100 counts y = 1050 as
     * inside and y = 900 as outside. Focus on anything other than an EditText returns false.
     */
    private boolean isOutsideEditText(View focusView, MotionEvent ev) {
        if (focusView != null && focusView instanceof EditText) {
            int[] location = {0, 0};
            focusView.getLocationInWindow(location);
            int top = location[1];
            int bottom = top + focusView.getHeight();
            int left = location[0];
            int right = left + focusView.getWidth();
            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    /**
     * Hides the keyboard when a press starts outside the focused text field, so tapping the list
     * or header dismisses it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isOutsideEditText(view, event)) {
                hideKeyboard(view.getWindowToken());
            }
        }
        // The event is always passed on, so hiding the keyboard does not swallow the tap on the
        // target view.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Binds all views, reads the service id from the intent, builds the speech recognizer and the
     * list adapter, and starts the detail and first-page requests. Because the adapter and list
     * are set before the requests, their replies always find them. The zoom header is sized to a
     * 16:9 box across the screen width.
     */
    private void initViews() {
        initTitleNavBar();
        showLeftNavBtn(R.drawable.hm_d_title_back_select);
        showRightNavBtn(R.drawable.hm_btn_servershare_select);
        showRightTxtBtnColor(R.color.hm_black_best);
        hideTitleTxt();
        // The title starts transparent over the header image; switchTitleMode changes it as the
        // list scrolls.
        setTitleTransparent(TransparencyLevel.Transparent.getValue());

        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The head layout is inflated without a parent, and only its mark views are looked up from
        // it here.
        headView = layoutInflater.inflate(R.layout.hm_activity_server_detail_head_new, null);

        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        loadingView = (LinearLayout) findViewById(R.id.haoduo_loading_view);
        noDataView = (LinearLayout) findViewById(R.id.haoduo_no_data_view);
        noNetView = (LinearLayout) findViewById(R.id.haoduo_no_net_view);

        titleBar = findViewById(R.id.title);
        ratingBar = (RatingBar) findViewById(R.id.mark_ratingbar_flow);
        markView = (TextView) headView.findViewById(R.id.tv_mark);
        markCountView = (TextView) headView.findViewById(R.id.tv_mark_count);
        yyLayout = findViewById(R.id.yy_layout);

        yyButton = (TextView) findViewById(R.id.yy_btn);

        imsgLayout = findViewById(R.id.imsg_layout);
        messageInput = (EditText) findViewById(R.id.ed_liuyan);
        sendOkView = (TextView) findViewById(R.id.tv_send_ok);
        sendOkView.setOnClickListener(this);

        headFlowLayout = (RelativeLayout) findViewById(R.id.head_flow);
        iconFlow = (ImageView) findViewById(R.id.icon_flow);
        sexFlow = (ImageView) findViewById(R.id.sex_flow);
        serverTitleFlow = (TextView) findViewById(R.id.server_title_flow);
        nicknameFlow = (TextView) findViewById(R.id.nickname_flow);
        careButton = (TextView) findViewById(R.id.intoshop_th_flow);

        bottomLayoutLiuyan = (LinearLayout) findViewById(R.id.bottom_layout_liuyan);
        markFlowView = (TextView) findViewById(R.id.tv_mark_flow);
        markCountFlowView = (TextView) findViewById(R.id.tv_mark_count_flow);
        careButton.setOnClickListener(this);

        Intent intent = getIntent();
        if (intent.hasExtra(ParamKey2.isShow.getKey())) {
            isShowFlag = intent.getBooleanExtra(ParamKey2.isShow.getKey(), false);
        }
        // Both bottom bars stay hidden until bindDetail receives a service and shows the action
        // bar.
        bottomLayout.setVisibility(View.GONE);
        bottomLayoutLiuyan.setVisibility(View.GONE);

        // A missing extra gives the Default value, which makes loadServerDetail show a toast and
        // finish.
        serverId = intent.getLongExtra(ParamKey2.ServerId.getKey(), ZeroOneLongState.Default.getValue());

        imsgIcon = (ImageView) findViewById(R.id.iv_imsg);
        liuyanIcon = (ImageView) findViewById(R.id.iv_liuyan);
        yyIcon = (ImageView) findViewById(R.id.iv_yy);
        imsgIcon.setOnClickListener(this);
        liuyanIcon.setOnClickListener(this);
        yyIcon.setOnClickListener(this);

        liuyanLayout = (LinearLayout) findViewById(R.id.liuyan_layout);
        liuyanLayout.setOnClickListener(this);

        recordingLayout = (LinearLayout) findViewById(R.id.recording_layout);
        listenIcon = (ImageView) findViewById(R.id.iv_listen);
        // The listen control starts disabled, and only onRecognized enables it once a recording
        // exists.
        listenIcon.setEnabled(false);
        recordLayout = (LinearLayout) findViewById(R.id.Layout_record);
        recordIcon = (ImageView) findViewById(R.id.iv_record);
        listenLayout = (LinearLayout) findViewById(R.id.Layout_listen);
        listenLayout.setOnClickListener(this);
        listenLayout.setEnabled(false);
        recordLayout.setOnClickListener(this);

        // The init listener gets the recognizer after creation, because createRecognizer needs the
        // listener first.
        VoiceRecognizerInitListener speechListener = new VoiceRecognizerInitListener(mContext, mToast);
        speechRecognizer = SpeechRecognizer.createRecognizer(ServerDetailActivityNew.this, speechListener);
        speechListener.setRecognizer(speechRecognizer);
        recognizerDialog = new RecognizerDialog(ServerDetailActivityNew.this, speechListener);

        hideTitleBar3();
        messageListView = (PullToZoomListViewEx) findViewById(R.id.listview);
        headerImage = (ImageView) findViewById(R.id.imageView);

        messageAdapter = new ServerDetailAdapter(this, new ArrayList<>());
        messageListView.setAdapter(messageAdapter);
        messageListView.setServerDetailActivityNew(this);

        // The detail and the first message page are requested together; their replies are handled
        // independently as codes 200/201 and 400.
        loadServerDetail();
        loadMessages();
        updateYyBackground(2);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;

        // The height is 9/16 of the width; for example, a 1080-pixel-wide screen gives 1080 / 16 ×
        // 9 = 607.5, truncated to 607.
        AbsListView.LayoutParams localObject = new AbsListView.LayoutParams(
                screenWidth, (int) (9.0F * (screenWidth / 16.0F)));
        messageListView.setHeaderLayoutParams(localObject);

        messageListView.setCOnLoadmoreListener(new NewDetailLoadmoreListener(ServerDetailActivityNew.this));
    }

    /**
     * Asks the server to add the owner to the current user's cared list. The reply arrives on the
     * save-care action as code 860 or 861.
     */
    private void careUser(Long ownerUid) {
        loadProgressDialog(getString(R.string.hm_request_title_care));
        String action = HmAction.HM_ACTION_MyCare_SaveCare.getValue();
        // The receiver for this action is registered before the id check, so it is in place before
        // any request can be sent.
        initBroadcastReceiver(action);

        if (ownerUid == null || ownerUid.longValue() == ZeroOneLongState.Default.getValue()) {
            mToast.show(getString(R.string.hm_login_ta_userid_isnodata));
            return;
        }
        MyRemoteService myService = new MyRemoteService(mContext);
        myService.requestSaveCare(action, ownerUid);
    }

    /**
     * Requests that the owner become a chat contact. The current user's uid comes from the stored
     * "user_use_uid" value, and a Default value stops the call with a login toast. An empty userId
     * sends nothing.
     */
    private void addContact(String userId) {
        String action = HmAction.HM_ACTION_HXContactAdd.getValue();
        Long uid = (Long) AnalyticsHelper.getParam(mContext, "user_use_uid", ZeroOneLongState.Default.getValue());
        if (uid == null || uid.longValue() == ZeroOneLongState.Default.getValue()) {
            mToast.show(getString(R.string.hm_login_userid_isnodata));
            return;
        }
        if (StringUtils.isNotEmpty(userId)) {
            ImContactService conService = new ImContactService(mContext);
            conService.addContact(action, userId);
        }
    }


    /**
     * Runs after a successful reservation. It stores the owner's chat id, uid, nickname and icon
     * as contact info, and first requests the contact link when the chat layer does not know that
     * id yet. An owner without a chat id only gets a toast.
     */
    private void openVoiceChat() {
        if (serverInfo != null && serverInfo.getUser() != null) {
            UserBO user = serverInfo.getUser();
            String hxUserId = user.getHXUserId();
            if (StringUtils.isNotEmpty(hxUserId)) {
                if (UserUtils.getUserInfo(hxUserId) != null) {
                    AppUtil.saveContactInfo(mContext,
                            user.getHXUserId(),
                            String.valueOf(user.getUid()), user.getNickname(),
                            user.getIcon());

                } else {
                    addContact(String.valueOf(user.getUid()));
                    AppUtil.saveContactInfo(mContext,
                            user.getHXUserId(),
                            String.valueOf(user.getUid()), user.getNickname(),
                            user.getIcon());
                }
            } else {
                mToast.show("此用户不支持语音");
            }
        }
    }

    /**
     * Opens the chat screen with the owner's chat id and this service's id, title, picture and
     * intro. It then makes sure the owner is a stored contact. On the test host the contact is
     * added on a background thread instead of through addContact. Users who are not logged in are
     * sent to login.
     */
    private void openChat() {
        if (AppUtil.isLoggedIn(mContext)) {
            if (serverInfo != null && serverInfo.getUser() != null) {
                UserBO user = serverInfo.getUser();
                String hxUserId = user.getHXUserId();
                if (StringUtils.isNotEmpty(hxUserId)) {
                    Intent intent = new Intent(mContext, ChatActivity.class);
                    intent.putExtra("userId", hxUserId);
                    intent.putExtra(ParamKey2.Pageid.getKey(), RequestCode.ServiceDetailActivity.getCode());
                    intent.putExtra(ParamKey2.ServerId.getKey(), serverInfo.getId());
                    intent.putExtra(ParamKey2.ServerTitle.getKey(), serverInfo.getTitle());
                    intent.putExtra(ParamKey2.ServerPic.getKey(), serverInfo.getPicUrl());
                    intent.putExtra(ParamKey2.ServerContent.getKey(), serverInfo.getIntro());
                    // The chat screen is launched before the contact work, so the screen opens
                    // even while the contact request is still pending.
                    CStartActivity(mContext, intent);
                    if (UserUtils.getUserInfo(hxUserId) != null) {
                        AppUtil.saveContactInfo(mContext,
                                user.getHXUserId(),
                                String.valueOf(user.getUid()), user.getNickname(),
                                user.getIcon());

                    } else if (NetworkConfig.Test.getValue().equals(AppSession.getInstance().serverHost)) {
                        Runnable addContact = new NewDetailAddContactRunnable(ServerDetailActivityNew.this, hxUserId);
                        new Thread(addContact).start();

                    } else {
                        addContact(String.valueOf(user.getUid()));
                        AppUtil.saveContactInfo(mContext,
                                user.getHXUserId(),
                                String.valueOf(user.getUid()), user.getNickname(),
                                user.getIcon());
                    }
                } else {
                    mToast.show("此用户不支持聊天");
                }
            }
        } else {
            mToast.show(getString(R.string.hm_login_userid_isnodata));
            AppUtil.goToLogin(mContext);
        }

    }

    /**
     * Posts the current input. The sender's uid, nickname and icon come from stored values, and
     * the fixed time label is passed as the post time. A direct message goes to sendPubMsg; a
     * reply goes to sendPubMsgHui with the reply prefix and receiveUid.
     */
    public void sendMessageFromInput() {
        AppUtil.log("MsgDetail", "i", "isMsg=" + isDirectMessage + "service_id=" + serverId + " string_content=" + content + "string_soundContentUrl=" + soundContentUrl + " String.valueOf(receiveUid)=" + String.valueOf(receiveUid));
        // The fallback is the Default long, so suid is not null when the stored value is missing.
        Long suid = (Long) AnalyticsHelper.getParam(mContext, "user_use_uid", Long.valueOf(ZeroOneLongState.Default.getValue()));
        String uid = String.valueOf(suid.longValue());
        String nickname = (String) AnalyticsHelper.getParam(mContext, "user_use_nickname", "");
        String icon = (String) AnalyticsHelper.getParam(mContext, "user_use_icon", "");
        if (isDirectMessage) {
            sendPubMsg(String.valueOf(serverId), content, soundContentUrl, uid, icon, "刚刚", nickname);
        } else {
            sendPubMsgHui(String.valueOf(serverId), replyPrefix + content, soundContentUrl, String.valueOf(receiveUid), uid, icon, "刚刚", nickname);
        }
    }

    /**
     * The current user must be known. The progress dialog is opened before the check, and
     * handleBaseMessage closes it when a response arrives, or the check when none is sent.
     */
    private void sendPubMsg(String serverId, String content, String soundUrl, String userId, String userIcon, String type, String userName) {
        if (!StringUtils.isNotEmpty(soundUrl)) {
        }
        loadProgressDialog(getString(R.string.hm_request_title));
        String action = HmAction.HM_ACTION_Server_pub_msg.getValue();
        Long suid = (Long) AnalyticsHelper.getParam(mContext, "user_use_uid",
                ZeroOneLongState.Default.getValue());
        if (suid == null || suid.longValue() == ZeroOneLongState.Default.getValue()) {
            mToast.show(getString(R.string.hm_login_userid_isnodata));
            dismissProgressDialog();
            return;
        }
        ServiceDataRequest sonicService = new ServiceDataRequest(mContext);
        // The server's reply comes back on HM_ACTION_Server_pub_msg and reaches handleBaseMessage
        // as 840 or 841.
        sonicService.publishMessage(action, serverId, content, soundUrl, userId, userIcon, type, userName);
    }

    /**
     * Same flow as sendPubMsg, but for replies: empty content only shows a toast, and otherwise
     * the reply is sent under the reply action, whose result arrives as code 850 or 851.
     */
    private void sendPubMsgHui(String serverId, String content, String soundUrl, String userId, String userIcon, String type, String data, String userName) {
        if (!StringUtils.isNotEmpty(content)) {
            mToast.show("请输入内容");
        } else {
            if (!StringUtils.isNotEmpty(soundUrl)) {
            }
            loadProgressDialog(getString(R.string.hm_request_title));
            String action = HmAction.HM_ACTION_Server_pub_msg_hui.getValue();
            Long suid = (Long) AnalyticsHelper.getParam(mContext, "user_use_uid",
                    ZeroOneLongState.Default.getValue());
            if (suid == null || suid.longValue() == ZeroOneLongState.Default.getValue()) {
                mToast.show(getString(R.string.hm_login_userid_isnodata));
                dismissProgressDialog();
                return;
            }
            ServiceDataRequest sonicService = new ServiceDataRequest(mContext);
            sonicService.replyMessage(action, serverId, content, soundUrl, userId, userIcon, type, data, userName);
        }
    }

    /**
     * Opens the reservation dialog for logged-in users; anyone else is shown a toast and sent to
     * login.
     */
    private void showYyConfirm() {
        if (AppUtil.isLoggedIn(mContext)) {
            showYyDialog(mContext, mBaseHandler);
        } else {
            mToast.show(getString(R.string.hm_login_userid_isnodata));
            AppUtil.goToLogin(mContext);
        }

    }

    /**
     * Adds a just-posted message to the board from the bundle built by handleCBroadcast. It needs
     * bindMessages to have run already, because the list must exist with its placeholder, and a
     * service must be loaded, because its report count is incremented. The new row goes to index
     * 1, right below the placeholder.
     */
    public void appendLocalMessage(Message msg) {
        System.out.println("size==22==" + messageList.size() + "   ");
        String uid = msg.getData().getString(ParamKey.messageUId.getValue());
        String icon = msg.getData().getString(ParamKey.messageIcon.getValue());
        String time = msg.getData().getString(ParamKey.messageTime.getValue());
        String content = msg.getData().getString(ParamKey.content.getValue());
        String soundUrl = msg.getData().getString(ParamKey.soundContentUrl.getValue());
        String nickname = msg.getData().getString(ParamKey.nickname.getValue());
        ServiceMsgBO messageBo = new ServiceMsgBO();
        UserBO userBO = new UserBO();
        // uid must be a decimal string; otherwise Long.parseLong throws NumberFormatException.
        userBO.setUid(Long.parseLong(AppUtil.nullToEmpty(uid)));
        userBO.setNickname(AppUtil.nullToEmpty(nickname));
        userBO.setIcon(AppUtil.nullToEmpty(icon));
        messageBo.setUser(userBO);
        messageBo.setContent(AppUtil.nullToEmpty(content));
        messageBo.setSoundContentUrl(AppUtil.nullToEmpty(soundUrl));
        messageBo.setTime(AppUtil.nullToEmpty(time));

        newMessageCount++;
        if (messageList == null) {
            messageList = new ArrayList<ServiceMsgBO>();
        }
        // On an empty list, add(1, …) throws IndexOutOfBoundsException, so the "top" placeholder
        // from bindMessages must be in place.
        messageList.add(1, messageBo);
        // Keeps the shown message total in step with the local insert without reloading the
        // detail.
        serverInfo.getReport().setAllMsgNum(serverInfo.getReport().getAllMsgNum() + 1);
        messageAdapter.refreshData(messageList);
        for (int i = 0; i < messageList.size(); i++) {
            System.out.println("size==" + messageList.size() + "   type=== " + messageList.get(i).getType());
        }
        if(messageList.size() > 0){
        }
    }


    /**
     * Starts a voice send: uploads the recorded file when one exists. The upload reply leads
     * through code 910 to loadRecordVoice, which then posts the message. Without a file nothing is
     * sent.
     */
    public void sendPendingVoice() {
        if (AppUtil.hasVoiceFile(mContext)) {
            String amrPath = AppUtil.getVoiceFilePath(mContext);
            uploadVoice(amrPath);
        }
    }

    /**
     * Uploads the recording. On the test host a fixed JSON reply is posted straight to the handler
     * as code 910, without a network call. Otherwise the file goes out as a multipart POST in the
     * "file" field, and the callback receives the upload reply.
     */
    private void uploadVoice(String filePath) {
        if (NetworkConfig.Test.getValue().equals(AppSession.getInstance().serverHost)) {
            dismissProgressDialog();
            Message msg = mBaseHandler.obtainMessage();
            Bundle data = new Bundle();
            msg.what = 910;
            data.putString(ParamKey2.MSG.getKey(),
                    "{\"status\":0,\"data\":{\"audioUrl\":\"http://res.app.example/audios/20150621/29079338-392c-47fc-8d0f-5bedfcf524eb.wav\"} }");
            msg.setData(data);
            mBaseHandler.sendMessage(msg);
        } else {
            String actionUrl = ApiMethod.uploadVoice.getUrl();
            RequestParams params = new RequestParams();
            // The multipart part is named "file", and the upload endpoint reads the audio from
            // that part.
            params.addBodyParameter("file", new File(filePath));

            HttpUtils http = new HttpUtils();
            http.send(HttpMethod.POST,
                    actionUrl,
                    params,
                    new NewDetailUploadCallback(ServerDetailActivityNew.this));

        }
    }

    /**
     * Handles code 910. It parses the upload reply through SysCodeRequest, caches the returned
     * audio locally, records the URL as the sound to attach and posts the pending text with it. A
     * reply without an audio URL, or any exception, ends silently without posting.
     */
    private void loadRecordVoice(String business) {
        try {
            ResponseVO<RecordVoiceBean> info = new ResponseVO<RecordVoiceBean>();
            SysCodeRequest voice = new SysCodeRequest(ServerDetailActivityNew.this);
            info = voice.uploadRecordVoice(business);

            if (info == null || info.getData() == null || !StringUtils.isNotEmpty(info.getData().getAudioUrl())) {
                return;
            }
            AppUtil.cacheAudio(mContext, info.getData().getAudioUrl());
            AppUtil.cacheAudio(mContext, info.getData().getAudioUrl());
            audioUrl = info.getData().getAudioUrl();
            soundContentUrl = info.getData().getAudioUrl();
            pendingAudioUrl = audioUrl;
            // Playback afterwards uses the cached local copy of the uploaded audio.
            audioPath = AppUtil.getLocalAudioPath(mContext, audioUrl);

            // content still holds the text captured at the send tap, which is posted now together
            // with soundContentUrl.
            sendMessageFromInput();
        } catch (Exception e) {
        }
    }

    /**
     * Shows the loading view and requests the detail for serverId. The reply arrives as code 200
     * or 201. A missing id shows a toast and finishes the activity instead of sending.
     */
    private void loadServerDetail() {
        loadingView.setVisibility(View.VISIBLE);
        String action = HmAction.HM_ACTION_Server_Detail.getValue();
        if (serverId == null || serverId.longValue() == ZeroOneLongState.Default.getValue()) {
            mToast.show(getString(R.string.hm_server_detail_id_nodata));
            finish();
            return;
        }
        ServerDetailService myService = new ServerDetailService(mContext);
        myService.loadServerDetail(action, serverId);
    }

    /**
     * Requests the first message page. The paging flag and cursor are reset first so that the
     * server starts from the top; the reply arrives as code 400 or 401.
     */
    private void loadMessages() {
        String action = HmAction.HM_ACTION_GET_MESSAGE_Flag.getValue();
        messagePageType = FlagType.Default.getValue();
        latestTime = "";
        ServerDetailService myService = new ServerDetailService(mContext);
        myService.loadMessageList(action, serverId + "", messagePageType, latestTime);
    }

    /**
     * Requests the next page with the flag and cursor left by the last reply. The load-more
     * listener triggers it, and the reply arrives as code 600 or 601.
     */
    public void loadMoreMessages() {
        String action = HmAction.HM_ACTION_GET_MESSAGE_MORE_Flag.getValue();
        ServerDetailService myService = new ServerDetailService(mContext);
        myService.loadMessageList(action, serverId + "", messagePageType, latestTime);
    }

    /**
     * Sends a reservation for this service. The offline type switches to the offline action, so
     * the reply comes back as code 810/811 instead of 800/801/822.
     */
    public void requestYyServe(String type) {
        loadProgressDialog(getString(R.string.hm_request_title));
        String action = HmAction.HM_ACTION_YyServe.getValue();
        if (type.equals(OnlineFilter.Offline.getValue())) {
            action = HmAction.HM_ACTION_YyServe_outline.getValue();
        }
        // The receiver is registered for whichever action was chosen, before the id check.
        initBroadcastReceiver(action);
        if (serverId == null || serverId.longValue() == ZeroOneLongState.Default.getValue()) {
            mToast.show(getString(R.string.hm_login_ta_serverid_isnodata));
            return;
        }
        ServerDetailService myService = new ServerDetailService(mContext);
        myService.loadYyServe(action, serverId, type);
    }

    /**
     * Pays for the reserved order. It needs a loaded service and the orderNo saved from code 800.
     * The reply comes back as code 820, 821 or 822.
     */
    private void requestPayXinbi() {
        loadProgressDialog(getString(R.string.hm_request_title));
        String action = HmAction.HM_ACTION_YyPayXinbi.getValue();
        initBroadcastReceiver(action);
        if (serverInfo == null || !StringUtils.isNotEmpty(orderNo)) {
            mToast.show(getString(R.string.hm_login_ta_orderid_isnodata));
            return;
        }
        YyOrderRequest yyOrderService = new YyOrderRequest(mContext);
        yyOrderService.requestOrderPay(action, orderNo);
    }

    /**
     * Bottom sheet confirming a reservation. It shows the service's title, topic name, time and
     * fee when present, and its two buttons hand the choice to listeners holding this activity and
     * the dialog.
     */
    public void showYyDialog(final Activity activity, final Handler mBaseHandler) {
        final Dialog dialog = new Dialog(activity, R.style.CommonDialogStyle);
        View view = View.inflate(activity, R.layout.hm_dialog_bottom_yy_confirm, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        dialog.setOnCancelListener(new NewDetailDialogCancelListener(
                ServerDetailActivityNew.this, dialog));

        Button sexTh = (Button) view.findViewById(R.id.sex_td);
        Button servertypeTh = (Button) view.findViewById(R.id.servertype_td);
        Button timeTd = (Button) view.findViewById(R.id.time_td);
        LinearLayout timeLayout = (LinearLayout) view.findViewById(R.id.time_layout);
        View timeLineView = view.findViewById(R.id.time_line);
        Button feeTd = (Button) view.findViewById(R.id.fee_td);
        Button outlineBtn = (Button) view.findViewById(R.id.outline_btn);
        Button onlineBtn = (Button) view.findViewById(R.id.online_btn);

        if (serverInfo != null && serverInfo.getTitle() != null) {
            sexTh.setText(String.valueOf(serverInfo.getTitle()));
        }
        if (serverInfo != null && serverInfo.getTopic() != null) {
            servertypeTh.setText(String.valueOf(serverInfo.getTopic().getName()));
        }
        if (serverInfo != null && serverInfo.getTime() != null) {
            timeTd.setText(String.valueOf(serverInfo.getTime()));
        }

        // The category code is looked up among the service categories, and a fee rule equal to
        // ChargeMode.Instant hides the time row and its divider. A code of 0 skips the lookup.
        if (serverInfo != null && serverInfo.getCategory() != null && serverInfo.getCategory().getCode() != 0) {

            ServeCatesBean action = SysCodeHelper.findServeCate(activity, serverInfo.getCategory().getCode() + "");
            if (action != null && action.getFeeRule() != null
                    && ChargeMode.Instant.getCode().equals(action.getFeeRule().getCode())) {
                timeLayout.setVisibility(View.GONE);
                timeLineView.setVisibility(View.GONE);
            }
        }

        if (serverInfo != null && serverInfo.getFee() != null) {
            feeTd.setText(String.valueOf(serverInfo.getFee()));
        }

        outlineBtn.setOnClickListener(new NewDetailCloseClickListener(
                ServerDetailActivityNew.this, dialog));
        onlineBtn.setOnClickListener(new NewDetailOnlineClickListener(
                ServerDetailActivityNew.this, dialog));
    }

    /**
     * Dialog for the insufficient-balance reply (code 822). It shows the server's message, and its
     * confirm button leads to the account screen through its listener.
     */
    public void showOnlineTipDialog(final Activity activity, final Handler mBaseHandler, String desc) {
        final Dialog dialog = new Dialog(activity, R.style.CommonDialogStyle);
        View layout = View.inflate(activity, R.layout.hm_dialog_mid_yy_confirm_online, null);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        dialog.setOnCancelListener(new ServerDetailDialogCancelListener2(
                ServerDetailActivityNew.this, dialog));

        TextView promptTh = (TextView) layout.findViewById(R.id.promt_th);
        promptTh.setText(desc);

        TextView strongTd = (TextView) layout.findViewById(R.id.tv_good);
        strongTd.setBackgroundResource(R.drawable.hm_is_need_recharge);


        Button cancelBtn = (Button) layout.findViewById(R.id.cancel_btn);
        Button okBtn = (Button) layout.findViewById(R.id.ok_btn);
        okBtn.setText(getString(R.string.hm_yy_online_yypayxinbi_fail_Recharge));

        cancelBtn.setOnClickListener(new NewDetailDismissClickListener(
                ServerDetailActivityNew.this, dialog));
        okBtn.setOnClickListener(new NewDetailGoToAccountClickListener(
                ServerDetailActivityNew.this, dialog, activity));
    }

    /**
     * Dialog shown when a reservation needs payment. Its hint resource has each "#" replaced by
     * the fee; for example, a fee "30" fills "30" in that place, and a null fee removes the mark.
     * Without a loaded service, the prompt keeps the layout's text.
     */
    public void showRechargeDialog(final Activity activity, final Handler mBaseHandler) {
        final Dialog dialog = new Dialog(activity, R.style.CommonDialogStyle);
        View layout = View.inflate(activity, R.layout.hm_dialog_mid_yy_confirm_online, null);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        dialog.setOnCancelListener(new ServerDetailCancelListener(
                ServerDetailActivityNew.this, dialog));

        TextView promptTh = (TextView) layout.findViewById(R.id.promt_th);
        Button cancelBtn = (Button) layout.findViewById(R.id.cancel_btn);
        Button okBtn = (Button) layout.findViewById(R.id.ok_btn);

        if (serverInfo != null) {
            String hint = activity.getString(R.string.hm_yy_online_warm);
            String price = serverInfo.getFee();
            if (price != null) {
                // String.replace swaps every "#" in the hint, not only the first one.
                hint = hint.replace("#", price);
                promptTh.setText(hint);
            } else {
                hint = hint.replace("#", "");
                promptTh.setText(hint);
            }
        }

        cancelBtn.setOnClickListener(new ServerDetailDismissClickListener2(
                ServerDetailActivityNew.this, dialog));
        okBtn.setOnClickListener(new ServerDetailDismissRefreshClickListener2(
                ServerDetailActivityNew.this, dialog));

    }

    /**
     * Opens the owner's shop and closes this page. The loaded service must have a user; a missing
     * service or a Default uid only shows a toast.
     */
    private void gotoShop() {
        if (serverInfo == null || serverInfo.getUser().getUid() == ZeroOneLongState.Default.getValue()) {
            mToast.show(getString(R.string.hm_login_ta_userid_isnodata));
            return;
        }
        Intent intent = new Intent(mContext, ShopFragmentActivity.class);
        intent.putExtra(ParamKey2.ServerUid.getKey(), serverInfo.getUser().getUid());
        CStartActivity(mContext, intent);
        finish();
    }

    /**
     * Back arrow: deletes any recorded voice file before finishing, so the recording does not
     * outlive the page.
     */
    @Override
    protected void HandleLeftNavBtn() {
        super.HandleLeftNavBtn();
        if (AppUtil.hasVoiceFile(mContext)) {
            AppUtil.deleteVoiceFile(ServerDetailActivityNew.this.mContext);
        }
        finish();
    }

    /**
     * Share button: the share manager is bound to this activity and fetches share info for
     * serverId.
     */
    @Override
    protected void HandleRightNavBtn() {
        ShareManager.getInstance().initActivity(this);
        ShareManager.getInstance().requestShareInfo(serverId.longValue());
    }

    /**
     * Attaches a remote voice player to a message's play control. It runs only for a non-empty
     * URL, so an empty URL leaves the container's visibility and listener unchanged.
     */
    public void setupVoicePlayer(ImageView button, LinearLayout container, String voiceUrl) {

        if (StringUtils.isNotEmpty(voiceUrl)) {
            voiceLoader = new VoicePlayer(this.mContext, button, voiceUrl, R.drawable.hm_record_voice_f3);
            voiceLoader.setLoadingImageRes(R.drawable.hm_loading_small);
            container.setOnClickListener(voiceLoader);
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns to the action bar and clears all input state after a send reply, successful or not:
     * text, attached URL and recognition fragments are cleared and the recording is deleted. The
     * listen control stays visible but grey and disabled until the next recognition.
     */
    public void resetInputState() {
        toggleBottomLayout(false);
        messageInput.setText("");
        soundContentUrl = null;
        resultText = null;
        resultMap.clear();
        if (AppUtil.hasVoiceFile(mContext)) {
            AppUtil.deleteVoiceFile(mContext);
        }

        listenIcon.setImageResource(R.drawable.hm_record_voice_default_gray);
        listenIcon.setEnabled(false);

        listenLayout.setVisibility(View.VISIBLE);
        listenLayout.setBackgroundResource(R.drawable.hm_edittext_round_com_grad_15);
        listenLayout.setEnabled(false);
    }

    /**
     * Switches to the input bar. A non-null message turns the input into a reply to its user, with
     * the nickname hint and prefix and the receiveUid. A null message only switches the bar and
     * leaves the reply state as it is. The message must carry a user.
     */
    public void replyTo(ServiceMsgBO msg) {
        if (msg != null) {
            isDirectMessage = false;
            soundContentUrl = null;
            String nickName = msg.getUser().getNickname();
            messageInput.setHint("回复\"" + nickName + "\"：");
            replyPrefix =  "回复\"" + nickName + "\"：";
            if (StringUtils.isNotEmpty(String.valueOf(msg.getUser().getUid()))) {
                receiveUid = msg.getUser().getUid();
            }
        }
        bottomLayout.setVisibility(View.GONE);
        bottomLayoutLiuyan.setVisibility(View.VISIBLE);
    }

    /**
     * Chooses the white title bar with the floating owner header (true) or the transparent bar
     * over the image (false).
     */
    public void switchTitleMode(boolean isDarkMode) {
        if (isDarkMode) {
            showTitleBar();
        } else {
            hideTitleBar3();
        }
    }

    public void showTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setBackgroundColor(getResources().getColor(R.color.hm_white_best));
        headFlowLayout.setVisibility(View.VISIBLE);
        showTitleTxt();
        showRightNavTxt();
    }

    /**
     * The bar stays visible in this mode, but with a transparent background and without the
     * floating header, so only the nav buttons show over the image.
     */
    public void hideTitleBar3() {
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setBackgroundColor(Color.TRANSPARENT);
        headFlowLayout.setVisibility(View.GONE);
        hideTitleTxt();
    }

    /**
     * Shows exactly one of the two bottom bars: the input bar when isInputMode is true, the action
     * bar otherwise.
     */
    public void toggleBottomLayout(boolean isInputMode) {
        if (isInputMode) {
            bottomLayout.setVisibility(View.GONE);
            bottomLayoutLiuyan.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayoutLiuyan.setVisibility(View.GONE);
        }
    }

    /**
     * The back key deletes the recording before the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && AppUtil.hasVoiceFile(mContext)) {
            AppUtil.deleteVoiceFile(mContext);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the recognizer dialog with recognizerListener attached, then posts a hint runnable
     * that runs 1200 ms later.
     */
    private void startVoiceRecognition() {
        recognizerDialog.setListener(recognizerListener);
        recognizerDialog.show();
        mToast.show(getString(R.string.hm_start_speak));
        mBaseHandler.postDelayed(new NewDetailShowHintRunnable(ServerDetailActivityNew.this), 1200);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Runs for every action registered to this activity. It parses msgData with the API class for
     * that action, picks a what code and copies the server message into the bundle. The parsed
     * reply rides in msg.obj where the handler needs it. The message is always sent; the share
     * action sets no code, so it reaches the handler as 0 and falls into the default case.
     */
    @Override
    protected void handleCBroadcast(Context context, Intent intent) {
        super.handleCBroadcast(context, intent);
        String msgData = intent.getStringExtra(ParamKey2.MSG.getKey());
        String action = intent.getAction();
        Message msg = mBaseHandler.obtainMessage();
        Bundle data = new Bundle();
        HashMap<String, Object> dataMap = null;
        // The request parameters are echoed back here; the post branches copy the sender and
        // content fields from them for the local insert.
        if (intent.hasExtra(ParamKey2.ReqParam.getKey())) {
            dataMap = (HashMap<String, Object>) intent.getSerializableExtra(ParamKey2.ReqParam.getKey());
        }

        // 服务详情页数据加载处理
        if (HmAction.HM_ACTION_Server_Detail.getValue().equals(action)) {
            ResponseVO<ServiceDetailVO> retVO = new ServiceApi(context)
                    .getServiceDetail(msgData);
            // Only ResultCode.Success counts as success; any other status, or a null reply, maps
            // to the failure code.
            if (retVO != null && retVO.getStatus() == ResultCode.Success.getCode()) {
                msg.what = 200;
                data.putString(ParamKey2.MSG.getKey(), retVO.getMsg());
                msg.obj = retVO;
            } else {
                msg.what = 201;
                data.putString(ParamKey2.MSG.getKey(), retVO != null ? retVO.getMsg() : null);
            }
        }

        // 邀约在线处理
        else if (HmAction.HM_ACTION_YyServe.getValue().equals(action)) {
            ResponseVO<CBaseServerBean> retVO = new ServiceApi(context)
                    .reserveNow(msgData);
            if (retVO != null && retVO.getStatus() == ResultCode.Success.getCode()) {
                msg.what = 800;
                data.putString(ParamKey2.MSG.getKey(), retVO.getMsg());
                msg.obj = retVO;
            } else if (retVO != null && retVO.getStatus() == ResultCode.Fail_Pay_noMoney.getCode()) {
                msg.what = 822;
                data.putString(ParamKey2.MSG.getKey(), retVO.getMsg());
            } else {
                msg.what = 801;
                data.putString(ParamKey2.MSG.getKey(), retVO.getMsg());
            }

        }
        // 邀约离线处理
        else if (HmAction.HM_ACTION_YyServe_outline.getValue().equals(action)) {
            ResponseVO<CBaseServerBean> retVO = new ServiceApi(context)
                    .reserveNow(msgData);
            if (retVO != null && retVO.getStatus() == ResultCode.Success.getCode()) {
                msg.what = 810;
                data.putString(ParamKey2.MSG.getKey(), retVO.getMsg());
            } else {
                msg.what = 811;
                data.putString(ParamKey2.MSG.getKey(), retVO.getMsg());
            }

        }

        // 心币支付处理
        else if (HmAction.HM_ACTION_YyPayXinbi.getValue().equals(action)) {
            ResponseVO<CBaseServerBean> retVO = new ServiceApi(context)
                    .reserveNow(msgData);
            if (retVO != null && retVO.getStatus() == ResultCode.Success.getCode()) {
                msg.what = 820;
                data.putString(ParamKey2.MSG.getKey(), retVO.getMsg());
            } else if (retVO != null && retVO.getStatus() == ResultCode.Fail_Pay_noMoney.getCode()) {
                msg.what = 822;
                data.putString(ParamKey2.MSG.getKey(), retVO.getMsg());
            } else {
                msg.what = 821;
                data.putString(ParamKey2.MSG.getKey(), retVO.getMsg());
            }

        }

        // 添加好友
        else if (HmAction.HM_ACTION_HXContactAdd.getValue().equals(action)) {
            ResponseVO<HXContactsVO> retVO = new ImApi(context).addHxFriend(msgData);
            if (retVO != null && retVO.getStatus() == ResultCode.Success.getCode()) {
                msg.what = 830;
            } else {
                msg.what = 831;
                data.putString(ParamKey2.MSG.getKey(), retVO.getMsg());
            }

        }

        // 服务详情页获取消息数据加载处理
        else if (HmAction.HM_ACTION_GET_MESSAGE_Flag.getValue().equals(action)) {
            ResponseVO<ServiceMsgVO> retVO = new ResponseVO<ServiceMsgVO>();
            retVO = new ServiceApi2(context).fetchServiceMessages(msgData);
            if (retVO != null && retVO.getStatus() == ResultCode.Success.getCode()) {
                msg.what = 400;
                data.putString(ParamKey2.MSG.getKey(), retVO.getMsg());
                msg.obj = retVO;
            } else {
                msg.what = 401;
                data.putString(ParamKey2.MSG.getKey(), retVO.getMsg());
            }

        }

        // 服务详情页获取下一页消息数据加载处理
        else if (HmAction.HM_ACTION_GET_MESSAGE_MORE_Flag.getValue()
                .equals(action)) {
            ResponseVO<ServiceMsgVO> retVO = new ResponseVO<ServiceMsgVO>();
            retVO = new ServiceApi2(context).fetchServiceMessages(msgData);
            if (retVO != null && retVO.getStatus() == ResultCode.Success.getCode()) {
                msg.what = 600;
                msg.obj = retVO;
            } else {
                msg.what = 601;
            }

        }

        // 留言
        else if (HmAction.HM_ACTION_Server_pub_msg.getValue().equals(action)) {
            ResponseVO<CBaseUserAndServerBean> retVO = new ServicePublishApi(
                    context).publishService(msgData);

            if (retVO != null && retVO.getStatus() == ResultCode.Success.getCode()) {
                msg.what = 840;
                data.putString(ParamKey2.MSG.getKey(), retVO.getMsg());
                // The uid is only copied from a non-empty map, while the other fields are read
                // from dataMap directly.
                if (dataMap != null && !dataMap.isEmpty()) {
                    data.putString(ParamKey.messageUId.getValue(), (String) dataMap.get(ParamKey.messageUId.getValue()));
                }
                data.putString(ParamKey.messageIcon.getValue(), (String) dataMap.get(ParamKey.messageIcon.getValue()));
                data.putString(ParamKey.messageTime.getValue(), (String) dataMap.get(ParamKey.messageTime.getValue()));
                data.putString(ParamKey.content.getValue(), (String) dataMap.get(ParamKey.content.getValue()));
                data.putString(ParamKey.soundContentUrl.getValue(), (String) dataMap.get(ParamKey.soundContentUrl.getValue()));
                data.putString(ParamKey.nickname.getValue(), (String) dataMap.get(ParamKey.nickname.getValue()));
            } else {
                msg.what = 841;
                data.putString(ParamKey2.MSG.getKey(), retVO.getMsg());
            }
        }

        // 回留言
        else if (HmAction.HM_ACTION_Server_pub_msg_hui.getValue()
                .equals(action)) {
            ResponseVO<CBaseUserAndServerBean> retVO = new ServicePublishApi(
                    context).publishService(msgData);
            if (retVO != null && retVO.getStatus() == ResultCode.Success.getCode()) {
                msg.what = 850;
                data.putString(ParamKey2.MSG.getKey(), retVO.getMsg());
                if (dataMap != null && !dataMap.isEmpty()) {
                    data.putString(ParamKey.messageUId.getValue(), (String) dataMap.get(ParamKey.messageUId.getValue()));
                }
                data.putString(ParamKey.messageIcon.getValue(), (String) dataMap.get(ParamKey.messageIcon.getValue()));
                data.putString(ParamKey.messageTime.getValue(), (String) dataMap.get(ParamKey.messageTime.getValue()));
                data.putString(ParamKey.content.getValue(), (String) dataMap.get(ParamKey.content.getValue()));
                data.putString(ParamKey.soundContentUrl.getValue(), (String) dataMap.get(ParamKey.soundContentUrl.getValue()));
                data.putString(ParamKey.nickname.getValue(), (String) dataMap.get(ParamKey.nickname.getValue()));
            } else {
                msg.what = 851;
                data.putString(ParamKey2.MSG.getKey(), retVO.getMsg());
            }
        }

        // 分享 广播
        else if (HmAction.HM_ACTION_ShareWXSuccess.getValue().equals(
                action)) {
            if (StringUtils.isNotEmpty(ShareManager.getInstance().shareType)) {
                ShareManager.getInstance().reportShare(
                        ShareManager.getInstance().shareType);
            } else {
                ShareManager.getInstance().reportShare(ShareChannel.WX.getValue());
            }
        }

        // 关注用户处理
        else if (HmAction.HM_ACTION_MyCare_SaveCare.getValue().equals(
                action)) {
            ResponseVO<MyCareUserVO> retVO = new UserInfoApi(context)
                    .parseCareList(msgData);
            if (retVO != null && retVO.getStatus() == ResultCode.Success.getCode()) {
                msg.what = 860;
            } else {
                msg.what = 861;
                data.putString(ParamKey2.MSG.getKey(), retVO.getMsg());
            }

        }

        // The bundle is attached even when it is empty, so the handler's getData() calls find a
        // Bundle.
        msg.setData(data);
        mBaseHandler.sendMessage(msg);

    }

    /**
     * Runs on the main thread for each broadcast result and for the test upload. The progress
     * dialog is dismissed before the switch, so every code closes it, including codes with no case
     * here such as 401, 830 and 831.
     */
    @Override
    protected void handleBaseMessage(Message msg) {
        super.handleBaseMessage(msg);
        dismissProgressDialog();
        switch (msg.what) {

            case 4:
                if (refreshScrollView != null) {
                    refreshScrollView.onRefreshComplete();
                }
                break;

            case 200:
                bindDetail((ResponseVO<ServiceDetailVO>) msg.obj);
                break;

            case 201:
                bindDetail(null);
                break;

            case 400:
                bindMessages((ResponseVO<ServiceMsgVO>) msg.obj);
                break;

            case 600:
                appendMessages((ResponseVO<ServiceMsgVO>) msg.obj);
                break;

            case 601:
                appendMessages(null);
                break;

            case 800:

                // A successful reservation stores the order number and pay flag, so a later
                // requestPayXinbi can use that orderNo.
                ResponseVO<CBaseServerBean> tempEntrty = (ResponseVO<CBaseServerBean>) msg.obj;
                if (tempEntrty.getData() != null) {
                    orderNo = tempEntrty.getData().getOrderNo();
                    isPay = tempEntrty.getData().getIsPay();
                }

                if (RequiredFlag.Need.getValue().equals(isPay)) {
                    showRechargeDialog(mContext, mBaseHandler);

                } else {
                    mToast.show(msg.getData().getString(
                            ParamKey2.MSG.getKey()));
                }

                // The voice chat contact is set up after either branch, whether or not payment is
                // needed.
                openVoiceChat();
                break;
            case 801:
                mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
                break;

            case 810:
                showMessageDialog(null, msg.getData().getString(ParamKey2.MSG.getKey()), null, null);
                break;

            case 811:
                mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
                break;

            case 820:
                mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
                break;

            case 821:
                mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
                break;

            case 822:
                showOnlineTipDialog(ServerDetailActivityNew.this.mContext, mBaseHandler, msg.getData().getString(ParamKey2.MSG.getKey()));
                break;

            case 840:
                mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
                // For a direct post, the toast shows first; then the message is inserted locally
                // and the input is reset, without reloading the board.
                appendLocalMessage(msg);
                resetInputState();
                break;

            case 841:
                mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
                resetInputState();
                break;

            case 850:
                // A reply is inserted the same way as a direct post, with the toast shown after
                // the reset.
                appendLocalMessage(msg);
                resetInputState();
                mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
                break;

            case 851:
                mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
                resetInputState();
                break;

            case 860:
                markCared();
                break;
            case 861:
                mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
                break;
            case 910:
                loadRecordVoice(msg.getData().getString(ParamKey2.MSG.getKey()));
                break;

            default:

                break;
        }
    }

    /**
     * Dispatches clicks from the views registered in initViews. The chat, reservation and shop
     * actions are skipped on rapid repeat taps.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_imsg:
                if (!AppUtil.isFastClick()) {
                    openChat();
                }
                break;

            case R.id.iv_liuyan:
                // Leaving reply mode clears the reply hint. The direct flag is restored before
                // replyTo(null), which then only shows the input bar.
                if(!isDirectMessage){
                    messageInput.setHint("");
                }
                soundContentUrl = null;
                isDirectMessage = true;
                replyTo(null);
                break;
            case R.id.iv_yy:
                if (!AppUtil.isFastClick()) {
                    showYyConfirm();
                }
                break;

            case R.id.tv_send_ok:
                // Every space is removed, not only the ends; for example, "a b" becomes "ab" and
                // an all-space input becomes empty, which triggers the prompt toast.
                content = messageInput.getText().toString().replace(" ", "");
                if (!StringUtils.isNotEmpty(content)) {
                    mToast.show("请输入内容");
                } else {
                    // Recognized speech means a recording exists, so the send goes through the
                    // voice upload, which posts the text once the URL returns.
                    if (StringUtils.isNotEmpty(resultText)) {
                        sendPendingVoice();
                    } else {
                        sendMessageFromInput();
                    }
                }
                break;

            case R.id.Layout_record:
            case R.id.iv_record:
                startVoiceRecognition();
                break;

            case R.id.intoshop_th:
            case R.id.intoshop_th_flow:
                // Care is requested only after bindDetail has set the owner uid.
                if (ownerUid.longValue() != ZeroOneLongState.Default.getValue()) {
                    careUser(ownerUid);
                }
                break;

            case R.id.intoshop_layout:
                if (!AppUtil.isFastClick()) {
                    gotoShop();
                }
                break;
        }

    }

    /**
     * Closes any other open instance of this activity, clears the static service, registers this
     * instance with the session, and registers the receivers for detail, both message pages, both
     * post kinds and share before initViews. The order matters because initViews sends the detail
     * and message requests, and their replies need a registered receiver.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Other instances are finished before this one is added, so the session does not close the
        // new page by name.
        AppSession.getInstance().finishByName(
                ServerDetailActivityNew.class.getName());
        // The earlier page's detail is dropped, so nothing acts on it before this one's loads.
        serverInfo = null;
        AppSession.getInstance().addActivity(this);
        setContentView(R.layout.hm_activity_server_detail_new);
        initBroadcastReceiver2(serverDetailReceiver,
                HmAction.HM_ACTION_Server_Detail.getValue());
        initBroadcastReceiver2(msgFlagReceiver,
                HmAction.HM_ACTION_GET_MESSAGE_Flag.getValue());
        initBroadcastReceiver2(msgMoreReceiver,
                HmAction.HM_ACTION_GET_MESSAGE_MORE_Flag.getValue());
        initBroadcastReceiver2(pubMsgReceiver,
                HmAction.HM_ACTION_Server_pub_msg.getValue());
        initBroadcastReceiver2(pubMsgHuiReceiver,
                HmAction.HM_ACTION_Server_pub_msg_hui.getValue());
        initBroadcastReceiver2(shareReceiver,
                HmAction.HM_ACTION_ShareWXSuccess.getValue());

        // Views are bound and the first requests are sent only after all receivers are in place.
        initViews();
    }

    /**
     * Stops and disables the shared static voice players and drops them, deletes any recording,
     * empties the board list, and unregisters the six receivers from onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (VoicePlayer.instance != null) {
            VoicePlayer.instance.stopPlayback();
            VoicePlayer.instance.setDisabled(true);
            VoicePlayer.instance = null;
        }
        if (LocalVoicePlayer.instance != null) {
            LocalVoicePlayer.instance.stopPlayback();
            LocalVoicePlayer.instance.setDisabled(true);
            LocalVoicePlayer.instance = null;
        }
        if (AppUtil.hasVoiceFile(mContext)) {
            AppUtil.deleteVoiceFile(ServerDetailActivityNew.this.mContext);
        }
        if (messageList != null) {
            messageList.clear();
        }
        // Each receiver registered in onCreate is unregistered here, so none of them calls into a
        // destroyed activity.
        unregisterCBroadcast2(serverDetailReceiver);
        unregisterCBroadcast2(msgFlagReceiver);
        unregisterCBroadcast2(msgMoreReceiver);
        unregisterCBroadcast2(pubMsgReceiver);
        unregisterCBroadcast2(pubMsgHuiReceiver);
        unregisterCBroadcast2(shareReceiver);

    }

    /**
     * These receivers are field initialisers, so they exist when the constructor finishes, before
     * onCreate registers them.
     */
    private CBaseActivity.CBroadcastReceiver serverDetailReceiver = new CBaseActivity.CBroadcastReceiver(
            this);
    private CBaseActivity.CBroadcastReceiver msgFlagReceiver = new CBaseActivity.CBroadcastReceiver(this);
    private CBaseActivity.CBroadcastReceiver msgMoreReceiver = new CBaseActivity.CBroadcastReceiver(this);
    private CBaseActivity.CBroadcastReceiver pubMsgReceiver = new CBaseActivity.CBroadcastReceiver(this);
    private CBaseActivity.CBroadcastReceiver pubMsgHuiReceiver = new CBaseActivity.CBroadcastReceiver(this);

    /**
     * Requests the detail and the first message page again, as initViews does.
     */
    public void reloadContent() {
        loadServerDetail();
        loadMessages();
    }

    /**
     * Static entry point that lets a helper holding the activity run the private crossfade on a
     * loaded bitmap.
     */
    public static void invokeCrossfade(ServerDetailActivityNew activity, ImageView view, Bitmap bitmap) {
        activity.crossfadeImage(view, bitmap);
    }

    /**
     * Static entry point that lets a dialog listener start the private order payment for this
     * activity.
     */
    public static void invokePayXinbi(ServerDetailActivityNew activity) {
        activity.requestPayXinbi();
    }
}
