package com.easemob.hx.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.chatuidemo.adapter.VoicePlayClickListener;
import com.easemob.chatuidemo.utils.CommonUtils;
import com.easemob.chatuidemo.utils.SmileUtils;
import com.easemob.chatuidemo.utils.UserUtils;
import com.easemob.hx.db.IM_Notice_LeaveMsg.PushMsgDao;
import com.easemob.modutil.DateUtils;
import com.easemob.modutil.VoicePlayAutoUtil;
import com.easemob.modutil.bean.VoicePlayAutoBean;
import com.easemob.util.FileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvetro.R;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ClickReportRequest;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.RequestCode;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.UserRole;
import com.zenvetro.V100.YesNoFlag;
import com.zenvetro.common.widgets.CCustomToast;
import com.zenvetro.hm.model.IMSG.PushMsgVO;
import com.zenvetro.hm.model.bean.PushMsgContentBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * 聊天页的消息列表：文字（含通知卡片）、图片、语音、文件，收发各一种行；
 * 发出的消息在第一次显示时发送，并显示发送进度和结果。
 */
public class MessageAdapter extends BaseAdapter {

	/** 行布局，按 getItemViewType 排列：收/发 × 文字、图片、语音、文件 */
	private static final int[] ROW_LAYOUTS = { R.layout.hx_mod_row_received_message, R.layout.hx_mod_row_sent_message,
			R.layout.hx_mod_row_received_picture, R.layout.hx_mod_row_sent_picture, R.layout.hx_mod_row_received_voice,
			R.layout.hx_mod_row_sent_voice, R.layout.hx_mod_row_received_file, R.layout.hx_mod_row_sent_file };

	Activity activity;
	EMConversation conversation;
	List<EMMessage> msgList = new ArrayList<EMMessage>();
	String toChatUserType;
	String toChatTxUid;
	PushMsgDao pushMsgDao;
	CCustomToast mToast;
	private final LayoutInflater inflater;
	private final MessageAdapter$1 handler;
	private final Map<String, Timer> timers = new Hashtable<String, Timer>();

	public MessageAdapter(Activity activity, String username, String toChatUserType, String toChatTxUid) {
		this.activity = activity;
		this.toChatUserType = toChatUserType;
		this.toChatTxUid = toChatTxUid;
		inflater = LayoutInflater.from(activity);
		conversation = EMChatManager.getInstance().getConversation(username);
		pushMsgDao = new PushMsgDao(activity);
		mToast = new CCustomToast(activity);
		handler = new MessageAdapter$1(this);
		// 本会话里未听的语音，刷新列表时记下
		VoicePlayAutoUtil.getInstance().voicePlayAutoBeanMap = new HashMap<String, VoicePlayAutoBean>();
	}

	/** 从会话重建列表 */
	public void refresh() {
		handler.sendMessage(handler.obtainMessage(0));
	}

	/** 重建列表并滚到最新一条 */
	public void refreshSelectLast() {
		handler.sendMessage(handler.obtainMessage(0));
		handler.sendMessage(handler.obtainMessage(1));
	}

	/** 通知会话按时间倒序，最新的在最上面 */
	void loadMessagesWithRecentChat() {
		Collections.sort(msgList, new MessageAdapter$2(this));
	}

	@Override
	public int getCount() {
		return msgList.size();
	}

	@Override
	public EMMessage getItem(int position) {
		return msgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return ROW_LAYOUTS.length;
	}

	@Override
	public int getItemViewType(int position) {
		EMMessage message = getItem(position);
		int kind;
		switch (message.getType()) {
		case IMAGE:
			kind = 1;
			break;
		case VOICE:
			kind = 2;
			break;
		case FILE:
			kind = 3;
			break;
		default:
			kind = 0;
			break;
		}
		return kind * 2 + (message.direct == EMMessage.Direct.SEND ? 1 : 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final EMMessage message = getItem(position);
		MessageAdapter$ViewHolder holder;
		if (convertView == null) {
			int viewType = getItemViewType(position);
			convertView = inflater.inflate(ROW_LAYOUTS[viewType], null);
			holder = new MessageAdapter$ViewHolder();
			holder.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_userhead);
			holder.pb = (ProgressBar) convertView.findViewById(R.id.pb_sending);
			holder.staus_iv = (ImageView) convertView.findViewById(R.id.msg_status);
			switch (viewType / 2) {
			case 1:
				holder.iv = (ImageView) convertView.findViewById(R.id.iv_sendPicture);
				holder.tv = (TextView) convertView.findViewById(R.id.percentage);
				break;
			case 2:
				holder.iv = (ImageView) convertView.findViewById(R.id.iv_voice);
				holder.tv = (TextView) convertView.findViewById(R.id.tv_length);
				holder.iv_read_status = (ImageView) convertView.findViewById(R.id.iv_unread_voice);
				break;
			case 3:
				holder.ll_container = (LinearLayout) convertView.findViewById(R.id.ll_file_container);
				holder.tv_file_name = (TextView) convertView.findViewById(R.id.tv_file_name);
				holder.tv_file_size = (TextView) convertView.findViewById(R.id.tv_file_size);
				holder.tv_file_download_state = (TextView) convertView.findViewById(R.id.tv_file_state);
				holder.tv = (TextView) convertView.findViewById(R.id.percentage);
				break;
			default:
				holder.tv = (TextView) convertView.findViewById(R.id.tv_chatcontent);
				holder.pushMsg_Layout = (LinearLayout) convertView.findViewById(R.id.pushMsg_Layout);
				holder.pushMsg_Title_Layout = (LinearLayout) convertView.findViewById(R.id.pushMsg_Title_Layout);
				holder.pushMsg_Title_Red = (TextView) convertView.findViewById(R.id.pushMsg_Title_Red);
				holder.pushMsg_Title = (TextView) convertView.findViewById(R.id.pushMsg_Title);
				holder.pushMsg_Title_Line = convertView.findViewById(R.id.pushMsg_Title_Line);
				holder.pushMsg_Content_Icon = (ImageView) convertView.findViewById(R.id.pushMsg_Content_Icon);
				holder.pushMsg_Content_Layout = (LinearLayout) convertView.findViewById(R.id.pushMsg_Content_Layout);
				holder.pushMsg_Content_Item1 = (TextView) convertView.findViewById(R.id.pushMsg_Content_Item1);
				holder.pushMsg_Content_Item2 = (TextView) convertView.findViewById(R.id.pushMsg_Content_Item2);
				holder.pushMsg_Content_Item3 = (TextView) convertView.findViewById(R.id.pushMsg_Content_Item3);
				break;
			}
			convertView.setTag(holder);
		} else {
			holder = (MessageAdapter$ViewHolder) convertView.getTag();
		}

		if (message.direct == EMMessage.Direct.SEND)
			ImageLoader.getInstance().displayImage(AppUtil.getAvatar(activity), holder.iv_avatar, AppUtil.getImageOptions());
		else
			UserUtils.setUserAvatar(activity, message.getFrom(), holder.iv_avatar);

		switch (message.getType()) {
		case IMAGE:
			handleImageMessage(message, holder, position);
			break;
		case VOICE:
			handleVoiceMessage(message, holder, position);
			break;
		case FILE:
			handleFileMessage(message, holder);
			break;
		default:
			handleTextMessage(message, holder, position);
			break;
		}

		// 发送失败的点图标重发
		if (message.direct == EMMessage.Direct.SEND) {
			holder.staus_iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					message.status = EMMessage.Status.CREATE;
					notifyDataSetChanged();
				}
			});
		}

		// 和上一条相隔一分钟以上才显示时间
		TextView timestamp = (TextView) convertView.findViewById(R.id.timestamp);
		if (position == 0 || Math.abs(message.getMsgTime() - getItem(position - 1).getMsgTime()) > 60000) {
			timestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
			timestamp.setVisibility(View.VISIBLE);
		} else {
			timestamp.setVisibility(View.GONE);
		}
		return convertView;
	}

	/** 文字消息；带通知内容（pushMsg）的显示成卡片，点开按通知跳转 */
	private void handleTextMessage(EMMessage message, MessageAdapter$ViewHolder holder, int position) {
		String pushMsg = message.getStringAttribute(ParamKey2.Attr_pushMsg.getKey(), null);
		View content = holder.tv;
		if (pushMsg != null && holder.pushMsg_Layout != null) {
			PushMsgVO vo = JSON.parseObject(pushMsg, new MessageAdapter$13(this));
			vo.setMsgid(message.getMsgId());
			holder.tv.setVisibility(View.GONE);
			holder.pushMsg_Layout.setVisibility(View.VISIBLE);
			showPushMsg(vo, holder);
			holder.pushMsg_Layout.setOnClickListener(new MessageAdapter$PushMsgClickListener(this, vo, position));
			content = holder.pushMsg_Layout;
		} else {
			if (holder.pushMsg_Layout != null)
				holder.pushMsg_Layout.setVisibility(View.GONE);
			holder.tv.setVisibility(View.VISIBLE);
			holder.tv.setText(SmileUtils.getSmiledText(activity, CommonUtils.getMessageDigest(message, activity)),
					TextView.BufferType.SPANNABLE);
		}
		View.OnLongClickListener longClick;
		if (message.getType() == EMMessage.Type.VIDEO)
			longClick = new MessageAdapter$17(this, position, message);
		else if (message.getType() == EMMessage.Type.LOCATION)
			longClick = new MessageAdapter$24(this, position, message);
		else if (UserRole.Admin.getValue().equals(toChatUserType))
			longClick = new MessageAdapter$14(this, position, message);
		else
			longClick = new MessageAdapter$12(this, position, message);
		content.setOnLongClickListener(longClick);
		if (message.direct == EMMessage.Direct.SEND)
			handleSendStatus(message, holder);
	}

	/** 通知卡片：标题（未读时带红点）、图片和三行内容，空的不显示 */
	private void showPushMsg(PushMsgVO vo, MessageAdapter$ViewHolder holder) {
		PushMsgContentBean content = vo.getContent();
		boolean hasTitle = content != null && StringUtils.isNotEmpty(content.getTitle());
		holder.pushMsg_Title_Layout.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
		if (hasTitle)
			holder.pushMsg_Title.setText(SmileUtils.getSmiledText(activity, content.getTitle()), TextView.BufferType.SPANNABLE);
		holder.pushMsg_Title_Red.setVisibility(
				YesNoFlag.No.getValue().equals(pushMsgDao.getIsRead_Notif(vo.getMsgid())) ? View.VISIBLE : View.GONE);
		boolean hasPic = content != null && StringUtils.isNotEmpty(content.getPicUrl());
		holder.pushMsg_Content_Icon.setVisibility(hasPic ? View.VISIBLE : View.GONE);
		if (hasPic)
			ImageLoader.getInstance().displayImage(content.getPicUrl(), holder.pushMsg_Content_Icon, AppUtil.getImageOptions());
		boolean hasItem1 = showItem(holder.pushMsg_Content_Item1, content == null ? null : content.getItem1());
		boolean hasItem2 = showItem(holder.pushMsg_Content_Item2, content == null ? null : content.getItem2());
		boolean hasItem3 = showItem(holder.pushMsg_Content_Item3, content == null ? null : content.getItem3());
		boolean hasContent = hasPic || hasItem1 || hasItem2 || hasItem3;
		holder.pushMsg_Content_Layout.setVisibility(hasContent ? View.VISIBLE : View.GONE);
		holder.pushMsg_Title_Line.setVisibility(hasTitle && hasContent ? View.VISIBLE : View.GONE);
	}

	private boolean showItem(TextView view, String text) {
		boolean show = StringUtils.isNotEmpty(text);
		view.setVisibility(show ? View.VISIBLE : View.GONE);
		if (show)
			view.setText(SmileUtils.getSmiledText(activity, text), TextView.BufferType.SPANNABLE);
		return show;
	}

	/** 图片消息；点开用系统应用看大图 */
	private void handleImageMessage(final EMMessage message, final MessageAdapter$ViewHolder holder, int position) {
		final ImageMessageBody body = (ImageMessageBody) message.getBody();
		ImageLoader.getInstance().displayImage("file://" + body.getLocalUrl(), holder.iv, AppUtil.getImageOptions());
		holder.iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FileUtils.openFile(new File(body.getLocalUrl()), activity);
			}
		});
		holder.iv.setOnLongClickListener(new MessageAdapter$15(this, position, message));
		if (message.direct == EMMessage.Direct.RECEIVE) {
			boolean loading = message.status == EMMessage.Status.INPROGRESS;
			holder.pb.setVisibility(loading ? View.VISIBLE : View.GONE);
			holder.tv.setVisibility(loading ? View.VISIBLE : View.GONE);
			if (loading)
				message.setMessageStatusCallback(new MessageAdapter$26(this, message, holder));
			return;
		}
		switch (message.status) {
		case SUCCESS:
			holder.pb.setVisibility(View.GONE);
			holder.tv.setVisibility(View.GONE);
			holder.staus_iv.setVisibility(View.GONE);
			break;
		case FAIL:
			holder.pb.setVisibility(View.GONE);
			holder.tv.setVisibility(View.GONE);
			holder.staus_iv.setVisibility(View.VISIBLE);
			break;
		case INPROGRESS:
			holder.staus_iv.setVisibility(View.GONE);
			holder.pb.setVisibility(View.VISIBLE);
			holder.tv.setVisibility(View.VISIBLE);
			if (!timers.containsKey(message.getMsgId())) {
				Timer timer = new Timer();
				timers.put(message.getMsgId(), timer);
				timer.schedule(new MessageAdapter$16(this, holder, message, timer), 0, 500);
			}
			break;
		default:
			holder.staus_iv.setVisibility(View.GONE);
			holder.pb.setVisibility(View.VISIBLE);
			holder.tv.setVisibility(View.VISIBLE);
			holder.tv.setText("0%");
			EMChatManager.getInstance().sendMessage(message, new MessageAdapter$27(this, holder));
			break;
		}
	}

	/** 语音消息：点击播放，收到的没听过带红点 */
	private void handleVoiceMessage(EMMessage message, MessageAdapter$ViewHolder holder, int position) {
		VoiceMessageBody body = (VoiceMessageBody) message.getBody();
		holder.tv.setText(body.getLength() + "\"");
		holder.iv.setOnClickListener(new VoicePlayClickListener(message, holder.iv_read_status, activity));
		if (message.direct == EMMessage.Direct.SEND) {
			holder.iv.setOnLongClickListener(new MessageAdapter$19(this, position, message));
			handleSendStatus(message, holder);
			return;
		}
		holder.iv.setOnLongClickListener(new MessageAdapter$20(this, position, message));
		holder.iv_read_status.setVisibility(message.isListened() ? View.INVISIBLE : View.VISIBLE);
		if (message.status == EMMessage.Status.INPROGRESS) {
			holder.pb.setVisibility(View.VISIBLE);
			((FileMessageBody) body).setDownloadCallback(new MessageAdapter$21(this, holder));
		} else {
			holder.pb.setVisibility(View.INVISIBLE);
		}
	}

	/** 文件消息：点击打开本地文件，没有时进文件详情 */
	private void handleFileMessage(EMMessage message, MessageAdapter$ViewHolder holder) {
		NormalFileMessageBody body = (NormalFileMessageBody) message.getBody();
		holder.tv_file_name.setText(body.getFileName());
		holder.tv_file_size.setText(Formatter.formatFileSize(activity, body.getFileSize()));
		holder.ll_container.setOnClickListener(new MessageAdapter$22(this, body.getLocalUrl(), body, message));
		if (message.direct == EMMessage.Direct.RECEIVE) {
			holder.tv_file_download_state.setText(
					body.getLocalUrl() != null && new File(body.getLocalUrl()).exists() ? "已下载" : "未下载");
			return;
		}
		if (message.status == EMMessage.Status.INPROGRESS) {
			holder.staus_iv.setVisibility(View.INVISIBLE);
			holder.pb.setVisibility(View.VISIBLE);
			holder.tv.setVisibility(View.VISIBLE);
			if (!timers.containsKey(message.getMsgId())) {
				Timer timer = new Timer();
				timers.put(message.getMsgId(), timer);
				timer.schedule(new MessageAdapter$23(this, holder, message, timer), 0, 500);
			}
		} else {
			holder.tv.setVisibility(View.INVISIBLE);
			handleSendStatus(message, holder);
		}
	}

	/** 发出的文字、语音、文件：按发送状态显示进度或失败图标，未发的现在发 */
	private void handleSendStatus(EMMessage message, MessageAdapter$ViewHolder holder) {
		switch (message.status) {
		case SUCCESS:
			holder.pb.setVisibility(View.GONE);
			holder.staus_iv.setVisibility(View.GONE);
			break;
		case FAIL:
			holder.pb.setVisibility(View.GONE);
			holder.staus_iv.setVisibility(View.VISIBLE);
			break;
		case INPROGRESS:
			holder.pb.setVisibility(View.VISIBLE);
			holder.staus_iv.setVisibility(View.GONE);
			break;
		default:
			holder.staus_iv.setVisibility(View.GONE);
			holder.pb.setVisibility(View.VISIBLE);
			EMChatManager.getInstance().sendMessage(message,
					new MessageAdapter$25(this, message, System.currentTimeMillis(), holder));
			break;
		}
	}

	/** 发送结束后刷新这一行；失败时提示 */
	void updateSendedView(final EMMessage message, MessageAdapter$ViewHolder holder) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (message.status == EMMessage.Status.FAIL)
					mToast.show(activity.getString(R.string.send_fail) + activity.getString(R.string.connect_failuer_toast));
				notifyDataSetChanged();
			}
		});
	}

	/** 记下一次发送的类型、结果和用时 */
	void sendEvent2Umeng(EMMessage message, long start) {
		AppUtil.log("MessageAdapter", "i", "send " + message.getType() + " " + message.status + " in "
				+ (System.currentTimeMillis() - start) + "ms");
	}

	/** 把管理员通知的点击报给服务器 */
	void sendAdminNotifyClick(String reportContent) {
		new ClickReportRequest(activity).reportAdminNotifyClick(HmAction.get_1.getValue(), reportContent);
	}

	/**
	 * 长按消息的菜单：文字可复制（留言系统的不可），文字和图片可转发，都可删除。
	 */
	public void showDialog_copy_del_msg(final Activity activity, int position, final EMMessage message, int type,
			int msgfrom) {
		final Dialog dialog = new Dialog(activity, R.style.CommonDialogStyle);
		View view = View.inflate(activity, R.layout.hx_mod_context_menu_for_allmsg_dialog, null);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.show();

		boolean isText = type == EMMessage.Type.TXT.ordinal();
		boolean fromAdmin = msgfrom == RequestCode.ChatAdminActivity.getCode();
		boolean canForward = !fromAdmin && (isText || type == EMMessage.Type.IMAGE.ordinal());
		TextView copyView = (TextView) view.findViewById(R.id.copy);
		copyView.setVisibility(isText && !fromAdmin ? View.VISIBLE : View.GONE);
		view.findViewById(R.id.saveLine).setVisibility(View.GONE);
		view.findViewById(R.id.save).setVisibility(View.GONE);
		view.findViewById(R.id.forwardLine).setVisibility(canForward ? View.VISIBLE : View.GONE);
		view.findViewById(R.id.forward).setVisibility(canForward ? View.VISIBLE : View.GONE);

		copyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setPrimaryClip(ClipData.newPlainText(null, ((TextMessageBody) message.getBody()).getMessage()));
			}
		});
		view.findViewById(R.id.delete).setOnClickListener(new MessageAdapter$10(this, dialog, message, position));
		view.findViewById(R.id.forward).setOnClickListener(new MessageAdapter$11(this, dialog, message));
	}
}
