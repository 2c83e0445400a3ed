/*
 * Runs a screen that lists one channel's services, with a form to publish a new service carrying a
 * title, picture, dictated voice, heart count and duration. Requests carry an action string.
 * Replies arrive as broadcasts at handleCBroadcast, which parses them by action and posts a
 * char-coded Message to mBaseHandler; handleBaseMessage closes the progress dialog and dispatches
 * on the code. Publishing runs submitForm, then uploadVoice and onVoiceUploaded when the dictated
 * text changed, then sendServiceRequest, and resetForm on success. applyServeCategory derives the
 * seek bar ranges and fee mode from pindaoHome's serve category. Public static methods expose
 * private state to other classes.
 */
package com.zenvetro.hm.activity.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.VoiceRecognizerInitListener;
import com.zenvetro.V100.PhotoAction;
import com.zenvetro.V100.LocalVoicePlayer;
import com.zenvetro.V100.ResultParser;
import com.zenvetro.V100.AudioRecorder;
import com.zenvetro.V100.ApiMethod;
import com.zenvetro.V100.PindaoRemoteService;
import com.zenvetro.V100.ServiceDataRequest;
import com.zenvetro.V100.ServiceListRequest;
import com.zenvetro.V100.SysCodeRequest;
import com.zenvetro.V100.ChannelApi;
import com.zenvetro.V100.ServicePublishApi;
import com.zenvetro.V100.ZanUserResponseParser;
import com.zenvetro.V100.BitmapUtilsHolder;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.SysCodeHelper;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.FlagType;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.V100.NetworkConfig;
import com.zenvetro.V100.ChargeMode;
import com.zenvetro.V100.ControlSignal;
import com.zenvetro.V100.TradeTypeFilter;
import com.zenvetro.V100.RequestCode;
import com.zenvetro.V100.FilterStatus;
import com.zenvetro.V100.ChatTypeOption;
import com.zenvetro.V100.ShareChannel;
import com.zenvetro.V100.SysCodeCache;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AvatarPicker;
import com.zenvetro.V100.ShareManager;
import com.zenvetro.V100.LayoutUtils;
import com.zenvetro.common.widgets.CCustomToast;
import com.zenvetro.V100.VoiceRecognizerListener;
import com.zenvetro.V100.PictureUploadCallBack;
import com.zenvetro.V100.TopicRetryClickListener;
import com.zenvetro.V100.DialogCancelListener;
import com.zenvetro.V100.DialogCancelClickListener;
import com.zenvetro.V100.OnlineDialogOkClickListener;
import com.zenvetro.V100.XinSeekBarChangeListener;
import com.zenvetro.V100.TimeSeekBarChangeListener;
import com.zenvetro.V100.ServiceRefreshListener;
import com.zenvetro.V100.ServiceLoadmoreListener;
import com.zenvetro.V100.ContentTouchListener;
import com.zenvetro.V100.NoDataClickListener;
import com.zenvetro.V100.NoNetClickListener;
import com.zenvetro.V100.VoiceUploadCallBack;
import com.zenvetro.V100.ContentTextWatcher;
import com.zenvetro.V100.AllTypeClickListener;
import com.zenvetro.V100.ServerTypeClickListener;
import com.zenvetro.V100.ServiceListAdapter;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.DateFormatUtil;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.activity.pindao.PdInfoPindaoActivity;
import com.zenvetro.hm.model.Pindao.PindaoHomeBO;
import com.zenvetro.hm.model.Pindao.PindaoTopicVO;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.Service.ServerTypeContentBO;
import com.zenvetro.hm.model.Service.ServiceHomeBO;
import com.zenvetro.hm.model.Service.ServiceHomeVO;
import com.zenvetro.hm.model.bean.CBaseUserAndServerBean;
import com.zenvetro.hm.model.bean.PayerBean;
import com.zenvetro.hm.model.bean.RecordVoiceBean;
import com.zenvetro.hm.model.bean.ServeCatesBean;
import com.zenvetro.hm.model.myself.PhotoBO;
import com.zenvetro.hm.model.syscode.SysCodeMapBO;
import com.zenvetro.hm.widgets.CListView;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.lidroid.xutils.HttpUtils_2;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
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
 * Clicks on its own views are handled in onClick; the seek bar, list, text and dialog listeners
 * are separate classes built with this activity.
 */
public class HmServiceActivity extends CBaseActivity implements
        View.OnClickListener {
    // 标题
    private String title;
    // 图片URL
    private String picUrl;
    // 心
    private int heartCount;
    // 语音URL
    private String audioUrl;
    // 分
    private int serviceTime;
    // 语音内容
    private String voiceText;
    /**
     * Snapshot of voiceText taken by sendServiceRequest; submitForm compares against it to skip
     * re-uploading the recording when the dictated text has not changed since the last publish
     * attempt.
     */
    private String previousVoiceText;
    // 语音听写
    private SpeechRecognizer speechRecognizer;
    // 听写Dialog
    private RecognizerDialog recognizerDialog;

    /**
     * Player for the local recording, created in onVoiceResult and set as the click listener of
     * listenLayout, replacing the activity as that listener.
     */
    private LocalVoicePlayer voicePlayer;

    private TextView xinTitle;
    private TextView minXinText;
    private SeekBar xinSeekBar;
    private TextView maxXinText;
    // 时长步长
    private float timeInterval;
    /**
     * Maximum of the duration seek bar in steps of timeInterval; applyServeCategory rounds maxTime
     * / timeInterval upward.
     */
    private float maxTimeSteps;
    private TextView timeTitle;
    private TextView minTimeText;
    private SeekBar timeSeekBar;

    private TextView maxTimeText;
    private LinearLayout timeLayout;

    /**
     * Fee rule code of the current serve category, compared with ChargeMode.Once and
     * ChargeMode.Instant; it keeps its old value when a category has no fee rule.
     */
    private String feeRuleCode;
    /**
     * Unit label appended to the duration text; applyServeCategory sets it from the category's fee
     * time unit "m" or "h", or to null when that unit is empty.
     */
    private String timeUnit = "分钟";
    // 是否已选时长
    private boolean timeSelected = false;
    // 是否已选心豆
    private boolean xinSelected = false;

    /**
     * The three receivers are registered in onCreate and onSaveInstanceState for the share,
     * publish and picture-cut actions, each unregistered first, and unregistered again in
     * onDestroy.
     */
    private CBaseActivity.CBroadcastReceiver shareReceiver = new CBaseActivity.CBroadcastReceiver(this);

    /**
     * Receives dictation results from recognizerDialog; attached each time showRecognizerDialog
     * opens the dialog.
     */
    private RecognizerDialogListener recognizerListener = new VoiceRecognizerListener(this);

    /**
     * payReceiver carries the publish reply and picReceiver the cropped-picture path into
     * handleCBroadcast.
     */
    CBaseActivity.CBroadcastReceiver payReceiver = new CBaseActivity.CBroadcastReceiver(this);
    CBaseActivity.CBroadcastReceiver picReceiver = new CBaseActivity.CBroadcastReceiver(this);

    /**
     * Kept as fields so initViews attaches these same listener instances to the two seek bars.
     */
    private SeekBar.OnSeekBarChangeListener xinSeekListener = new XinSeekBarChangeListener(this);

    private SeekBar.OnSeekBarChangeListener timeSeekListener = new TimeSeekBarChangeListener(this);
    private LinearLayout topLayout, bottomLayout, hidLayout, recordLayout;
    // 录音试听按钮
    public LinearLayout listenLayout;
    private ImageView listenImage;
    private TextView sendText;
    private ImageView picChoseImage;
    private EditText contentEdit;
    private ImageView hidImage;
    // 时长
    private int minTime = 1;
    private int maxTime = 1;
    /**
     * Seek bar progress that stands for minTime; the time minus button never lowers the bar below
     * it.
     */
    private int minTimeSteps = 1;
    // 心
    private int maxXin = 1;
    private int minXin = 1;
    private float maxXinSteps;
    private int minXinSteps = 1;
    /**
     * Heart value per seek bar step; when zero the step divisions in applyServeCategory are
     * skipped and the heart minus and plus clicks return at once.
     */
    private float xinInterval;

    /**
     * Channel shown by the screen, from the pindaoBO3 intent extra or the topic reply; its payer
     * decides isBought and its category feeds applyServeCategory.
     */
    private PindaoHomeBO pindaoHome;
    /**
     * True when a topicId extra was given; applyServeCategory and loadServiceList then wait for
     * onTopicLoaded instead of running in initViews.
     */
    private boolean hasTopic = false;

    // ListView
    private CListView listView;
    private ServiceListAdapter adapter;
    private LinearLayout loadingLayout;
    private LinearLayout noDataLayout;
    private LinearLayout noNetLayout;
    private LayoutInflater inflater;

    /**
     * Message codes posted to mBaseHandler by handleCBroadcast and matched in handleBaseMessage,
     * one success and one failure code per request; all char codes in the class share one switch,
     * so their values must stay distinct.
     */
    private final char codeListSuccess = 201;
    private final char codeListFail = 200;
    private final char codeLoadmoreSuccess = 301;
    private final char codeLoadmoreFail = 300;
    private final char codeRefreshSuccess = 401;
    private final char codeRefreshFail = 400;
    private final char codeSysCodeSuccess = 601;
    private final char codeSysCodeFail = 600;
    private final char codePraiseSuccess = 602;
    private final char codePraiseFail = 603;
    private final char codePublishSuccess = 502;
    private final char codePublishFail = 503;
    private final char codeTopicSuccess = 504;
    private final char codeTopicFail = 505;
    /**
     * Paging marker taken from the server page's ntof value. loadMoreServices sends it back as the
     * count, and ControlSignal.Stop removes the load-more footer.
     */
    private int pageFlag = FlagType.Default.getValue();
    /**
     * Latest-time value from the last page reply, sent with refresh and load-more requests; the
     * first load sends an empty string instead.
     */
    private String latestTime = "";

    /**
     * Codes whose handleBaseMessage cases store the chosen sex, age or server type code and label
     * through AnalyticsHelper; handleCBroadcast never sets them.
     */
    private final char codeSelectSex = 334;
    private final char codeSelectAge = 335;
    private final char codeSelectServerType = 336;

    /**
     * Set false after a successful system-code reply with data and back to true in onDestroy.
     */
    private boolean sysCodeDirty = true;
    // 是否购买
    private boolean isBought = false;
    // 是否一次收费
    private boolean isOnceFee = false;
    // pindao id
    private String topicId = "1";
    /**
     * Position saved by praiseService for praiseItem to use when the praise reply arrives; only
     * the latest request's position is kept.
     */
    private int praisePosition = 1;

    /**
     * Copy of the list rows used by praiseItem; showServiceList and onRefreshResult replace its
     * contents and onLoadMoreResult appends to it.
     */
    List<ServiceHomeBO> serviceList = new ArrayList<ServiceHomeBO>();
    /**
     * Dictation fragments keyed by each result's sn field; the linked map keeps arrival order so
     * the joined text follows speech order, and a repeated sn replaces its fragment in place.
     * Cleared each time the dialog opens.
     */
    private HashMap<String, String> voiceResults = new LinkedHashMap<String, String>();

    /**
     * Handler codes for the voice and picture upload replies and for a plain toast message.
     */
    private final char codeVoiceUploaded = 900;
    private final char codeShowMsg = 902;
    private final char codePicUploaded = 901;

    /**
     * The static accessors below read or write private members for code that holds only an
     * activity reference; they pass values through without checks.
     */
    public static String getTitle(HmServiceActivity activity) {
        return activity.title;
    }

    public static String getPicUrl2(HmServiceActivity activity) {
        return activity.picUrl;
    }

    public static String getAudioUrl2(HmServiceActivity activity) {
        return activity.audioUrl;
    }

    public static int getHeartCount(HmServiceActivity activity) {
        return activity.heartCount;
    }

    public static int getServiceTime(HmServiceActivity activity) {
        return activity.serviceTime;
    }

    public static Activity getActivityContext(HmServiceActivity activity) {
        return activity.mContext;
    }

    /**
     * Resets the all tab and tabs server0 to server4 to the normal color, so a single tab can then
     * be given the focus color; a null view is left alone.
     */
    private void setTabColors(View currentView){
        if(currentView!=null){
            ((TextView) currentView.findViewById(R.id.all)).setTextColor(mContext.getResources()
                    .getColor(R.color.hm_tab_title_text_color));
            ((TextView) currentView.findViewById(R.id.server0)).setTextColor(mContext
                    .getResources().getColor(R.color.hm_tab_title_text_color));
            ((TextView) currentView.findViewById(R.id.server1)).setTextColor(mContext
                    .getResources().getColor(R.color.hm_tab_title_text_color));
            ((TextView) currentView.findViewById(R.id.server2)).setTextColor(mContext
                    .getResources().getColor(R.color.hm_tab_title_text_color));
            ((TextView) currentView.findViewById(R.id.server3)).setTextColor(mContext
                    .getResources().getColor(R.color.hm_tab_title_text_color));
            ((TextView) currentView.findViewById(R.id.server4)).setTextColor(mContext
                    .getResources().getColor(R.color.hm_tab_title_text_color));
        }
    }

    public static void setHeartCount(HmServiceActivity activity, int heartCount) {
        activity.heartCount = heartCount;
    }

    public static void applyTabColors(HmServiceActivity activity,
                                      View currentView) {
        activity.setTabColors(currentView);
    }

    public static void handleVoiceResult(HmServiceActivity activity,
                                         RecognizerResult result) {
        activity.onVoiceResult(result);
    }

    public static void setAudioUrl(HmServiceActivity activity,
                                   String audioUrl) {
        activity.audioUrl = audioUrl;
    }

    /**
     * Publishes with the given values, all passed as strings, straight through to
     * sendServiceRequest.
     */
    public static void submitService(HmServiceActivity activity, String topicId,
                                     String title, String picUrl, String voiceText, String audioUrl,
                                     String heartCount, String serviceTime) {
        activity.sendServiceRequest(topicId,
                title, picUrl, voiceText, audioUrl,
                heartCount, serviceTime);
    }

    public static void setXinSelected(HmServiceActivity activity,
                                      boolean xinSelected) {
        activity.xinSelected = xinSelected;
    }

    /**
     * Fills the list from the first-page reply. Network availability is checked first, so offline
     * the no-network view shows whatever the reply held. A null reply, as on the failure path,
     * installs a fresh empty adapter and a no-data view that retries on click.
     */
    private void showServiceList(ResponseVO<ServiceHomeVO> responseVO) {
        loadingLayout.setVisibility(View.GONE);

        if (AppUtil.isNetworkAvailable(mContext)) {
            if (responseVO != null && responseVO.getData() != null) {
                if (responseVO.getData().getServes() != null) {
                    // The field list is cleared only when a serves block exists, in step with
                    // adapter.refreshData below.
                    serviceList.clear();

                    if (responseVO.getData().getServes().getList() != null) {
                        serviceList.addAll(responseVO.getData().getServes()
                                .getList());

                        adapter.refreshData(responseVO.getData().getServes()
                                .getList());

                        // An empty list shows the no-data view; a non-empty one hides both the
                        // no-data and no-network views.
                        if (responseVO.getData().getServes().getList().size() <= 0) {
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                            noNetLayout.setVisibility(View.GONE);
                        }

                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.haoduo_nodata_info))
                                .setText(getString(R.string.hm_no_service));
                    }

                    // pageFlag and latestTime change only when the reply has a page block;
                    // otherwise they keep values from earlier replies.
                    if (responseVO.getData().getServes().getPage() != null) {
                        pageFlag = responseVO.getData().getServes().getPage()
                                .getNtof();
                        latestTime = responseVO.getData().getServes().getPage()
                                .getLatestTime();
                    }

                    // On the server's stop signal the load-more footer is removed from the list.
                    if (pageFlag == ControlSignal.Stop.getValue()) {
                        listView.onLoadmoreRemoveFooterView();
                    }
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // This local list shadows the serviceList field, which keeps its previous contents
                // while the new adapter starts empty.
                List<ServiceHomeBO> serviceList = new ArrayList<ServiceHomeBO>();
                adapter = new ServiceListAdapter(this,
                        serviceList);
                listView.setAdapter(adapter);

                noDataLayout.setVisibility(View.VISIBLE);
                noDataLayout.setOnClickListener(new NoDataClickListener(this));

                ((TextView) findViewById(R.id.haoduo_nodata_info))
                        .setText(getString(R.string.hm_no_data));

            }
        } else {
            noNetLayout.setVisibility(View.VISIBLE);
            noNetLayout.setOnClickListener(new NoNetClickListener(this));

        }
    }

    View serverTypeView;
    TextView allTypeText;

    /**
     * Builds the server-type tab row from the system-code map: tabs take their labels from
     * serveContents, and the saved selection, read from AnalyticsHelper with defaults, gets the
     * focus color. A null map hides the row; an empty list leaves it as it was.
     */
    private void showServerTypes(SysCodeMapBO sysCodeMapBO) {

        if (sysCodeMapBO != null) {
            List<ServerTypeContentBO> serverTypes = sysCodeMapBO
                    .getServeContents();
            if (serverTypes != null && !serverTypes.isEmpty()) {
                String homeUserSelectServertypeAllLabel = (String) AnalyticsHelper
                        .get(mContext, "home_user_select_all_label",
                                FilterStatus.Have_ALL.getLabel());
                int homeUserSelectServertypeCode = (Integer) AnalyticsHelper.get(
                        mContext, "home_user_select_servertype1_code",
                        ChatTypeOption.ALL.getCode());

                serverTypeView = findViewById(R.id.hm_item_home_sx_firstserver_type);
                setTabColors(serverTypeView);

                // 全部
                allTypeText = (TextView) serverTypeView
                        .findViewById(R.id.all);
                allTypeText
                        .setText(homeUserSelectServertypeAllLabel);
                // The all tab is focused when the saved code equals either ALL or ALL_inline.
                if (homeUserSelectServertypeCode == ChatTypeOption.ALL
                        .getCode()
                        || homeUserSelectServertypeCode == ChatTypeOption.ALL_inline
                        .getCode()) {
                    allTypeText
                            .setTextColor(mContext
                                    .getResources()
                                    .getColor(
                                            R.color.hm_tab_title_text_color_focus));
                }
                allTypeText.setVisibility(View.VISIBLE);
                // 全部click事件
                allTypeText.setOnClickListener(new AllTypeClickListener(this, serverTypeView));

                // Tab views are looked up by name, so entry i uses views server i and server_line
                // i; for i = 2 these are server2 and server_line2. A null entry leaves its views
                // untouched.
                int len = serverTypes.size();
                // （除了全部之外的）
                for (int i = 0; i < len; i++) {
                    View serverLine = AppUtil.findViewByName(mContext,
                            "server_line" + i, serverTypeView);
                    TextView server = (TextView) AppUtil
                            .findViewByName(mContext, "server"
                                    + i, serverTypeView);
                    ServerTypeContentBO serverTypeContentBO = serverTypes
                            .get(i);
                    if (serverTypeContentBO != null) {
                        serverLine.setVisibility(View.VISIBLE);
                        server.setText(serverTypeContentBO
                                .getLabel());
                        server.setVisibility(View.VISIBLE);
                        server.setOnClickListener(new ServerTypeClickListener(
                                this, serverTypeContentBO, serverTypeView));
                        // 默认选中的服务类型
                        if (homeUserSelectServertypeCode == serverTypeContentBO
                                .getCode()) {
                            server.setTextColor(mContext
                                    .getResources()
                                    .getColor(
                                            R.color.hm_tab_title_text_color_focus));
                        }
                    }
                }
            }
        } else {
            findViewById(R.id.hm_item_home_sx_firstserver_type).setVisibility(
                    View.GONE);
        }
    }

    /**
     * Merges one dictation result into voiceText and, when text exists and a recording file is
     * present, finalizes the file and enables playback. ResultParser extracts the text and the sn
     * field keys the fragment; if the JSON cannot be parsed the key stays null and the fragment is
     * stored under the null key.
     */
    private void onVoiceResult(RecognizerResult result) {
        String text = result.getResultString();
        String recognizerResult = ResultParser.parse(text);
        String key = null;
        try {
            JSONObject obj = new JSONObject(text);
            key = obj.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        voiceResults.put(key, recognizerResult);

        StringBuffer resultBuffer = new StringBuffer();
        for (String voiceKey : voiceResults.keySet()) {
            resultBuffer.append(voiceResults.get(voiceKey));
        }

        // voiceText is every fragment since the dialog opened, joined in arrival order; fragments
        // a then b give ab.
        voiceText = String.valueOf(resultBuffer);

        if (StringUtils.isNotEmpty(voiceText)
                && AppUtil.hasRecordFile(mContext)) {
            try {
                String amrFile = AppUtil.getRecordFilePath(mContext);

                File amrFile2 = new File(amrFile);
                // 16000 为采样率
                AudioRecorder amr = new AudioRecorder(amrFile2,
                        16000);
                // The header is written and the recorder stopped on the existing file before
                // LocalVoicePlayer is pointed at it; an IOException shows the record-failure toast
                // and leaves the listen button as it was.
                amr.writeHeader();
                amr.stop();

                listenImage.setImageResource(R.drawable.hm_record_voice_f3);

                voicePlayer = new LocalVoicePlayer(mContext, listenImage, amrFile,
                        R.drawable.hm_record_voice_f3);
                listenLayout.setOnClickListener(voicePlayer);
                listenLayout.setVisibility(View.VISIBLE);
                listenLayout
                        .setBackgroundResource(R.drawable.hm_edittext_round_com_red_15);
                listenLayout.setEnabled(true);

            } catch (IOException e) {
                e.printStackTrace();
                mToast.show(getString(R.string.hm_record_voice_fail));
            }
        }
    }

    public static ImageView getListenImage(HmServiceActivity activity) {
        return activity.listenImage;
    }

    /**
     * Uploads the recording as a multipart file field, with the reply going to
     * VoiceUploadCallBack. When the session server host equals the NetworkConfig.Test value,
     * nothing is sent and a fixed success JSON is posted as codeVoiceUploaded, which then goes
     * through the same parsing as a real reply.
     */
    private void uploadVoice(String amrFile) {
        if (NetworkConfig.Test.getValue()
                .equals(AppSession.getInstance().serverHost)) {
            dismissProgressDialog();

            Message msgNew = mBaseHandler.obtainMessage();
            msgNew.what = codeVoiceUploaded;
            Bundle data = new Bundle();
            data.putString(
                    ParamKey2.MSG
                            .getKey(),
                    "{\"status\":0,\"data\":{\"audioUrl\":\"http://res.media.example/audios/20150621/29079338-392c-47fc-8d0f-5bedfcf524eb.wav\"} }");
            msgNew.setData(data);
            mBaseHandler.sendMessage(msgNew);
        } else {
            String requestUrl = ApiMethod.uploadVoice
                    .getUrl();

            RequestParams params = new RequestParams();
            params.addBodyParameter("file", new File(amrFile));

            HttpUtils_2 http = new HttpUtils_2();
            http.send(HttpRequest.HttpMethod.POST, requestUrl, params,
                    new VoiceUploadCallBack(this));
        }
    }

    /**
     * Sends the publish request if a user id is stored, else closes the dialog and shows a login
     * toast. previousVoiceText is copied from the field, not from the voiceText argument, and
     * before the login check, so a failed check still records the text.
     */
    private void sendServiceRequest(String topicId, String title,
                                    String picUrl, String voiceText,
                                    String audioUrl, String heartCount,
                                    String serviceTime) {
        previousVoiceText = this.voiceText;
        // The progress dialog is opened before the login check, and the else branch closes it.
        loadProgressDialog(getString(R.string.hm_request_title));

        String action = HmAction.VS_ACTION_Server_pub
                .getAction();

        // uid is read from AnalyticsHelper with Default as fallback; Default, like null, counts as
        // no logged-in user.
        Long uid = ZeroOneLongState.Default.getValue();
        uid = (Long) AnalyticsHelper.get(mContext,
                "user_use_uid", ZeroOneLongState.Default.getValue());
        if (uid != null && uid != ZeroOneLongState.Default.getValue()) {
            ServiceDataRequest publishRequester = new ServiceDataRequest(mContext);
            publishRequester.requestServerPub(action,
                    topicId, title, picUrl, voiceText, audioUrl, heartCount,
                    serviceTime);
        } else {
            dismissProgressDialog();
            mToast.show(getString(R.string.hm_login_userid_isnodata));
        }
    }

    public static void setServiceTime(HmServiceActivity activity,
                                      int serviceTime) {
        activity.serviceTime = serviceTime;
    }

    public static void setVoiceText(HmServiceActivity activity,
                                    String voiceText) {
        activity.voiceText = voiceText;
    }

    public static void setTimeSelected(HmServiceActivity activity,
                                       boolean timeSelected) {
        activity.timeSelected = timeSelected;
    }

    // 加载更多
    private void onLoadMoreResult(ResponseVO<ServiceHomeVO> result) {
        if (result != null && result.getData() != null) {
            if (result.getData().getServes() != null
                    && result.getData().getServes().getList() != null) {
                adapter.addNewsToEnd(result.getData().getServes().getList());
                adapter.notifyDataSetChanged();
                serviceList.addAll(result.getData().getServes().getList());

            }

            if (result.getData().getServes() != null
                    && result.getData().getServes().getPage() != null) {
                // pageFlag takes the new page's value, which the next loadMoreServices sends as
                // its count.
                pageFlag = result.getData().getServes().getPage().getNtof();
            }

            if (pageFlag == ControlSignal.Stop.getValue()) {
                listView.onLoadmoreRemoveFooterView();
            } else {
                listView.onLoadmoreComplete();
            }
        } else {
            listView.onLoadmoreComplete();
        }
    }

    /**
     * Parses the voice upload reply; on a non-empty audioUrl it saves the url through AppUtil and
     * immediately publishes with the current form fields. Any exception, or a reply without a url,
     * ends the flow with no publish and no toast.
     */
    private void onVoiceUploaded(String msg) {

        try {
            ResponseVO<RecordVoiceBean> responseVO = new ResponseVO<RecordVoiceBean>();
            responseVO = (new SysCodeRequest(HmServiceActivity.this)
                    .uploadRecordVoice(msg));
            if (responseVO != null && responseVO.getData() != null
                    && StringUtils.isNotEmpty(responseVO.getData().getAudioUrl())) {
                AppUtil.saveAudioUrl(mContext,
                        responseVO.getData().getAudioUrl());
                audioUrl = responseVO.getData().getAudioUrl();
                sendServiceRequest(topicId, title, picUrl,
                        voiceText,
                        audioUrl, String.valueOf(
                                heartCount),
                        String.valueOf(serviceTime));
            }
        } catch (Exception e) {
        }
    }


    public static TextView getXinTitle(HmServiceActivity activity) {
        return activity.xinTitle;
    }

    public static void showLoading(HmServiceActivity activity,
                                   String title) {
        activity.loadProgressDialog(title);
    }

    // 下拉刷新后处理
    private void onRefreshResult(ResponseVO<ServiceHomeVO> result) {
        if (result != null && result.getData() != null) {
            if (result.getData().getServes() != null
                    && result.getData().getServes().getList() != null) {
                adapter.removeAllObj();
                adapter.addNewsToEnd(result.getData().getServes().getList());
                adapter.notifyDataSetChanged();
                serviceList.clear();
                serviceList.addAll(result.getData().getServes().getList());
            }

            if (result.getData().getServes().getPage() != null) {
                pageFlag = result.getData().getServes().getPage()
                        .getNtof();
                latestTime = result.getData().getServes().getPage()
                        .getLatestTime();
            }

            if (pageFlag == ControlSignal.Stop.getValue()) {
                listView.onLoadmoreRemoveFooterView();
            } else {
                listView.onRefreshCompleteAddFooterView();
            }
        }
        listView.onRefreshComplete();
    }

    /**
     * Parses the picture upload reply; a non-empty pic url becomes picUrl, which submitForm
     * requires, and is shown in picChoseImage. Any failure leaves picUrl unchanged.
     */
    private void onPicUploaded(String msg) {
        try {

            ResponseVO<PhotoBO> responseVO = new ResponseVO<PhotoBO>();
            responseVO = (new SysCodeRequest(HmServiceActivity.this)
                    .uploadPhoto(msg));
            if (responseVO != null && responseVO.getData() != null
                    && StringUtils.isNotEmpty(responseVO.getData().getPic())) {
                picUrl = responseVO.getData().getPic();
                ImageLoader.getInstance().displayImage(
                        responseVO.getData().getPic(), picChoseImage,
                        AppUtil.getDisplayOptions(mContext, 3));
            }

        } catch (Exception e) {

        }
    }

    public static float getMaxXinSteps(HmServiceActivity activity) {
        return activity.maxXinSteps;
    }

    /**
     * Handles the channel reply: offline it shows a retry view that reloads the topic, and a reply
     * without a topic finishes the activity. Otherwise it stores pindaoHome, sets isBought from
     * the payer and the title, then runs the steps initViews deferred: applyServeCategory, then
     * loadServiceList.
     */
    private void onTopicLoaded(ResponseVO<PindaoTopicVO> responseVO) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            if (responseVO != null && responseVO.getData().getTopic() != null) {

                pindaoHome = responseVO.getData().getTopic();

                if (pindaoHome != null) {
                    String payerCode = pindaoHome.getPayer().getCode();
                    if (StringUtils.isNotEmpty(payerCode)) {
                        PayerBean payerBean = SysCodeHelper
                                .findPayer(
                                        mContext, payerCode);
                        if (payerBean != null) {
                            // isBought becomes true only when the payer found for the code matches
                            // TradeTypeFilter.Buy; a payer code that finds nothing leaves it
                            // unchanged.
                            if (TradeTypeFilter.Buy.getCode()
                                    .equals(payerBean.getCode())) {
                                isBought = true;
                            } else {
                                isBought = false;
                            }
                        }
                    }
                }

                // 标题
                if (pindaoHome != null
                        && StringUtils.isNotEmpty(pindaoHome
                        .getName())) {
                    mTitleTextView.setText(pindaoHome.getName());
                } else {
                    mTitleTextView.setText(getString(R.string.hm_tab_home_text));
                }
                applyServeCategory();
                loadServiceList();
            } else {
                finish();
            }
        } else {
            noNetLayout.setVisibility(View.VISIBLE);
            noNetLayout.setOnClickListener(new TopicRetryClickListener(this));
        }
    }

    /**
     * Uploads the cropped picture at picturePath, with PictureUploadCallBack receiving the reply.
     * With the test server host a fixed success JSON is posted as codePicUploaded instead, under
     * the "msg" key that handleBaseMessage reads for that code.
     */
    private void uploadPicture(String picturePath) {
        if (NetworkConfig.Test.getValue()
                .equals(AppSession.getInstance().serverHost)) {
            dismissProgressDialog();

            Message msgNew = mBaseHandler.obtainMessage();
            msgNew.what = codePicUploaded;
            Bundle data = new Bundle();
            data.putString("msg",
                    "{\"status\":0,\"data\":{\"picUrl\":\"http://res.media.example/img/temp2/1/1.png\"} }");
            msgNew.setData(data);
            mBaseHandler.sendMessage(msgNew);
        } else {
            String requestUrl = ApiMethod.uploadPicture
                    .getUrl();

            RequestParams params = new RequestParams();
            params.addBodyParameter("file", new File(picturePath));

            HttpUtils_2 http = new HttpUtils_2();
            http.send(HttpRequest.HttpMethod.POST, requestUrl, params,
                    new PictureUploadCallBack(this));
        }
    }

    public static SeekBar getXinSeekBar(HmServiceActivity activity) {
        return activity.xinSeekBar;
    }

    public static int getMinXinSteps(HmServiceActivity activity) {
        return activity.minXinSteps;
    }

    public static float getXinInterval(HmServiceActivity activity) {
        return activity.xinInterval;
    }

    public static TextView getTimeTitle(HmServiceActivity activity) {
        return activity.timeTitle;
    }

    /**
     * Binds views and listeners, creates the speech recognizer and picks the start path from the
     * intent. The send button starts gray and unclickable and the listen button disabled. With a
     * topicId extra the channel is fetched and list loading waits for onTopicLoaded; otherwise
     * pindaoHome from the pindaoBO3 extra drives applyServeCategory and loadServiceList at once.
     */
    private void initViews() {

        initTitleNavBar();
        showRightNavBtn(R.drawable.hm_btn_pindao_selecter);
        showLeftNavBtn(R.drawable.hm_d_title_back_selecter);

        inflater = LayoutInflater.from(mContext);
        loadingLayout = (LinearLayout) findViewById(R.id.haoduo_loading_view);
        noDataLayout = (LinearLayout) findViewById(R.id.haoduo_no_data_view);
        noNetLayout = (LinearLayout) findViewById(R.id.haoduo_no_net_view);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_service_bottom);
        hidLayout = (LinearLayout) findViewById(R.id.ll_hid_view);
        hidLayout.setOnClickListener(this);
        recordLayout = (LinearLayout) findViewById(R.id.Layout_record);
        listenImage = (ImageView) findViewById(R.id.iv_listen);
        listenLayout = (LinearLayout) findViewById(R.id.Layout_listen);
        listenLayout.setEnabled(false);

        sendText = (TextView) findViewById(R.id.tv_service_send);
        picChoseImage = (ImageView) findViewById(R.id.iv_pic_chose);

        sendText.setBackgroundResource(R.drawable.hm_service_sure_round_gray);
        topLayout = (LinearLayout) findViewById(R.id.ll_all_top);
        hidImage = (ImageView) findViewById(R.id.iv_hid_view);
        hidImage.setOnClickListener(this);
        maxXinText = (TextView) findViewById(R.id.tv_max);
        minXinText = (TextView) findViewById(R.id.tv_min);
        xinTitle = (TextView) findViewById(R.id.tv_xin_title);
        timeSeekBar = (SeekBar) findViewById(R.id.seek_bar_time);
        xinSeekBar = (SeekBar) findViewById(R.id.seek_bar_xin);
        timeSeekBar.setOnSeekBarChangeListener(timeSeekListener);
        xinSeekBar.setOnSeekBarChangeListener(xinSeekListener);

        timeLayout = (LinearLayout) findViewById(R.id.ll_time_view);
        contentEdit = (EditText) findViewById(R.id.ed_content);
        contentEdit.addTextChangedListener(new ContentTextWatcher(this));

        maxTimeText = (TextView) findViewById(R.id.tv_max_time);
        minTimeText = (TextView) findViewById(R.id.tv_min_time);
        timeTitle = (TextView) findViewById(R.id.tv_time_title);

        picChoseImage.setOnClickListener(this);
        sendText.setOnClickListener(this);
        topLayout.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        recordLayout.setOnClickListener(this);
        listenLayout.setOnClickListener(this);
        sendText.setClickable(false);
        sendText.setFocusable(false);

        minXinText.setOnClickListener(this);
        maxXinText.setOnClickListener(this);
        minTimeText.setOnClickListener(this);
        maxTimeText.setOnClickListener(this);

        VoiceRecognizerInitListener initListener = new VoiceRecognizerInitListener(
                mContext, mToast);

        // The init listener receives the recognizer after creation, and the dialog is built with
        // that same listener.
        speechRecognizer = SpeechRecognizer.createRecognizer(this,
                initListener);
        initListener.setRecognizer(speechRecognizer);
        recognizerDialog = new RecognizerDialog(this, initListener);

        listView = (CListView) findViewById(R.id.home_server_lv2);
        listView.setHSFragmentActivity(this);
        if (getIntent().hasExtra(ParamKey2.topicId.getKey())) {
            topicId = getIntent().getExtras().getString(ParamKey2.topicId.getKey());
            hasTopic = true;

            loadTopic();
        }
        // A pindaoBO3 extra sets topicId to the object's id, overriding a topicId extra read just
        // before.
        if (getIntent().hasExtra(ParamKey2.pindaoBO3.getKey())) {
            pindaoHome = (PindaoHomeBO) getIntent().getSerializableExtra(
                    ParamKey2.pindaoBO3.getKey());
            topicId = pindaoHome.getId();
            String payerCode = pindaoHome.getPayer().getCode();
            if (StringUtils.isNotEmpty(payerCode)) {
                PayerBean payerBean = SysCodeHelper.findPayer(
                        mContext, payerCode);
                if (payerBean != null) {
                    if (TradeTypeFilter.Buy.getCode()
                            .equals(payerBean.getCode())) {
                        isBought = true;
                    } else {
                        isBought = false;
                    }
                }
            }
        }
        // 标题
        if ((!hasTopic) && StringUtils.isNotEmpty(pindaoHome.getName())) {
            mTitleTextView.setText(pindaoHome.getName());
        } else {
            mTitleTextView.setText(getString(R.string.hm_tab_home_text));
        }

        listView.setCOnRefreshListener(new ServiceRefreshListener(this));
        listView.setCOnLoadmoreListener(new ServiceLoadmoreListener(this));
        listView.setOnScrollListener(new PauseOnScrollListener(
                BitmapUtilsHolder
                        .getBitmapUtils(
                                mContext), false, true, listView));
        // The adapter starts empty; list replies fill it through refreshData or addNewsToEnd.
        adapter = new ServiceListAdapter(
                this, new ArrayList<ServiceHomeBO>());
        listView.setAdapter(adapter);
        contentEdit.setOnTouchListener(new ContentTouchListener(this));

        // Without a topic extra the category and first page load here; showKeyboard runs last on
        // both paths.
        if (!hasTopic) {
            applyServeCategory();
            loadServiceList();
        }
        showKeyboard();
    }

    public static float getMaxTimeSteps(HmServiceActivity activity) {
        return activity.maxTimeSteps;
    }

    /**
     * Requests the first page with the Default count and an empty latest time; the loading view
     * stays until showServiceList hides it.
     */
    private void loadServiceList() {
        loadingLayout.setVisibility(View.VISIBLE);
        String action = HmAction.VS_ACTION_HomeServer_List
                .getAction();
        // The same action string goes to initBroadcastReceiver and to the request, and
        // handleCBroadcast routes the reply by it; the other request methods follow this order
        // too.
        initBroadcastReceiver(action);

        int currentCount = FlagType.Default.getValue();

        ServiceListRequest homeServerTask = new ServiceListRequest(mContext);
        homeServerTask.requestServiceList(action, topicId, currentCount, "");
    }

    public static int getMinTimeSteps(HmServiceActivity activity) {
        return activity.minTimeSteps;
    }

    /**
     * Requests the next page, sending the server's pageFlag as the count and latestTime from the
     * last page reply.
     */
    private void loadMoreServices() {
        String action = HmAction.VS_ACTION_HomeServer_List_Loadmore
                .getAction();
        initBroadcastReceiver(action);

        ServiceListRequest homeServerTask = new ServiceListRequest(mContext);

        homeServerTask.requestServiceList(action, topicId,
                pageFlag, latestTime);
    }

    public static String getTimeUnit(HmServiceActivity activity) {
        return activity.timeUnit;
    }

    /**
     * Pull-to-refresh restarts from the Default count but sends latestTime, unlike the first load,
     * which sends an empty string.
     */
    private void refreshServices() {
        String action = HmAction.VS_ACTION_HomeServer_List_Refresh
                .getAction();
        initBroadcastReceiver(action);

        int currentCount = FlagType.Default.getValue();
        ServiceListRequest homeServerTask = new ServiceListRequest(mContext);

        homeServerTask.requestServiceList(action, topicId,
                currentCount, latestTime);
    }

    public static float getTimeInterval(HmServiceActivity activity) {
        return activity.timeInterval;
    }

    /**
     * Earlier fragments are cleared so voiceText reflects only this dictation, then the dialog
     * opens with the listener attached.
     */
    private void showRecognizerDialog() {
        voiceResults.clear();
        recognizerDialog.setListener(recognizerListener);
        recognizerDialog.show();
        mToast.show("请开始说话…");
    }

    public static LinearLayout getTimeLayout(HmServiceActivity activity) {
        return activity.timeLayout;
    }

    /**
     * Fetches channel info for topicId under a progress dialog and does nothing for an empty id;
     * the reply returns as codeTopicSuccess or codeTopicFail.
     */
    private void loadTopic() {
        if (StringUtils.isNotEmpty(topicId)) {
            loadProgressDialog(getString(R.string.hm_SX_title));

            String action = HmAction.HM_ACTION_PindaoInfo
                    .getAction();
            initBroadcastReceiver(action);
            PindaoRemoteService pindaoInfoTaskRequester = new PindaoRemoteService(
                    mContext);
            pindaoInfoTaskRequester.requestPindaoInfo(action, topicId);
        }
    }

    public static void reloadServiceList(HmServiceActivity activity) {
        activity.loadServiceList();
    }

    public static TextView getSendText(HmServiceActivity activity) {
        return activity.sendText;
    }

    public static LinearLayout getTopLayout(HmServiceActivity activity) {
        return activity.topLayout;
    }

    public static void refreshServicesStatic(HmServiceActivity activity) {
        activity.refreshServices();
    }

    public static CListView getListView(HmServiceActivity activity) {
        return activity.listView;
    }

    public static void loadMoreStatic(HmServiceActivity activity) {
        activity.loadMoreServices();
    }

    public static void dismissLoading(HmServiceActivity activity) {
        activity.dismissProgressDialog();
    }

    public static Handler getBaseHandler(HmServiceActivity activity) {
        return activity.mBaseHandler;
    }

    public static CCustomToast getToast(HmServiceActivity activity) {
        return activity.mToast;
    }

    public static void loadTopicStatic(HmServiceActivity activity) {
        activity.loadTopic();
    }

    public static String getVoiceText(HmServiceActivity activity) {
        return activity.voiceText;
    }

    public static String getPreviousVoiceText(HmServiceActivity activity) {
        return activity.previousVoiceText;
    }

    public static String getTopicId(HmServiceActivity activity) {
        return activity.topicId;
    }

    /**
     * The back navigation button deletes any recording file before finishing, as onKeyDown does
     * for the back key.
     */
    @Override
    protected void HandleLeftNavBtn() {
        if (AppUtil.hasRecordFile(mContext))
            AppUtil.clearRecordFile(mContext);
        finish();
    }

    /**
     * Opens the channel info screen, passing the channel id only when pindaoHome is known.
     */
    @Override
    protected void HandleRightNavBtn() {
        Intent intent = new Intent(mContext, PdInfoPindaoActivity.class);
        if (pindaoHome != null) {
            intent.putExtra(ParamKey2.topicId.getKey(),
                    pindaoHome.getId());
        }
        LayoutUtils.startActivity(mContext, intent, false);
    }

    /**
     * Starts the voice upload for the current recording; without a recording file nothing is sent,
     * so the publish that follows a finished upload does not happen.
     */
    public void uploadRecordedVoice() {

        if (AppUtil.hasRecordFile(mContext)) {
            String currAmrFile = AppUtil.getRecordFilePath(mContext);
            uploadVoice(currAmrFile);
        }
    }

    /**
     * Marks the row at position as praised after a successful praise reply, raising the praise
     * count and setting the praised flag in serviceList, then redrawing that row's count, icon and
     * picture. List child and adapter view are taken at position + 1, one past the serviceList
     * index, and the child index subtracts the first visible position.
     */
    public void praiseItem(int position) {
        int firstVisibleItem = listView.getFirstVisiblePosition();
        View convertView = listView.getChildAt(position + 1
                - firstVisibleItem);

        View view = listView.getAdapter().getView(position + 1, convertView,
                listView);
        if (view != null) {
            TextView praise = (TextView) view.findViewById(R.id.tv_zan);
            TextView praiseStatus = (TextView) view
                    .findViewById(R.id.tv_zan_icon);
            ImageView imgView = (ImageView) view.findViewById(R.id.pic);
            // The model object in serviceList is changed as well as the row views, so the count
            // read back for the text is the increased one.
            serviceList.get(position).getReport()
                    .setPraiseNum(
                            serviceList.get(position).getReport()
                                    .getPraiseNum() + 1);
            serviceList.get(position).setPraise(true);
            praiseStatus
                    .setBackgroundResource(R.drawable.hm_service_zan_select);
            praise.setText(String.valueOf(serviceList.get(position).getReport()
                    .getPraiseNum()));
            if (StringUtils.isNotEmpty(serviceList.get(position)
                    .getPicUrl())) {
                BitmapUtilsHolder
                        .getBitmapUtils(mContext)
                        .display(
                                imgView,
                                serviceList.get(position).getPicUrl());
            }
        }
    }

    /***
     * 在线确认弹窗
     *
     * @param mContext
     * @param mBaseHandler
     * @param heartCount
     */
    @SuppressWarnings("deprecation")
    public void showOnlineConfirmDialog(Activity mContext, Handler mBaseHandler,
                                        String heartCount) {
        // Builds a cancelable confirmation dialog whose prompt has its # placeholder replaced by
        // heartCount, or removed when heartCount is null; submitForm passes the count with its
        // unit text already appended. Cancel and OK are handled by separate listener classes given
        // the dialog.
        final Dialog dialog = new Dialog(mContext,
                R.style.CommonDialogStyle);
        View testDialog = View.inflate(mContext,
                R.layout.hm_dialog_yy_confirm_online, null);
        dialog.setContentView(testDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        dialog.setOnCancelListener(new DialogCancelListener(this, dialog));

        TextView th = (TextView) testDialog.findViewById(R.id.promt_th);
        Button okbtn = (Button) testDialog.findViewById(R.id.ok_btn);
        Button ignorebtn = (Button) testDialog.findViewById(R.id.cancel_btn);

        String s = mContext.getString(R.string.hm_yy_online_warm);
        if (heartCount != null) {
            th.setText(s.replace("#", "" + heartCount));
        } else {
            th.setText(s.replace("#", ""));
        }

        ignorebtn.setOnClickListener(new DialogCancelClickListener(this, dialog));
        okbtn.setOnClickListener(new OnlineDialogOkClickListener(this, dialog));
    }

    /**
     * Sends a praise request for service and records itemPosition in praisePosition for praiseItem
     * when codePraiseSuccess arrives.
     */
    public void praiseService(ServiceHomeBO service, int itemPosition) {
        praisePosition = itemPosition;
        String action = HmAction.HM_ACTION_Service_praise
                .getAction();
        initBroadcastReceiver(action);
        ServiceListRequest request = new ServiceListRequest(mContext);
        request.requestServicePraise(action,
                service.getId(), itemPosition);
    }

    /**
     * Reads pindaoHome's serve category and configures both seek bars, the fee mode and the time
     * unit. Each step count rounds value / interval upward: maxXin 10 and xinInterval 3 give 10 %
     * 3 = 1, so 10 / 3 + 1 = 4.33 truncates to 4 steps, while maxXin 9 gives exactly 3. A zero
     * interval leaves the step field unchanged.
     */
    public void applyServeCategory() {
        if (StringUtils.isNotEmpty(String.valueOf(pindaoHome
                .getCategory().getCode()))) {
            ServeCatesBean serveCategory = SysCodeHelper
                    .findServeCate(mContext,
                            String.valueOf(pindaoHome.getCategory().getCode()));
            if (serveCategory != null) {
                // The getters here return numbers, so String.valueOf is never empty and each block
                // below runs whenever serveCategory is found.
                if (StringUtils.isNotEmpty(String.valueOf(serveCategory
                        .getMaxXb()))) {
                    maxXinText.setText(serveCategory.getMaxXb() + "");
                    maxXin = serveCategory.getMaxXb();
                } else {
                    maxXinText.setText("");
                }

                if (StringUtils.isNotEmpty(String.valueOf(serveCategory
                        .getXbInterval()))) {
                    xinInterval = serveCategory.getXbInterval();

                    if (xinInterval != 0) {
                        if (maxXin % xinInterval == 0) {
                            maxXinSteps = (int) (maxXin / xinInterval);
                        } else {
                            maxXinSteps = (int) (maxXin / xinInterval + 1);
                            System.out.println("");
                        }

                    }
                    xinSeekBar.setMax((int) maxXinSteps);
                }
                if (StringUtils.isNotEmpty(String.valueOf(serveCategory
                        .getMinXb()))) {
                    minXin = serveCategory.getMinXb();
                    // minXinSteps rounds up the same way and becomes the starting progress; minXin
                    // 4 with interval 3 gives 2.
                    if (xinInterval != 0) {
                        if (minXin % xinInterval == 0) {
                            minXinSteps = (int) (minXin / xinInterval);
                        } else {
                            minXinSteps = (int) (minXin / xinInterval + 1);
                            System.out.println("");
                        }

                    }
                    xinSeekBar.setProgress(minXinSteps);
                }

                if (StringUtils.isNotEmpty(String.valueOf(serveCategory
                        .getMaxTime()))) {
                    maxTimeText.setText(serveCategory.getMaxTime() + "");
                    maxTime = serveCategory.getMaxTime();
                    // timeSeekBar first gets maxTime as its maximum; the time interval block below
                    // then replaces it with maxTimeSteps.
                    timeSeekBar.setMax(maxTime);
                } else {
                    maxTimeText.setText("");
                }

                if (StringUtils.isNotEmpty(String.valueOf(serveCategory
                        .getTimeInterval()))) {
                    timeInterval = serveCategory.getTimeInterval();

                    if (timeInterval != 0) {
                        if (maxTime % timeInterval == 0) {
                            maxTimeSteps = (int) (maxTime / timeInterval);
                        } else {
                            maxTimeSteps = (int) (maxTime / timeInterval + 1);
                            System.out.println("");
                        }
                    }
                    timeSeekBar.setMax((int) maxTimeSteps);
                }
                if (StringUtils.isNotEmpty(String.valueOf(serveCategory
                        .getMinTime()))) {
                    minTime = serveCategory.getMinTime();
                    if (timeInterval != 0) {
                        if (minTime % timeInterval == 0) {
                            minTimeSteps = (int) (minTime / timeInterval);
                        } else {
                            minTimeSteps = (int) (minTime / timeInterval + 1);
                            System.out.println("");
                        }

                    }
                    timeSeekBar.setProgress(minTimeSteps);
                }

                if (serveCategory.getFeeRule() != null
                        && StringUtils.isNotEmpty(serveCategory
                        .getFeeRule().getCode())) {
                    feeRuleCode = serveCategory.getFeeRule().getCode();
                }

                // Unit "m" selects the minutes label and "h" the hours label; any other non-empty
                // unit keeps the previous label.
                if (StringUtils.isNotEmpty(serveCategory.getFeeTimeUnit())) {
                    if ("m".equals(serveCategory.getFeeTimeUnit())) {
                        timeUnit = "分钟";
                    }

                    if ("h".equals(serveCategory.getFeeTimeUnit())) {
                        timeUnit = "小时";
                    }
                } else {
                    timeUnit = null;
                }

                if (ChargeMode.Once.getCode()
                        .equals(feeRuleCode)) {
                    isOnceFee = true;
                } else {
                    isOnceFee = false;
                }

                // Instant charging fixes the duration at minTime and hides the duration bar,
                // marking it selected so submitForm passes; otherwise limits of 0 and 0 set a zero
                // duration the same way.
                if (ChargeMode.Instant.getCode()
                        .equals(feeRuleCode)) {
                    serviceTime = minTime;
                    timeLayout.setVisibility(View.GONE);
                    timeSelected = true;
                } else {
                    if (minTime == 0 && maxTime == 0) {
                        serviceTime = 0;
                        timeLayout.setVisibility(View.GONE);
                        timeSelected = true;
                    }
                }
            }
        }
    }

    /**
     * Requests a forced soft-keyboard show for contentEdit and then hides the keyboard from its
     * window, in that order.
     */
    public void showKeyboard() {
        InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        m.showSoftInput(contentEdit, InputMethodManager.SHOW_FORCED);
        m.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
    }

    public void hideTopLayout() {
        if (topLayout != null && topLayout.getVisibility() == View.VISIBLE) {
            topLayout.setVisibility(View.GONE);
        }
        showKeyboard();
    }

    /**
     * A null top layout, and any state other than GONE, counts as visible.
     */
    public boolean isTopLayoutVisible() {
        return topLayout == null || topLayout.getVisibility() != View.GONE;
    }

    /**
     * Clears the form after a successful publish: sets the CKey_pindao_reload flag, empties title
     * and picture, reloads the list, hides the top layout, drops audioUrl and voiceText, deletes
     * the recording and returns the listen button to its disabled gray state. previousVoiceText is
     * kept.
     */
    public void resetForm() {
        AnalyticsHelper.put(mContext,
                "CKey_pindao_reload", true);
        contentEdit.setText("");
        picUrl = null;
        if (picChoseImage != null) {
            picChoseImage.setImageResource(R.drawable.hm_service_pic_send);
        }

        loadServiceList();

        hideTopLayout();

        audioUrl = null;
        voiceText = null;

        if (AppUtil.hasRecordFile(mContext))
            AppUtil.clearRecordFile(mContext);
        listenImage.setImageResource(R.drawable.hm_record_voice_default_gray);
        listenLayout.setVisibility(View.VISIBLE);
        listenLayout
                .setBackgroundResource(R.drawable.hm_edittext_round_com_grad_15);
        listenLayout.setEnabled(false);
    }

    /**
     * Validates title, picture, dictated text, duration and heart count in that order, showing a
     * toast and returning at the first gap. String.valueOf of an int is never empty, so the last
     * two checks depend only on timeSelected and xinSelected.
     */
    public void submitForm() {
        title = contentEdit.getText().toString().trim();
        if (!StringUtils.isNotEmpty(title)) {
            mToast.show("请输入标题");
            return;
        }
        if (!StringUtils.isNotEmpty(picUrl)) {
            mToast.show("选择发布的图片");
            return;
        }
        if (!StringUtils.isNotEmpty(voiceText)) {
            mToast.show("请说一段话");
            return;
        }
        if (!(StringUtils.isNotEmpty(String.valueOf(serviceTime)) && timeSelected)) {
            mToast.show("请选择服务时间");
            return;
        }
        if (!(StringUtils.isNotEmpty(String.valueOf(heartCount)) && xinSelected)) {
            mToast.show("请选择心豆");
            return;
        }

        // A bought channel with one-time charging asks for confirmation first, and the dialog's OK
        // listener handles what follows.
        if (isBought && isOnceFee) {
            showOnlineConfirmDialog(
                    mContext, null, heartCount + "心豆");
        } else {

            // Text unchanged since the last sendServiceRequest reuses audioUrl; changed text
            // uploads the recording first, and onVoiceUploaded then publishes.
            if (voiceText.equals(previousVoiceText)) {
                sendServiceRequest(topicId, title,
                        picUrl, voiceText,
                        audioUrl, String.valueOf(
                                heartCount),
                        String.valueOf(serviceTime));
            } else {
                uploadRecordedVoice();
            }
        }
    }

    /**
     * Every message, including codes with no case here, closes the progress dialog before the
     * switch.
     */
    @Override
    protected void handleBaseMessage(Message msg) {
        super.handleBaseMessage(msg);

        dismissProgressDialog();

        switch (msg.what) {
            case (codeListSuccess): {
                showServiceList((ResponseVO<ServiceHomeVO>) msg.obj);
                break;
            }
            case codeListFail: {
                showServiceList(null);
                break;
            }
            // A refresh failure toasts the server message and passes null, which still ends the
            // refresh state.
            case (codeRefreshFail): {
                mToast.show(msg.getData().getString("msg"));
                onRefreshResult(null);
                break;
            }
            case codeRefreshSuccess: {
                onRefreshResult((ResponseVO<ServiceHomeVO>) msg.obj);
                break;
            }
            case (codeLoadmoreFail): {
                onLoadMoreResult(null);
                break;
            }
            case codeLoadmoreSuccess: {
                onLoadMoreResult((ResponseVO<ServiceHomeVO>) msg.obj);
                break;
            }
            case codeTopicSuccess: {
                onTopicLoaded((ResponseVO<PindaoTopicVO>) msg.obj);
                break;
            }
            case codeTopicFail: {
                mToast.show(msg.getData().getString("msg"));
                onTopicLoaded(null);
                break;
            }
            case codeSysCodeSuccess: {
                showServerTypes((SysCodeMapBO) msg.obj);
                break;
            }
            // The parsed reply is not read; praiseItem works from praisePosition.
            case codePraiseSuccess: {
                ResponseVO<ServiceHomeBO> responseVO = (ResponseVO<ServiceHomeBO>) msg.obj;
                // praise item
                praiseItem(praisePosition);
                break;
            }
            case codePraiseFail: {
                mToast.show(msg.getData().getString("msg"));
                break;
            }

            // A successful publish toasts the server message and resets the form.
            case (codePublishSuccess): {
                mToast.show(msg.getData().getString("msg"));
                resetForm();
                break;
            }
            case codePublishFail: {
                mToast.show(msg.getData().getString("msg"));
                break;
            }

            // The three selection cases store a code and label from the message data through
            // AnalyticsHelper.
            case codeSelectSex: {
                String sex_code_map = msg.getData().getString(
                        ParamKey2.Sex_Code
                                .getKey());
                String sex_label_map = msg.getData().getString(
                        ParamKey2.Sex_Label
                                .getKey());

                AnalyticsHelper.put(mContext,
                        "home_user_select_sex_code", sex_code_map);
                AnalyticsHelper.put(mContext,
                        "home_user_select_sex_label", sex_label_map);
                break;
            }
            case codeSelectAge: {
                String age_code_map = msg.getData().getString(
                        ParamKey2.Age_Code
                                .getKey());
                String age_label_map = msg.getData().getString(
                        ParamKey2.Age_Label
                                .getKey());
                AnalyticsHelper.put(mContext,
                        "home_user_select_age_code", age_code_map);
                AnalyticsHelper.put(mContext,
                        "home_user_select_age_label", age_label_map);
                break;
            }
            case codeSelectServerType: {

                String servertype_code_map = msg.getData().getString(
                        ParamKey2.Servertype_Code
                                .getKey());
                String servertype_label_map = msg.getData().getString(
                        ParamKey2.Servertype_Label
                                .getKey());
                AnalyticsHelper.put(
                        mContext, "home_user_select_servertype_code",
                        servertype_code_map);
                AnalyticsHelper.put(
                        mContext, "home_user_select_servertype_label",
                        servertype_label_map);
                break;
            }
            case codeVoiceUploaded: {
                onVoiceUploaded(msg.getData().getString(
                        ParamKey2.MSG.getKey()));
                break;
            }
            case codePicUploaded: {
                onPicUploaded(msg.getData().getString("msg"));
                break;
            }

            case codeShowMsg: {
                String str = msg.getData().getString(
                        ParamKey2.MSG.getKey());

                mToast.show(str);
                break;
            }

        }
    }

    /**
     * Turns a broadcast reply into a handler message: the JSON string comes from the MSG extra and
     * the action picks the parser. Status ResultCode.Success sets the success code and the parsed
     * object; anything else sets the failure code and the server message. Actions that set no
     * code, such as picture and share, still post a message whose what stays at the obtainMessage
     * default of 0, so handleBaseMessage only closes the progress dialog.
     */
    @Override
    protected void handleCBroadcast(Context context, Intent intent) {
        super.handleCBroadcast(context, intent);
        String jSONStr = intent.getStringExtra(ParamKey2.MSG.getKey());

        String action = intent.getAction();
        if (intent.hasExtra(ParamKey2.ReqParam.getKey())) {
            HashMap<String, Object> reqParams = (HashMap<String, Object>) intent
                    .getSerializableExtra(ParamKey2.ReqParam
                            .getKey());
        }

        Message msgNew = mBaseHandler.obtainMessage();
        Bundle data = new Bundle();

        // This list check is a separate if, so the list action is then also tested against the
        // chain below without matching.
        if (HmAction.VS_ACTION_HomeServer_List
                .getAction().equals(
                        action)) {
            ZanUserResponseParser zanUserResponseParser = new ZanUserResponseParser(
                    context);
            ResponseVO<ServiceHomeVO> responseVO = zanUserResponseParser
                    .parseServiceList(jSONStr);

            if (responseVO != null
                    && responseVO.getStatus() == ResultCode.Success.getCode()) {
                msgNew.what = codeListSuccess;
                msgNew.obj = responseVO;
            } else {
                msgNew.what = codeListFail;
                // A null parse result leaves the message empty in this and the other failure
                // branches.
                data.putString("msg", responseVO != null ? responseVO.getMsg() : null);
            }
        }

        // The channel check starts the else-if chain; praise, load-more, refresh, system-code,
        // publish, picture and share are tested only when it does not match.
        if (HmAction.HM_ACTION_PindaoInfo
                .getAction().equals(
                        action)) {
            ResponseVO<PindaoTopicVO> responseVO = new ResponseVO<PindaoTopicVO>();
            ChannelApi pindaoInfoParser = new ChannelApi(
                    context);
            responseVO = pindaoInfoParser.getChannelInfo(jSONStr);
            if (responseVO != null
                    && responseVO.getStatus() == ResultCode.Success.getCode()) {
                msgNew.what = codeTopicSuccess;
                msgNew.obj = responseVO;
            } else {
                msgNew.what = codeTopicFail;
                data.putString("msg", responseVO != null ? responseVO.getMsg() : null);
            }
        } else if (HmAction.HM_ACTION_Service_praise
                .getAction().equals(
                        action)) {
            ZanUserResponseParser homeParser = new ZanUserResponseParser(
                    context);
            ResponseVO<ServiceHomeBO> responseVO = homeParser.parsePraise(jSONStr);
            if (responseVO != null
                    && responseVO.getStatus() == ResultCode.Success.getCode()) {
                msgNew.what = codePraiseSuccess;
                msgNew.obj = responseVO;
            } else {
                msgNew.what = codePraiseFail;
                data.putString("msg", responseVO != null ? responseVO.getMsg() : null);
            }
        } else if (HmAction.VS_ACTION_HomeServer_List_Loadmore.getAction().equals(
                action)) {
            ZanUserResponseParser homeParser = new ZanUserResponseParser(
                    context);

            ResponseVO<ServiceHomeVO> responseVO = homeParser.parseServiceList(jSONStr);

            if (responseVO != null
                    && responseVO.getStatus() == ResultCode.Success.getCode()) {
                msgNew.what = codeLoadmoreSuccess;
                msgNew.obj = responseVO;
            } else {
                msgNew.what = codeLoadmoreFail;
                data.putString("msg", responseVO != null ? responseVO.getMsg() : null);
            }
        } else if (HmAction.VS_ACTION_HomeServer_List_Refresh.getAction().equals(
                action)) {
            ZanUserResponseParser homeParser = new ZanUserResponseParser(
                    context);
            ResponseVO<ServiceHomeVO> responseVO = homeParser.parseServiceList(jSONStr);

            if (responseVO != null
                    && responseVO.getStatus() == ResultCode.Success.getCode()) {
                msgNew.what = codeRefreshSuccess;
                msgNew.obj = responseVO;
            } else {
                msgNew.what = codeRefreshFail;
                data.putString("msg", responseVO != null ? responseVO.getMsg() : null);
            }
        } else if (HmAction.VS_ACTION_Version_Flag.getAction().equals(
                action)) {
            ResponseVO<SysCodeMapBO> responseVO = new ResponseVO<SysCodeMapBO>();
            SysCodeRequest parser = new SysCodeRequest(context);
            responseVO = parser.getSysCodeMap(jSONStr);

            if (responseVO != null
                    && responseVO.getStatus() == ResultCode.Success.getCode()) {
                if (responseVO.getData() != null) {
                    AppSession.getInstance().sysCodeMap = null;

                    // A successful system-code reply with data caches the raw JSON and its store
                    // time, the current hour followed by :00:00, after clearing the map in
                    // AppSession, then posts the map; success without data sets no code.
                    SysCodeCache.put(mContext,
                            "Key_syscodemap", jSONStr);
                    // 记录存储 时间；
                    String nowStr = DateFormatUtil.formatNow(
                            "yyyy-MM-dd HH") + ":00:00";
                    SysCodeCache.put(mContext,
                            "Key_syscodemap_time", nowStr);

                    msgNew.what = codeSysCodeSuccess;
                    msgNew.obj = responseVO.getData();
                    sysCodeDirty = false;
                }
            } else {
                msgNew.what = codeSysCodeFail;
            }
        } else if (HmAction.VS_ACTION_Server_pub
                .getAction().equals(
                        action)) {
            ServicePublishApi parser = new ServicePublishApi(
                    context);
            ResponseVO<CBaseUserAndServerBean> responseVO = parser.publishService(jSONStr);

            if (responseVO != null
                    && responseVO.getStatus() == ResultCode.Success.getCode()) {
                msgNew.what = codePublishSuccess;
                data.putString("msg", responseVO.getMsg());
            } else {
                msgNew.what = codePublishFail;
                data.putString("msg", responseVO != null ? responseVO.getMsg() : null);
            }
        } else if (HmAction.HM_ACTION_PicCutFinish_Pic_Server_Bigpic
                .getAction().equals(action)) {
            // This action's extra is a file path, not JSON; a non-empty path is uploaded.
            AppUtil.log("aggg", "i", "在界面上传图片=" + jSONStr.toString());
            if (StringUtils.isNotEmpty(jSONStr)) {
                // 上传到服务器
                uploadPicture(jSONStr);
            }
        } else if (HmAction.HM_ACTION_ShareWXSuccess
                .getAction().equals(
                        action)) {

            // The share report uses the channel set in ShareManager, falling back to the WX
            // channel when none is set.
            if (StringUtils.isNotEmpty(ShareManager
                    .getInstance().shareType)) {
                ShareManager.getInstance().reportShare(
                        ShareManager.getInstance().shareType);
            } else {
                ShareManager.getInstance().reportShare(
                        ShareChannel.WX.getValue());
            }
        }

        // The bundle is attached even when empty; failure branches put the server message under
        // "msg".
        msgNew.setData(data);
        mBaseHandler.sendMessage(msgNew);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Camera and crop results pass through with no action here.
        if (PhotoAction.Photo.getValue() == requestCode) {
        } else if (PhotoAction.Cut.getValue() == requestCode) {
        } else if (PhotoAction.Local.getValue() == requestCode) {
            // Only local gallery picks are handled; AvatarPicker receives the data with the
            // Fabu_logo source.
            switch (resultCode) {
                case Activity.RESULT_OK:
                    AvatarPicker photoPicker = new AvatarPicker(mContext);
                    photoPicker.handleLocalResult(this, mToast,
                            RequestCode.Pic_Server_Bigpic.getCode(),
                            data);
                    break;

                case Activity.RESULT_CANCELED:
                    System.out.println("！！！您取消拉！！！");
                    break;
            }
        }
    }

    /**
     * Clicks that AppUtil reports as fast double clicks are ignored; any other click runs the case
     * for the view id.
     */
    @Override
    public void onClick(View v) {
        if (!AppUtil.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.ll_all_top:
                    showKeyboard();
                    break;
                case R.id.ll_hid_view:
                    showKeyboard();
                    topLayout.setVisibility(View.GONE);
                    break;

                case R.id.iv_hid_view:
                    showKeyboard();
                    topLayout.setVisibility(View.GONE);
                    break;

                // Heart minus and plus mark the value as chosen and move the bar one step, held
                // between minXinSteps and maxXinSteps; both return early when the bar or
                // xinInterval is missing. From progress 3 with minXinSteps 2, minus gives 2 and
                // another minus stays at 2.
                case R.id.tv_min:
                    if (xinSeekBar == null || xinInterval == 0) {
                        return;
                    }
                    xinSelected = true;
                    if (xinTitle != null) {
                        xinTitle.setVisibility(View.VISIBLE);
                    }
                    if (xinSeekBar.getProgress() - 1 >= minXinSteps) {
                        xinSeekBar.setProgress(xinSeekBar.getProgress() - 1);
                    } else {
                        // Below the minimum step the bar is set to minXinSteps.
                        xinSeekBar.setProgress(minXinSteps);
                    }

                    break;
                case R.id.tv_max:
                    if (xinSeekBar == null || xinInterval == 0) {
                        return;
                    }
                    xinSelected = true;
                    if (xinTitle != null) {
                        xinTitle.setVisibility(View.VISIBLE);
                    }

                    AppUtil.log("hmservice", "i", "当前长="
                            + xinSeekBar.getProgress() + "  最大长度="
                            + maxXinSteps + " xbInterval 步长=" + xinInterval);
                    // At maxXinSteps the plus click only marks the value chosen and shows the
                    // title.
                    if (xinSeekBar.getProgress() + 1 <= maxXinSteps) {
                        AppUtil.log("hmservice", "i",
                                xinSeekBar.getProgress() + xinInterval + "  加长度");
                        xinSeekBar.setProgress(xinSeekBar.getProgress() + 1);
                    }

                    AppUtil.log("hmservice", "i", xinSeekBar.getProgress()
                            + "  长度");

                    break;
                // At the lower end the time minus button also writes serviceTime and the title:
                // minTimeSteps 2 and timeInterval 15 give serviceTime 30 and a label of 30.0 plus
                // timeUnit, since the product is a float.
                case R.id.tv_min_time:
                    AppUtil.log("hmservice", "i", timeSeekBar.getProgress()
                            + "  长度");
                    if (timeSeekBar == null || timeInterval == 0) {
                        return;
                    }
                    timeSelected = true;
                    if (timeSeekBar.getProgress() - 1 >= minTimeSteps) {
                        timeSeekBar.setProgress(timeSeekBar.getProgress() - 1);
                    } else {
                        // At the lower end the duration is set to the minimum step. The label is
                        // written directly in case setting progress to the same value fires no
                        // change.
                        timeSeekBar.setProgress(minTimeSteps);
                        serviceTime = (int) (minTimeSteps * timeInterval);
                        if (timeTitle != null) {
                            timeTitle.setVisibility(View.VISIBLE);
                            timeTitle.setText(minTimeSteps * timeInterval + timeUnit);
                        }
                    }
                    break;
                case R.id.tv_max_time:
                    AppUtil.log("hmservice", "i", timeSeekBar.getProgress()
                            + "  长度");
                    if (timeSeekBar == null || timeInterval == 0) {
                        return;
                    }
                    timeSelected = true;
                    if (timeTitle != null) {
                        timeTitle.setVisibility(View.VISIBLE);
                    }
                    // At maxTimeSteps the plus click changes only timeSelected and the title's
                    // visibility.
                    if (timeSeekBar.getProgress() + 1 <= maxTimeSteps) {
                        timeSeekBar.setProgress(timeSeekBar.getProgress() + 1);
                    }
                    break;
                // The record area opens the dictation dialog; the picture icon opens the gallery,
                // whose result arrives in onActivityResult with PhotoAction.Local.
                case R.id.Layout_record:
                    showRecognizerDialog();
                    break;
                case R.id.iv_pic_chose:
                    AvatarPicker photoPicker = new AvatarPicker(mContext);
                    photoPicker.openLocalGallery(mContext);
                    break;
                case R.id.tv_service_send:
                    submitForm();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppUtil.log("aggg", "i", "启动onConfigurationChanged");
    }

    /**
     * Registers the activity with AppSession, builds the views, then attaches the publish, picture
     * and share receivers, each unregistered first so it is registered anew.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSession.getInstance().addActivityName(
                HmServiceActivity.class.getName());
        AppSession.getInstance().addActivity(this);
        setContentView(R.layout.hm_activity_service);
        AppUtil.log("aggg", "i", "启动onCreate");

        initViews();
        unregisterCBroadcast2(payReceiver);
        unregisterCBroadcast2(picReceiver);
        unregisterCBroadcast2(shareReceiver);

        initBroadcastReceiver2(payReceiver, HmAction.VS_ACTION_Server_pub.getAction());
        initBroadcastReceiver2(picReceiver,
                HmAction.HM_ACTION_PicCutFinish_Pic_Server_Bigpic.getAction());
        initBroadcastReceiver2(shareReceiver,
                HmAction.HM_ACTION_ShareWXSuccess.getAction());
    }

    /**
     * Releases the adapter, stops, disables and clears the shared LocalVoicePlayer instance,
     * deletes any recording and unregisters the three receivers; sysCodeDirty goes back to true.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        AppUtil.log("onDestroy", "i", "onDestroy -------");

        if (adapter != null) {
            adapter.recycle();
        }

        sysCodeDirty = true;

        if (LocalVoicePlayer.instance != null) {
            LocalVoicePlayer.instance.stopPlayback();
            LocalVoicePlayer.instance.setDisabled(
                    true);
            LocalVoicePlayer.instance = null;
        }

        if (AppUtil.hasRecordFile(mContext)) {
            AppUtil.clearRecordFile(mContext);
        }

        unregisterCBroadcast2(payReceiver);
        unregisterCBroadcast2(picReceiver);
        unregisterCBroadcast2(shareReceiver);
    }

    /**
     * The back key deletes any recording before the default key handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) { // 按下了返回键
            if (AppUtil.hasRecordFile(mContext))
                AppUtil.clearRecordFile(mContext);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Unregisters and re-registers the three receivers the same way onCreate does.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AppUtil.log("aggg", "i", "保存了onSaveInstanceState");

        unregisterCBroadcast2(payReceiver);
        unregisterCBroadcast2(picReceiver);
        unregisterCBroadcast2(shareReceiver);

        initBroadcastReceiver2(payReceiver, HmAction.VS_ACTION_Server_pub.getAction());
        initBroadcastReceiver2(picReceiver,
                HmAction.HM_ACTION_PicCutFinish_Pic_Server_Bigpic.getAction());
        initBroadcastReceiver2(shareReceiver,
                HmAction.HM_ACTION_ShareWXSuccess.getAction());
    }

    /**
     * The shared bitmap memory cache is cleared each time the activity stops.
     */
    @Override
    public void onStop() {
        super.onStop();

        BitmapUtilsHolder.getBitmapUtils(mContext).clearMemoryCache();
    }
}
