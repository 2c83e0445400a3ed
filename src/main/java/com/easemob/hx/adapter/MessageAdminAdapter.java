/*
 * Renders push and leave-message records (PushMsgVO) as received-message rows in the admin chat
 * list, and handles taps and long presses on them. getView inflates or reuses a row through
 * ViewHolder, loads the avatar for the adapter-wide username, fills the bubble via
 * handleTextMessage and shows the record's time. handleTextMessage picks the layout from the
 * record's template and content fields, then attaches PushMsgClickListener and a long-press delete
 * dialog. A tap marks the record read in PushMsgDao, resets the conversation's unread count and
 * opens a screen chosen by the link type; delete removes matching conversation messages and the
 * DAO record, then reloads the list. The caller supplies conversation and username through
 * setters, and the tap handler calls resetUnreadMsgCount on conversation without a null check, so
 * it must be set before any bubble is tapped.
 */
package com.easemob.hx.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chatuidemo.domain.User;
import com.easemob.chatuidemo.utils.SmileUtils;
import com.easemob.chatuidemo.utils.UserUtils;
import com.easemob.hx.activity.ChatAdminActivity;
import com.easemob.hx.db.IM_Notice_LeaveMsg.PushMsgDao;
import com.easemob.modutil.DateUtils;
import com.zenvetro.R;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.BaseListAdapter;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.JumpTarget;
import com.zenvetro.V100.LayoutUtils;
import com.zenvetro.V100.RemoteRequest;
import com.zenvetro.V100.RequestCode;
import com.zenvetro.V100.SysCodeCache;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.TemplateType;
import com.zenvetro.V100.UserRole;
import com.zenvetro.V100.VersionType;
import com.zenvetro.V100.YesNoFlag;
import com.zenvetro.hm.activity.CBrowserActivity;
import com.zenvetro.hm.activity.SplashActivity;
import com.zenvetro.hm.activity.myself.BindMobileActivity;
import com.zenvetro.hm.activity.myself.MyAccoutActivity;
import com.zenvetro.hm.activity.server.HmServiceActivity;
import com.zenvetro.hm.activity.serverDetail.ServerDetailActivityNew;
import com.zenvetro.hm.activity.shop.ShopFragmentActivity;
import com.zenvetro.hm.model.IMSG.PushMsgVO;
import com.zenvetro.hm.model.bean.PushMsgContentBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;
import java.util.List;

public class MessageAdminAdapter extends BaseListAdapter<PushMsgVO> {
	/**
	 * Built once in the constructor from the activity and reused for every row inflation.
	 */
	private LayoutInflater inflater;

	/**
	 * Typed as ChatAdminActivity rather than a plain Activity because the tap and delete paths
	 * call its setHideDot and getListView.
	 */
	ChatAdminActivity activity;
	/**
	 * Skin code read from SysCodeCache under "Key_chatskin", defaulting to the normal VersionType
	 * code; T2 rows with a title compare it with the newYear code to swap bubble and title
	 * drawables.
	 */
	private String chatSkin;
	/**
	 * Used by the delete dialog to find message ids, drop the record and reload the list; the tap
	 * listener makes its own instance.
	 */
	PushMsgDao pushMsgDao = null;

	public MessageAdminAdapter(ChatAdminActivity activity,
			List<PushMsgVO> values) {
		super(activity, values);
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		pushMsgDao = new PushMsgDao(this.activity);
		// String.valueOf gives a String, so later equals checks against VersionType codes compare
		// strings.
		chatSkin = String.valueOf(SysCodeCache.get(activity,
				"Key_chatskin", VersionType.normal.getCode()));
	}

	/**
	 * Conversation whose messages back these records; read directly by the tap listener and the
	 * delete dialog.
	 */
	EMConversation conversation;

	public EMConversation getConversation() {
		return conversation;
	}

	public void setConversation(EMConversation conversation) {
		this.conversation = conversation;
	}

	/**
	 * Ignores position and always inflates the same received-message layout, so any recycled
	 * convertView fits any row.
	 */
	private View createViewByMessage(int position) {

		return inflater.inflate(R.layout.hx_mod_row_received_message, null);

	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {

		ViewHolder holder = null;
		// First use of a row view: the holder's lookups run once here, and any exception during
		// them is caught, leaving the remaining holder fields null.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = createViewByMessage(position);

			try {
				holder.iv_avatar = (ImageView) convertView
						.findViewById(R.id.iv_userhead);
				holder.tv = (TextView) convertView
						.findViewById(R.id.tv_chatcontent);
				holder.tv_usernick = (TextView) convertView
						.findViewById(R.id.tv_userid);
				holder.pb = (ProgressBar) convertView
						.findViewById(R.id.pb_sending);
				holder.staus_iv = (ImageView) convertView
						.findViewById(R.id.msg_status);

				holder.pushMsg_Layout = (LinearLayout) convertView
						.findViewById(R.id.pushMsg_Layout);

				holder.pushMsg_Title_Layout = (LinearLayout) convertView
						.findViewById(R.id.pushMsg_Title_Layout);
				holder.pushMsg_Title_Red = (TextView) convertView
						.findViewById(R.id.pushMsg_Title_Red);
				holder.pushMsg_Title = (TextView) convertView
						.findViewById(R.id.pushMsg_Title);
				holder.pushMsg_Title_Line = (View) convertView
						.findViewById(R.id.pushMsg_Title_Line);

				holder.pushMsg_Content_Icon = (ImageView) convertView
						.findViewById(R.id.pushMsg_Content_Icon);
				holder.pushMsg_Content_Layout = (LinearLayout) convertView
						.findViewById(R.id.pushMsg_Content_Layout);
				holder.pushMsg_Content_Item1 = (TextView) convertView
						.findViewById(R.id.pushMsg_Content_Item1);
				holder.pushMsg_Content_Item2 = (TextView) convertView
						.findViewById(R.id.pushMsg_Content_Item2);
				holder.pushMsg_Content_Item3 = (TextView) convertView
						.findViewById(R.id.pushMsg_Content_Item3);

			} catch (Exception e) {
			}
			// Storing the holder as the tag lets the else branch reuse the looked-up views when
			// the list recycles this row.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		PushMsgVO bo = (PushMsgVO) getItem(position);

		// 设置用户的头像
		setUserAvatar(holder.iv_avatar);

		handleTextMessage(bo, holder, position);
		// The target user comes from the adapter's username, not from the row's record, so every
		// avatar opens the same user. The shop screen opens only when that user is found and its
		// type differs from the Admin role value; the uid is passed as a long.
		holder.iv_avatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				User user = UserUtils.getUserInfo(username);
				if (user != null
						&& !UserRole.Admin.getValue().equals(user.getType())) {

					Intent intent = new Intent(activity,
							ShopFragmentActivity.class);
					intent.putExtra(ParamKey2.ServerUid.getKey(),
							Long.parseLong(user.getUid()));
					activity.startActivity(intent);
				}
			}
		});
		// Looked up on every call instead of held in the holder. Both branches set the same text
		// and make it visible, so every row shows its time; msgTime must be a decimal millisecond
		// string for Long.parseLong.
		TextView timestamp = (TextView) convertView
				.findViewById(R.id.timestamp);
		if (position == 0) {
			timestamp.setText(DateUtils.getTimestampString(new Date(Long
					.parseLong(bo.getMsgTime()))));
			timestamp.setVisibility(View.VISIBLE);
		} else {
			timestamp.setText(DateUtils.getTimestampString(new Date(Long
					.parseLong(bo.getMsgTime()))));
			timestamp.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/**
	 * Tap handler for one bubble. It captures the adapter, the record and the row position at bind
	 * time, so a rebind must install a new listener.
	 */
	static class PushMsgClickListener implements View.OnClickListener {
		MessageAdminAdapter adapter;
		PushMsgVO bo;
		int position;
		PushMsgDao pushMsgDao;

		public PushMsgClickListener(MessageAdminAdapter adapter, PushMsgVO bo,
				int position) {
			this.adapter = adapter;
			this.bo = bo;
			this.position = position;
			this.pushMsgDao = new PushMsgDao(adapter.activity);
		}

		@Override
		public void onClick(View v) {

			// Order of steps: mark the record read, hide the row's dot, look up its message ids,
			// reset the conversation's unread count, then navigate by link type.
			if (bo != null) {
				// Asks the DAO to set the isRead column to Yes for the record keyed by this item's
				// linkPoint.
				pushMsgDao.updateBo_LeaveMsg(bo.getLinkPoint(),
						"isRead", YesNoFlag.Yes.getValue());
				adapter.activity.setHideDot(position);
				List<String> msgIds = pushMsgDao.getMsgIds_LeaveMsg(bo
						.getLinkPoint());
				if (msgIds != null && msgIds.isEmpty() == false
						&& adapter.conversation != null) {
					for (String msgId : msgIds) {
						adapter.conversation.getMessage(msgId);
					}

				}

				// Runs whenever bo is non-null, so conversation has to be set on the adapter
				// beforehand.
				adapter.conversation.resetUnreadMsgCount();
				// With an empty linkType the tap only marks the record read and does not navigate.
				if (StringUtils.isNotEmpty(bo.getLinkType())) {
					// When the main screen or its pager is missing, the splash screen is started
					// first; execution continues, so the target screen below is started after it.
					if (AppSession.getInstance().mainActivity == null
							|| AppSession.getInstance().mainActivity.mPager == null) {
						Intent intent = new Intent(adapter.activity,
								SplashActivity.class);
						adapter.activity.startActivity(intent);
					}
					// The Default jump code means no screen is opened.
					if (!bo.getLinkType().equals(JumpTarget.Default.getCode())) {
						if (bo.getLinkType().equals(JumpTarget.H5.getCode())) {
							Intent intent = new Intent();
							intent.setClass(adapter.activity,
									CBrowserActivity.class);
							// H5 link: the common request parameters are built into a query string
							// and appended directly to linkPoint, and headName becomes the browser
							// title.
							String url = bo.getLinkPoint();
							RemoteRequest req = new RemoteRequest(
									adapter.activity);
							String addparams = req.buildQueryUrl(req
									.getCommonParams());
							url = url + addparams;
							intent.putExtra(ParamKey2.BrowsweUrl.getKey(),
									url);
							String title = bo.getHeadName();
							intent.putExtra(
									ParamKey2.BrowsweTitle.getKey(), title);
							adapter.activity.startActivity(intent);
						} else if (bo.getLinkType().equals(
								JumpTarget.Serve_detail.getCode())) {
							Intent intent = new Intent(adapter.activity,
									ServerDetailActivityNew.class);
							// Service detail: linkPoint is parsed as the server id; with an empty
							// linkPoint nothing is started.
							long serverId = 0;
							if (StringUtils.isNotEmpty(bo.getLinkPoint())) {
								serverId = Long.parseLong(bo.getLinkPoint());
								intent.putExtra(
										ParamKey2.ServerId.getKey(),
										serverId);
								adapter.activity.startActivity(intent);
							}

						} else if (bo.getLinkType().equals(
								JumpTarget.Server_User.getCode())) {
							Intent intent = new Intent(adapter.activity,
									ShopFragmentActivity.class);
							// Service user: linkPoint is parsed as the user id for the shop
							// screen; with an empty linkPoint nothing is started.
							long uid = 0;
							if (StringUtils.isNotEmpty(bo.getLinkPoint())) {
								uid = Long.parseLong(bo.getLinkPoint());
								intent.putExtra(ParamKey2.ServerUid
										.getKey(), uid);
								adapter.activity.startActivity(intent);
							}
						} else if (bo.getLinkType().equals(
								JumpTarget.Topic.getCode())) {
							// Topic: linkPoint is passed unparsed as the topic id and the screen
							// starts through LayoutUtils with false as its flag.
							if (StringUtils.isNotEmpty(bo.getLinkPoint())) {
								Intent intent = new Intent(adapter.activity,
										HmServiceActivity.class);
								intent.putExtra(ParamKey2.topicId.getKey(),
										bo.getLinkPoint());
								LayoutUtils.startActivityWithAnim(
										adapter.activity, intent, false);
							}
						} else if (bo.getLinkType().equals(
								JumpTarget.Pay.getCode())
								|| bo.getLinkType().equals(
										JumpTarget.Serve_Order_Pay.getCode())) {
							// Both payment codes open the account screen with no extras.
							Intent intent = new Intent(adapter.activity,
									MyAccoutActivity.class);
							adapter.activity.startActivity(intent);
						} else if (bo.getLinkType().equals(
								JumpTarget.Serve_Order.getCode())) {
							// Closes this screen and selects page 2 of the main pager when
							// mainActivity and mPager exist.
							adapter.activity.finish();
							if (AppSession.getInstance().mainActivity != null
									&& AppSession.getInstance().mainActivity.mPager != null) {
								AppSession.getInstance().mainActivity.mPager
										.setCurrentItem(2);
							}
						} else if (bo.getLinkType().equals(
								JumpTarget.Bind_Mobile.getCode())) {
							// Bind-mobile opens the binding screen with no extras, whatever
							// linkPoint holds.
							Intent intent = new Intent(adapter.activity,
									BindMobileActivity.class);
							adapter.activity.startActivity(intent);
						} else if (bo.getLinkType().equals(
								JumpTarget.Serve_message.getCode())) {
							// Service message follows the same steps as service detail: it parses
							// linkPoint as the server id and does nothing when linkPoint is empty.
							Intent intent = new Intent(adapter.activity,
									ServerDetailActivityNew.class);
							long serverId = 0;
							if (StringUtils.isNotEmpty(bo.getLinkPoint())) {
								serverId = Long.parseLong(bo.getLinkPoint());
								intent.putExtra(
										ParamKey2.ServerId.getKey(),
										serverId);
								adapter.activity.startActivity(intent);
							}

						}
					}
				}

			}
		}
	}

	/**
	 * Fills the bubble from the record's content. When bo is null, its template is empty or its
	 * content is null, nothing is changed, so the row keeps whatever an earlier binding set.
	 */
	private void handleTextMessage(final PushMsgVO bo,
			final ViewHolder holder, final int position) {
		/**
		 * T2 : 有发送人信息
		 * 
		 * NoT2: 没有发送人信息
		 */
		if (bo != null && StringUtils.isNotEmpty(bo.getTemplate())
				&& bo.getContent() != null) {
			PushMsgContentBean contentBean = bo.getContent();

			// The plain text view is always hidden for these records, and the bubble starts with
			// the default background that later branches may replace.
			holder.tv.setVisibility(View.GONE);
			holder.pushMsg_Layout
					.setBackgroundResource(R.drawable.hm_dialg_bg_mid_round_select);

			// showTitle decides whether the bubble is shown and clickable, showContent whether the
			// content area is. A picture, any item or a nums value sets both to true, so a record
			// with content but no title still shows a bubble.
			boolean showTitle = false;
			boolean showContent = false;

			// 这个是带头部表示来自哪里
			if (bo.getTemplate().equals(TemplateType.T2.getCode())) {
				// Template T2 with a title: avatar shown, bubble placed right of the avatar with
				// margins of 1 dp left and 20 dp right, and the title line hidden.
				if (StringUtils.isNotEmpty(contentBean.getTitle())) {

					holder.iv_avatar.setVisibility(View.VISIBLE);

					holder.pushMsg_Title_Layout.setVisibility(View.VISIBLE);
					holder.pushMsg_Title_Line.setVisibility(View.GONE);

					showTitle = true;

					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.setMargins(AppUtil.dipToPx(activity, 1F), 0, AppUtil
							.dipToPx(activity, 20F), 0);
					layoutParams.addRule(RelativeLayout.RIGHT_OF,
							R.id.iv_userhead);
					holder.pushMsg_Layout.setLayoutParams(layoutParams);

					holder.pushMsg_Layout
							.setBackgroundResource(R.drawable.hx_chatfrom_left);
					holder.pushMsg_Title_Layout
							.setBackgroundResource(R.drawable.hm_pushmsg_from_round_focus);

					holder.pushMsg_Title_Layout.setPadding(
							AppUtil.dipToPx(activity, 10F), AppUtil.dipToPx(activity, 10F),
							AppUtil.dipToPx(activity, 10F), AppUtil.dipToPx(activity, 3F));
					holder.pushMsg_Title.setTextColor(activity.getResources()
							.getColor(R.color.hm_black_best_focus100));

					// The new-year skin swaps the bubble and title backgrounds and gives the title
					// block its own margins inside the bubble.
					if (VersionType.newYear.getCode().equals(chatSkin)) {
						holder.pushMsg_Layout
								.setBackgroundResource(R.drawable.hx_chatfrom_bg_newyear);
						holder.pushMsg_Title_Layout
								.setBackgroundResource(R.drawable.hm_pushmsg_newyear_to_round_focus);

						LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.FILL_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						lParams
								.setMargins(AppUtil.dipToPx(activity, 1.8F), AppUtil
										.dipToPx(activity, 9F), AppUtil.dipToPx(activity,
										7.7F), 0);
						holder.pushMsg_Title_Layout.setLayoutParams(lParams);
					}

					Spannable span = SmileUtils.getSmiledText(activity,
							contentBean.getTitle());
					holder.pushMsg_Title.setText(span,
							TextView.BufferType.SPANNABLE);

					// The red dot is shown only when isRead equals the No value; an empty or any
					// other value hides it.
					String isRead = bo.getIsRead();
					bo.setIsRead(isRead);
					if (StringUtils.isNotEmpty(isRead)
							&& YesNoFlag.No.getValue().equals(isRead)) {
						holder.pushMsg_Title_Red.setVisibility(View.VISIBLE);
						if (VersionType.newYear.getCode().equals(chatSkin)) {
							holder.pushMsg_Title_Red
									.setBackgroundResource(R.drawable.hm_red_dot_newyear);

						}
					} else {
						holder.pushMsg_Title_Red.setVisibility(View.GONE);
					}

				} else {
					// T2 without a title hides the avatar and the whole title block and uses the
					// default background.
					holder.iv_avatar.setVisibility(View.GONE);

					holder.pushMsg_Layout
							.setBackgroundResource(R.drawable.hm_dialg_bg_mid_round_select);

					holder.pushMsg_Title_Layout.setVisibility(View.GONE);
					holder.pushMsg_Title_Line.setVisibility(View.GONE);

					showTitle = false;

				}

			} else {

				// Any template other than T2: no avatar, a transparent title background, and the
				// title line shown together with the title.
				holder.iv_avatar.setVisibility(View.GONE);

				holder.pushMsg_Title_Layout.setBackgroundColor(0);
				holder.pushMsg_Title.setTextColor(activity.getResources()
						.getColor(R.color.hm_black_best_focus100));

				if (StringUtils.isNotEmpty(contentBean.getTitle())) {
					holder.pushMsg_Title_Layout.setVisibility(View.VISIBLE);
					holder.pushMsg_Title_Line.setVisibility(View.VISIBLE);

					Spannable span = SmileUtils.getSmiledText(activity,
							contentBean.getTitle());
					holder.pushMsg_Title.setText(span,
							TextView.BufferType.SPANNABLE);

					String isRead = bo.getIsRead();
					bo.setIsRead(isRead);
					if (StringUtils.isNotEmpty(isRead)
							&& YesNoFlag.No.getValue().equals(isRead)) {
						holder.pushMsg_Title_Red.setVisibility(View.VISIBLE);

						holder.pushMsg_Title_Red
								.setBackgroundResource(R.drawable.hm_red_dot);

					} else {
						holder.pushMsg_Title_Red.setVisibility(View.GONE);
					}
					showTitle = true;

				} else {
					holder.pushMsg_Title_Layout.setVisibility(View.GONE);
					holder.pushMsg_Title_Line.setVisibility(View.GONE);

					showTitle = false;

				}

				// Non-T2 bubbles use a 21 dp left margin against 1 dp for titled T2 bubbles, still
				// anchored right of the avatar id.
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(AppUtil.dipToPx(activity, 21F), 0, AppUtil
						.dipToPx(activity, 20F), 0);
				layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_userhead);
				holder.pushMsg_Layout.setLayoutParams(layoutParams);
			}

			// The picture is loaded asynchronously by ImageLoader with the shared options from
			// AppUtil.
			if (StringUtils.isNotEmpty(contentBean.getPicUrl())) {
				holder.pushMsg_Content_Icon.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(
						contentBean.getPicUrl(),
						holder.pushMsg_Content_Icon,
						AppUtil.getImageOptions());
				showContent = true;
				showTitle = true;
			} else {
				holder.pushMsg_Content_Icon.setVisibility(View.GONE);
			}
			if (StringUtils.isNotEmpty(contentBean.getItem1())) {
				holder.pushMsg_Content_Item1.setVisibility(View.VISIBLE);

				Spannable span = SmileUtils.getSmiledText(activity,
						contentBean.getItem1());
				// 设置内容
				holder.pushMsg_Content_Item1.setText(span,
						TextView.BufferType.SPANNABLE);

				showContent = true;
				showTitle = true;
			} else {
				holder.pushMsg_Content_Item1.setVisibility(View.GONE);
			}
			if (StringUtils.isNotEmpty(contentBean.getItem2())) {
				holder.pushMsg_Content_Item2.setVisibility(View.VISIBLE);

				Spannable span = SmileUtils.getSmiledText(activity,
						contentBean.getItem2());
				// 设置内容
				holder.pushMsg_Content_Item2.setText(span,
						TextView.BufferType.SPANNABLE);

				showContent = true;
				showTitle = true;
			} else {
				holder.pushMsg_Content_Item2.setVisibility(View.GONE);
			}
			if (StringUtils.isNotEmpty(contentBean.getItem3())) {
				holder.pushMsg_Content_Item3.setVisibility(View.VISIBLE);

				Spannable span = SmileUtils.getSmiledText(activity,
						contentBean.getItem3());
				// 设置内容
				holder.pushMsg_Content_Item3.setText(span,
						TextView.BufferType.SPANNABLE);

				showContent = true;
				showTitle = true;
			} else {
				holder.pushMsg_Content_Item3.setVisibility(View.GONE);
			}
			// The nums check reuses the Item3 view and runs last, so it alone sets Item3's final
			// visibility: with nums set, Item3 shows a fixed notice text; otherwise Item3 is
			// hidden.
			if (StringUtils.isNotEmpty(bo.getNums())) {
				holder.pushMsg_Content_Item3.setVisibility(View.VISIBLE);

				// 设置内容
				holder.pushMsg_Content_Item3.setText("已有新的留言了");

				showContent = true;
				showTitle = true;
			} else {
				holder.pushMsg_Content_Item3.setVisibility(View.GONE);
			}

			// A fresh listener is attached on each bind, so a tap always acts on the record and
			// position this row currently shows.
			if (showTitle) {

				holder.pushMsg_Layout.setVisibility(View.VISIBLE);
				holder.pushMsg_Layout
						.setOnClickListener(new PushMsgClickListener(this, bo,
								position));
				// 删除消息
				holder.pushMsg_Layout
						.setOnLongClickListener(new View.OnLongClickListener() {
							public boolean onLongClick(View v) {

								// Passes the TXT type and the ChatAdminActivity request code,
								// which together show delete and hide copy, save and forward.
								// Returning true consumes the long press so the tap listener does
								// not also fire.
								showDialog_copy_del_msg(activity, position, bo,
										EMMessage.Type.TXT.ordinal(),
										RequestCode.ChatAdminActivity
												.getCode());
								return true;
							}
						});

			} else {
				holder.pushMsg_Layout.setVisibility(View.GONE);
			}

			// Without content the title line is hidden as well, so a title-only bubble shows no
			// divider.
			if (showContent) {

				holder.pushMsg_Content_Layout.setVisibility(View.VISIBLE);

			} else {
				holder.pushMsg_Title_Line.setVisibility(View.GONE);
				holder.pushMsg_Content_Layout.setVisibility(View.GONE);
			}

		}

	}

	/**
	 * 显示用户头像
	 * 
	 * @param imageView
	 */
	private void setUserAvatar(ImageView imageView) {

		// Uses the adapter-wide username, not the row's record, so every row gets the same avatar.
		UserUtils.setUserAvatar(activity, username, imageView);
	}

	/**
	 * Set by the caller; read by setUserAvatar and by the avatar tap handler.
	 */
	String username;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Shows a context menu for one record. The dialog is shown before its views are wired, and
	 * cancelling it dismisses it. Only the TXT type changes the layout's default visibilities:
	 * copy is shown except when msgfrom is the ChatAdminActivity code, delete is shown, and save
	 * and forward with their lines are hidden.
	 */
	public void showDialog_copy_del_msg(final Activity activity, final int position,
			final PushMsgVO vo, int type, int msgfrom) {
		final Dialog dialog = new Dialog(activity, R.style.CommonDialogStyle);
		View view = View.inflate(activity,
				R.layout.hx_mod_context_menu_for_allmsg_dialog, null);

		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.show();

		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog1) {
				dialog.dismiss();
				dialog.cancel();
			}
		});

		TextView copyView = (TextView) view.findViewById(R.id.copy);
		TextView deleteView = (TextView) view.findViewById(R.id.delete);
		View saveLine = (View) view.findViewById(R.id.saveLine);
		TextView saveView = (TextView) view.findViewById(R.id.save);
		View forwarLine = (View) view.findViewById(R.id.forwardLine);
		TextView forwardlView = (TextView) view.findViewById(R.id.forward);

		// 直接把 Dialog 处理按钮 与事件绑定到一起
		if (type == EMMessage.Type.TXT.ordinal()) {
			copyView.setVisibility(View.VISIBLE);
			if (msgfrom == RequestCode.ChatAdminActivity.getCode()) {
				copyView.setVisibility(View.GONE);
			}

			deleteView.setVisibility(View.VISIBLE);
			saveLine.setVisibility(View.GONE);
			saveView.setVisibility(View.GONE);
			forwarLine.setVisibility(View.GONE);
			forwardlView.setVisibility(View.GONE);
		}

		// Delete closes the dialog first. It then removes every conversation message whose id the
		// DAO holds for the record's linkPoint, deletes the DAO record, reloads the list from
		// getList_LeaveMsg and selects the row above. For example, deleting position 3 selects 2,
		// while deleting position 0 leaves the selection as is. Any exception along the way is
		// caught and dropped.
		deleteView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();
				dialog.cancel();

				try {
					if (vo != null) {
						List<String> msgIds = pushMsgDao
								.getMsgIds_LeaveMsg(vo.getLinkPoint());
						if (msgIds != null && msgIds.isEmpty() == false
								&& conversation != null) {

							for (String msgId : msgIds) {
								conversation.getMessage(msgId);
								conversation.removeMessage(msgId);
							}
						}
						pushMsgDao.deleteBo_LeaveMsg(vo.getLinkPoint());
						refreshData(pushMsgDao.getList_LeaveMsg());
						ListView listView = MessageAdminAdapter.this.activity
								.getListView();
						if (position > 0) {
							listView.setSelection(position - 1);
						}
					}
				} catch (Exception e) {
				}
			}
		});

	}

	/**
	 * Cached row views. getView assigns the fields it looks up, and handleTextMessage reads the
	 * pushMsg fields, tv and iv_avatar.
	 */
	public static class ViewHolder {
		LinearLayout container_status_btn;
		ImageView iv;
		ImageView iv_avatar;
		LinearLayout iv_layout;
		ImageView iv_read_status;// 已读回执状态显示控件
		LinearLayout ll_container;
		ProgressBar pb;
		ImageView playBtn;
		ImageView pushMsg_Content_Icon;
		TextView pushMsg_Content_Item1;
		TextView pushMsg_Content_Item2;
		TextView pushMsg_Content_Item3;
		LinearLayout pushMsg_Content_Layout;
		LinearLayout pushMsg_Layout;
		TextView pushMsg_Title;
		LinearLayout pushMsg_Title_Layout;
		View pushMsg_Title_Line;
		TextView pushMsg_Title_Red;
		TextView size;
		ImageView staus_iv;
		TextView timeLength;
		TextView tv;
		TextView tv_ack;
		TextView tv_delivered;
		TextView tv_file_download_state;
		TextView tv_file_name;
		TextView tv_file_size;
		TextView tv_usernick;
	}
}
