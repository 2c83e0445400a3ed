/*
 * Shows the user's chat contacts in a searchable list with a letter sidebar, and handles taps and
 * long-press menus on them. Contacts come from the application-wide contact map: getHXContactList
 * rebuilds contactList from it, the adapter is built over that same list, and refresh reloads it
 * and notifies the adapter. When the pageid extra equals the service-activity request code, the
 * screen works as a share picker: admins are left out of the list, and tapping a contact sends the
 * share payload taken from the intent extras. Delete and blacklist actions take one of two paths.
 * When the session's server host equals NetworkConfig.Test, they call the chat SDK directly on a
 * worker thread. Otherwise they go through the contact service, whose reply comes back as a
 * broadcast, becomes a handler message, and then updates the local database, the contact map and
 * the list, with toBeDeleteUser carrying the chosen user across that round trip.
 */
package com.easemob.hx.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatuidemo.activity.AddContactActivity;
import com.easemob.chatuidemo.activity.GroupsActivity;
import com.easemob.chatuidemo.activity.NewFriendsMsgActivity;
import com.easemob.chatuidemo.db.InviteMessgeDao;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;
import com.easemob.chatuidemo.utils.UserUtils;
import com.easemob.chatuidemo.widget.Sidebar;
import com.easemob.exceptions.EaseMobException;
import com.easemob.hx.adapter.ModContactAdapter;
import com.zenvetro.R;
import com.zenvetro.V100.AdminMessageType;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.ClickReportRequest;
import com.zenvetro.V100.ImApi;
import com.zenvetro.V100.ImContactService;
import com.zenvetro.V100.JumpTarget;
import com.zenvetro.V100.NetworkConfig;
import com.zenvetro.V100.RequestCode;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.ShareChannel;
import com.zenvetro.V100.TemplateType;
import com.zenvetro.V100.UserRole;
import com.zenvetro.V100.YesNoLetter;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.common.app.CApplication;
import com.zenvetro.hm.activity.shop.ShopFragmentActivity;
import com.zenvetro.hm.model.IM.HXContactsVO;
import com.zenvetro.hm.model.IMSG.PushMsgVO;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.PushMsgContentBean;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.UMengFeedbackActivity;
import com.umeng.fb.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 联系人列表页
 *  
 */
public class ModContactlist_Activity extends CBaseActivity {
    /**
     * The sidebar is bound to this list in initView so it can scroll the list by section.
     */
    private ListView listView;
    /**
     * Only read in onResume, where a true value skips the reload on resume.
     */
    private boolean hidden;
    private Sidebar sidebar;
    public RelativeLayout errorItem;
    public TextView errorText;

    /**
     * The search box; each text change filters the adapter.
     */
    EditText query;
    ImageButton clearSearch;
    private ImageView addContactView;
    /**
     * Built in setView over contactList, so getHXContactList must keep that same list object and
     * fill it in place.
     */
    ModContactAdapter adapter;
    private List<User> contactList;
    InputMethodManager inputMethodManager;
    /**
     * User picked for the pending server-side delete or blacklist change. It is set before the
     * request is sent and read when the broadcast result arrives, so starting a second action
     * before the first reply overwrites it.
     */
    User toBeDeleteUser;

    /**
     * The six char constants are msg.what codes: handleCBroadcast picks one per action and
     * outcome, and handleBaseMessage switches on them, so they must stay distinct from one
     * another.
     */
    private final char MSG_ID_Show_Success_ContactsDel = 0x019A;
    private final char MSG_ID_Show_Fail_ContactsDel = 0x019B;

    private final char MSG_ID_Show_Success_Contacts_moveToBlacklist = 0x01A4;
    private final char MSG_ID_Show_Fail_Contacts_moveToBlacklist = 0x01A5;

    private final char MSG_ID_Show_Success_Contacts_outToBlacklist = 0x01AE;
    private final char MSG_ID_Show_Fail_Contacts_outToBlacklist = 0x01AF;

    /**
     * Stays -1 when the extra is absent; only a value equal to
     * RequestCode.ServiceActivity.getCode() switches on share mode.
     */
    int pageid = -1;
    /**
     * Share payload read in initView. serveId falls back to -1, while the string fields become
     * null when their extras are missing, replacing these empty defaults.
     */
    long serveId = -1;
    String title = "";
    String pic = "";
    String content = "";
    String jumpUrl = "";
    String token = "";

    /**
     * 刷新列表
     */
    final void getHXContactList() {
        // Exceptions are swallowed by the empty catch, so contactList is left with whatever had
        // been added when one was thrown.
        try {
            // Cleared in place rather than replaced, so the list object handed to the adapter in
            // setView stays the same one.
            contactList.clear();
            Map<String, User> users = CApplication.getInstance().getContactList();
            List<User> adminlist = new ArrayList<>();
            if (users != null && !users.isEmpty()) {
                Iterator<Entry<String, User>> itors = users.entrySet().iterator();
                while (itors.hasNext()) {
                    Entry<String, User> entry = itors.next();
                    User user = entry.getValue();
                    // Splits the map into admin-role users and everyone else; only the second
                    // group is sorted.
                    if (UserRole.Admin.getValue().equals(user.getType()))
                        adminlist.add(user);
                    else
                        contactList.add(user);
                }
                // 排序
                if (contactList != null && !contactList.isEmpty()) {
                    // Sorts ascending by header string, so contacts with headers "A", "C", "B" end
                    // up in the order A, B, C; a null user on either side compares as equal.
                    Collections.sort(contactList, new Comparator<User>() {
                        @Override
                        public int compare(User lhs, User rhs) {
                            if (lhs == null || rhs == null)
                                return 0;
                            return lhs.getHeader().compareTo(rhs.getHeader());
                        }
                    });
                }
                if (adminlist != null && !adminlist.isEmpty()) {
                    // In share mode admins are dropped. Otherwise they are placed at index 0 in
                    // map iteration order, for example admins X and Y followed by the sorted
                    // contacts A, B, C gives [X, Y, A, B, C].
                    if (RequestCode.ServiceActivity.getCode() != pageid)
                        contactList.addAll(0, adminlist);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Server-side delete. The receiver for the action is registered before the request goes out so
     * the reply broadcast can reach handleCBroadcast, which then calls setHXContactsDel through
     * the handler.
     */
    private void getHXContactsDel(User user) {
        toBeDeleteUser = user;
        loadProgressDialog(getString(R.string.deleting));
        String ACTION = HmAction.HM_ACTION_HXContactDel.getValue();
        initBroadcastReceiver(ACTION);
        // The stored "user_use_uid" falls back to the default state value; that value, or null,
        // means no signed-in uid, so the progress dialog is closed and no request is sent.
        Long userid = (Long) AnalyticsHelper.get(mContext, "user_use_uid", ZeroOneLongState.Default.getValue());
        if (userid == null || userid.longValue() == ZeroOneLongState.Default.getValue()) {
            mToast.show(getString(R.string.hm_login_userid_isnodata));
            dismissProgressDialog();
        } else {
            // With a null user the progress dialog stays open until some broadcast for this action
            // arrives.
            if (user != null) {
                String contactsuid = user.getUid();
                new ImContactService(mContext).deleteContact(ACTION, contactsuid);
            }
        }
    }

    /**
     * Same flow as getHXContactsDel, for adding to the blacklist; success ends in
     * setHXContacts_moveToBlacklist.
     */
    private void getHXContacts_moveToBlacklist(User user) {
        toBeDeleteUser = user;
        loadProgressDialog(getString(R.string.Is_moved_into_blacklist));
        String ACTION = HmAction.HM_ACTION_HXContact_moveToBlacklist.getValue();
        initBroadcastReceiver(ACTION);
        Long userid = (Long) AnalyticsHelper.get(mContext, "user_use_uid", ZeroOneLongState.Default.getValue());
        if (userid == null || userid.longValue() == ZeroOneLongState.Default.getValue()) {
            mToast.show(getString(R.string.hm_login_userid_isnodata));
            dismissProgressDialog();
        } else {
            if (user != null) {
                String contactsuid = user.getUid();
                new ImContactService(mContext).moveContactToBlacklist(ACTION, contactsuid);
            }
        }
    }

    /**
     * Same flow as getHXContactsDel, for removing from the blacklist; success ends in
     * setHXContacts_outToBlacklist.
     */
    private void getHXContacts_outToBlacklist(User user) {
        toBeDeleteUser = user;
        loadProgressDialog(getString(R.string.Is_moved_out_blacklist));
        String ACTION = HmAction.HM_ACTION_HXContact_outToBlacklist.getValue();
        initBroadcastReceiver(ACTION);
        Long userid = (Long) AnalyticsHelper.get(mContext, "user_use_uid", ZeroOneLongState.Default.getValue());
        if (userid == null || userid.longValue() == ZeroOneLongState.Default.getValue()) {
            mToast.show(getString(R.string.hm_login_userid_isnodata));
            dismissProgressDialog();
        } else {
            if (user != null) {
                String contactsuid = user.getUid();
                new ImContactService(mContext).removeContactFromBlacklist(ACTION, contactsuid);
            }
        }
    }

    /** Opens feedback with the user's uid in its contact info (the settings' feedback row). */
    public static void gotoFB(Context mContext) {
        // Static, so any screen can open feedback with its own context.
        final FeedbackAgent agent = new FeedbackAgent(mContext);

        agent.setDebug(false);

        /* 设置该次反馈的用户信息 */
        String useridStr = String.valueOf(AnalyticsHelper.get(mContext, "user_use_uid", Long.valueOf(ZeroOneLongState.Default.getValue())));
        // Any existing feedback user info and contact map are reused, and only the "uid" key is
        // overwritten.
        UserInfo info = agent.getUserInfo();
        if (info == null) {
            info = new UserInfo();
        }

        Map<String, String> contact = info.getContact();
        if (null == contact) {
            contact = new HashMap<String, String>();
        }
        contact.put("uid", useridStr);
        info.setContact(contact);
        agent.setUserInfo(info);

        // 在后台同步用户信息
        new Thread(new Runnable() {
            @Override
            public void run() {
                agent.updateUserInfo();
            }
        }).start();

        Intent intent = new Intent(mContext, UMengFeedbackActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Relies on setContentView having run first, because every view below is looked up in the
     * inflated layout.
     */
    private void initView() {
        initTitleNavBar();
        mTitleTextView.setText(getString(R.string.hm_contacts));
        showLeftNavBtn(R.drawable.hm_d_title_back_select);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        errorItem = (RelativeLayout) findViewById(R.id.rl_error_item);
        errorText = (TextView) errorItem.findViewById(R.id.tv_connect_errormsg);
        listView = (ListView) findViewById(R.id.list);
        sidebar = (Sidebar) findViewById(R.id.sidebar);
        sidebar.setListView(listView);
        query = (EditText) findViewById(R.id.query);
        clearSearch = (ImageButton) findViewById(R.id.search_clear);
        addContactView = (ImageView) findViewById(R.id.iv_new_contact);

        // The share fields are read here once and used later by sendShareText and
        // sendShareSuccessService.
        Intent intent = getIntent();
        pageid = intent.getIntExtra(ParamKey2.Pageid.getKey(), -1);
        serveId = intent.getLongExtra(ParamKey2.ShareServeId.getKey(), -1);
        title = intent.getStringExtra(ParamKey2.ShareTitle.getKey());
        pic = intent.getStringExtra(ParamKey2.SharePic.getKey());
        content = intent.getStringExtra(ParamKey2.ShareContent.getKey());
        jumpUrl = intent.getStringExtra(ParamKey2.ShareJumpUrl.getKey());
        token = intent.getStringExtra(ParamKey2.ShareToken.getKey());
    }

    /**
     * Returns the chat SDK's table of all conversations as the SDK provides it.
     */
    private Hashtable<String, EMConversation> loadConversationsWithRecentChat() {
        return EMChatManager.getInstance().getAllConversations();
    }

    /**
     * Blacklist path used on the test host: the SDK call runs off the UI thread, and the dialog
     * and toast are updated back on the UI thread through runOnUiThread.
     */
    private void moveToBlacklist(final String username) {
        final ProgressDialog dialog = new ProgressDialog(mContext);
        String st1 = getResources().getString(R.string.Is_moved_into_blacklist);
        final String st2 = getResources().getString(R.string.Move_into_blacklist_success);
        final String st3 = getResources().getString(R.string.Move_into_blacklist_failure);
        dialog.setMessage(st1);
        // The progress dialog cannot be dismissed by an outside touch, so it stays up until the
        // worker posts a result.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        new Thread(new Runnable() {
            public void run() {
                try {
                    // put him to blacklist
                    EMContactManager.getInstance().addUserToBlackList(username, false);
                    mContext.runOnUiThread(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                            mToast.show(st2);
                            // On success the list is reloaded so the contact's new blacklist state
                            // shows.
                            refresh();
                        }
                    });
                } catch (EaseMobException e) {
                    e.printStackTrace();
                    mContext.runOnUiThread(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                            mToast.show(st3);
                        }
                    });
                }
            }
        }).start();
    }

    /* 发送分享结果给服务器 */
    private void sendShareSuccessService(String shareChannelCode) {
        // Reports a completed share only when a signed-in uid is stored and a share token was
        // passed in the intent; otherwise nothing is sent.
        String ACTION = HmAction.get_1.getValue();
        Long userid = (Long) AnalyticsHelper.get(mContext, "user_use_uid", ZeroOneLongState.Default.getValue());
        if (userid != null && userid.longValue() != ZeroOneLongState.Default.getValue()) {
            if (token != null)
                new ClickReportRequest(mContext).reportShareSuccessService(ACTION, token, serveId, shareChannelCode);
        }
    }

    /* 发送文本消息 */
    final void sendShareText(String toChatUsername) {
        // Sends the share to one contact as a text message whose push-message attribute carries a
        // JSON card, then records the message locally, reports the share and closes the screen.
        // Any exception skips the remaining steps silently and leaves the screen open.
        try {
            PushMsgVO vo = new PushMsgVO();
            vo.setId(String.valueOf(serveId));
            // Card uses template T2 and links to the serve detail for serveId, with click and read
            // tracking turned off.
            vo.setTemplate(TemplateType.T2.getCode());
            vo.setLinkType(JumpTarget.Serve_detail.getCode());
            vo.setLinkPoint(String.valueOf(serveId));
            vo.setListenClick(false);
            vo.setListenRead(false);

            PushMsgContentBean content = new PushMsgContentBean();

            content.setTitle(title);
            content.setPicUrl(pic);
            // this.content is the share text field; the local variable named content shadows it.
            content.setItem1(this.content);
            vo.setContent(content);

            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
            // The visible text body is the share title; the full card travels in the Attr_pushMsg
            // attribute set below.
            TextMessageBody txtBody = new TextMessageBody(title);
            // 设置消息body
            message.addBody(txtBody);

            // Sender uid, nickname and avatar travel as message attributes.
            message.setAttribute(ParamKey2.Attr_TxUid.getKey(), AppUtil.getUserId(mContext));
            message.setAttribute(ParamKey2.Attr_TxNickname.getKey(), AppUtil.getNickname(mContext));
            message.setAttribute(ParamKey2.Attr_TxIcon.getKey(), AppUtil.getAvatar(mContext));

            // 设置接收人
            message.setReceipt(toChatUsername);
            message.setAttribute(ParamKey2.Attr_pushMsg.getKey(), JSON.toJSONString(vo));
            // 发送消息
            EMChatManager.getInstance().sendMessage(message, null);
            EMConversation conversation = EMChatManager.getInstance().getConversation(toChatUsername);
            // Adding the message to the local conversation makes it appear in that chat's history.
            conversation.addMessage(message);
            // The share is reported under the NORRAZO channel before the toast and finish.
            sendShareSuccessService(ShareChannel.NORRAZO.getValue());
            mToast.show("分享发送成功");
            finish();
        } catch (Exception e) {
        }
    }

    /**
     * 删除联系人
     *
     */
    public void deleteContact(final User tobeDeleteUser) {
        // Delete path used on the test host: the chat SDK removes the contact first, and only if
        // that call does not throw are the database row and the map entry (both keyed by username)
        // removed and the adapter updated.
        String st1 = getResources().getString(R.string.deleting);
        final String st2 = getResources().getString(R.string.Delete_failed);
        final ProgressDialog pd = new ProgressDialog(mContext);
        pd.setMessage(st1);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        new Thread(new Runnable() {
            public void run() {
                try {
                    EMContactManager.getInstance().deleteContact(tobeDeleteUser.getUsername());
                    // 删除db和内存中此好友的数据
                    new UserDao(mContext).deleteContact(tobeDeleteUser.getUsername());
                    CApplication.getInstance().getContactList().remove(tobeDeleteUser.getUsername());

                    mContext.runOnUiThread(new Runnable() {
                        public void run() {
                            pd.dismiss();
                            adapter.remove(tobeDeleteUser);
                            adapter.notifyDataSetChanged();
                        }
                    });

                } catch (final Exception e) {
                    mContext.runOnUiThread(new Runnable() {
                        public void run() {
                            pd.dismiss();
                            // On failure the toast joins the Delete_failed text with the exception
                            // message.
                            mToast.show(st2 + e.getMessage());
                        }
                    });

                }

            }
        }).start();

    }

    /**
     * 删除与该联系人的会话消息
     *
     * @param toDeleteUser
     */
    void deleteMsg(final User toDeleteUser) {
        // Works only when the user has a conversation: it removes that conversation from the SDK
        // and its invite messages by the conversation's user name. With no conversation nothing
        // happens and no feedback is shown.
        new Thread(new Runnable() {
            public void run() {
                try {
                    EMConversation tobeDeleteCons = toDeleteUser.getUserEMConversation();
                    if (tobeDeleteCons != null) {
                        EMChatManager.getInstance().deleteConversation(tobeDeleteCons.getUserName(), tobeDeleteCons.isGroup());
                        InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(mContext);
                        inviteMessgeDao.deleteMessage(tobeDeleteCons.getUserName());
                        // 更新UI
                        mContext.runOnUiThread(new Runnable() {
                            public void run() {
                                // The adapter call runs on the UI thread because it changes what
                                // the list shows.
                                adapter.removeConversationItem(toDeleteUser);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mContext.runOnUiThread(new Runnable() {
                        public void run() {
                        }
                    });
                }

            }
        }).start();

    }

    @Override
    protected void handleBaseMessage(Message msg) {
        // The progress dialog is closed for every message, before the switch, which ends the
        // spinner started by the getHXContacts methods whatever the outcome.
        super.handleBaseMessage(msg);
        dismissProgressDialog();
        switch (msg.what) {
            case MSG_ID_Show_Success_ContactsDel:
                setHXContactsDel();
                break;
            case MSG_ID_Show_Fail_ContactsDel:
                // On failure the toast shows the server's message that handleCBroadcast put in the
                // bundle.
                mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
                break;

            case MSG_ID_Show_Success_Contacts_moveToBlacklist:
                setHXContacts_moveToBlacklist();
                break;

            case MSG_ID_Show_Fail_Contacts_moveToBlacklist:
                mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
                break;

            case MSG_ID_Show_Success_Contacts_outToBlacklist:
                setHXContacts_outToBlacklist();
                break;

            case MSG_ID_Show_Fail_Contacts_outToBlacklist:
                mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
                break;
        }
    }

    @Override
    protected void handleCBroadcast(Context context, Intent intent) {
        super.handleCBroadcast(context, intent);
        String msg = intent.getStringExtra(ParamKey2.MSG.getKey());
        String action = intent.getAction();

        // obtainMessage starts with what set to 0, so an action matching none of the branches
        // still sends a message that only closes the progress dialog.
        Message message = mBaseHandler.obtainMessage();
        Bundle bundle = new Bundle();
        if (HmAction.HM_ACTION_HXContactDel.getValue().equals(action)) {
            ImApi im = new ImApi(context);
            ResponseVO<HXContactsVO> result = im.deleteHxContact(msg);
            if (result != null && result.getStatus() == ResultCode.Success.getCode())
                message.what = MSG_ID_Show_Success_ContactsDel;
            else {
                message.what = MSG_ID_Show_Fail_ContactsDel;
                // The failure branch passes the response's own message text on for the toast.
                bundle.putString(ParamKey2.MSG.getKey(), result.getMsg());
            }
        } else if (HmAction.HM_ACTION_HXContact_moveToBlacklist.getValue().equals(action)) {
            ImApi im = new ImApi(context);
            ResponseVO<HXContactsVO> result = im.addBlacklist(msg);
            if (result != null && result.getStatus() == ResultCode.Success.getCode())
                message.what = MSG_ID_Show_Success_Contacts_moveToBlacklist;
            else {
                message.what = MSG_ID_Show_Fail_Contacts_moveToBlacklist;
                bundle.putString(ParamKey2.MSG.getKey(), result.getMsg());
            }
        } else if (HmAction.HM_ACTION_HXContact_outToBlacklist.getValue().equals(action)) {
            ImApi im = new ImApi(context);
            ResponseVO<HXContactsVO> result = im.removeBlacklist(msg);
            if (result != null && result.getStatus() == ResultCode.Success.getCode())
                message.what = MSG_ID_Show_Success_Contacts_outToBlacklist;
            else {
                message.what = MSG_ID_Show_Fail_Contacts_outToBlacklist;
                bundle.putString(ParamKey2.MSG.getKey(), result.getMsg());
            }
        }
        message.setData(bundle);
        mBaseHandler.sendMessage(message);
    }

    /**
     * Applies a server-confirmed delete locally: it removes the database row and the map entry by
     * username, then the chat conversation.
     */
    private void setHXContactsDel() {
        if (toBeDeleteUser != null) {
            new UserDao(mContext).deleteContact(toBeDeleteUser.getUsername());
            // 删除内存中联系人
            CApplication.getInstance().getContactList().remove(toBeDeleteUser.getUsername());
            final EMConversation tobeDeleteCons = toBeDeleteUser.getUserEMConversation();
            // Uses the conversation's own name and group flag when the user has one; otherwise it
            // deletes by username as a single chat.
            if (tobeDeleteCons != null)
                EMChatManager.getInstance().deleteConversation(tobeDeleteCons.getUserName(), tobeDeleteCons.isGroup());
            else
                EMChatManager.getInstance().deleteConversation(toBeDeleteUser.getUsername(), false);

            // 更新页面
            if (mContext != null)
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            // The adapter drops the user directly, without a full reload.
                            adapter.remove(toBeDeleteUser);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
        }
    }

    /**
     * 把联系人的黑名单标记改为 true
     */
    private void setHXContacts_moveToBlacklist() {
        // Sets the in-memory user's black flag and writes the yes letter to the "shield" column.
        // If the username is not in the map, only the database is updated; refresh then rebuilds
        // the list.
        if (toBeDeleteUser != null) {
            try {
                Map<String, User> users = CApplication.getInstance().getContactList();
                if (users.containsKey(toBeDeleteUser.getUsername())) {
                    User user = users.get(toBeDeleteUser.getUsername());
                    user.setBlack(true);
                    users.put(toBeDeleteUser.getUsername(), user);
                }
                // 更新数据
                new UserDao(mContext).updateContact_isSheild(toBeDeleteUser.getUsername(), "shield", YesNoLetter.Yes.getValue());
                // 更新页面
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 把联系人的黑名单标记改为 false
     */
    private void setHXContacts_outToBlacklist() {
        // Mirror of setHXContacts_moveToBlacklist: it clears the black flag and writes the no
        // letter to the "shield" column.
        if (toBeDeleteUser != null) {
            try {
                Map<String, User> users = CApplication.getInstance().getContactList();
                if (users.containsKey(toBeDeleteUser.getUsername())) {
                    User user = users.get(toBeDeleteUser.getUsername());
                    user.setBlack(false);
                    users.put(toBeDeleteUser.getUsername(), user);
                }
                // 更新数据
                new UserDao(mContext).updateContact_isSheild(toBeDeleteUser.getUsername(), "shield", YesNoLetter.No.getValue());
                // 更新页面
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Must run after initView because it uses the views found there. contactList is created first
     * because getHXContactList clears and fills it.
     */
    private void setView() {
        contactList = new ArrayList<User>();
        // 加载联系人
        getHXContactList();
        // 输入框提示
        query.setHint(R.string.search);
        // 搜索过滤
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke, and the clear button is shown only while the box
                // holds text.
                adapter.getFilter().filter(s);
                if (s.length() > 0) {
                    clearSearch.setVisibility(View.VISIBLE);
                } else {
                    clearSearch.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher above, which resets the filter and hides the
                // clear button.
                query.getText().clear();
                hideSoftKeyboard();
            }
        });

        adapter = new ModContactAdapter(mContext, R.layout.hx_mod_row_contact, contactList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // "item_new_friends" and "item_groups" are special rows by username: the first
                // resets its unread count in the contact map and opens new-friend messages, the
                // second opens groups.
                String Susername = adapter.getItem(position).getUsername();
                if ("item_new_friends".equals(Susername)) {
                    CApplication.getInstance().getContactList().get("item_new_friends").setUnreadMsgCount(0);
                    startActivity(new Intent(mContext, NewFriendsMsgActivity.class));
                } else if ("item_groups".equals(Susername)) {
                    startActivity(new Intent(mContext, GroupsActivity.class));
                } else {
                    // Outside share mode a tap opens a chat or a profile; in share mode it sends
                    // the share to the tapped username.
                    if (RequestCode.ServiceActivity.getCode() != pageid) {
                        User user = UserUtils.getUser(mContext, adapter.getItem(position).getUsername());
                        if (user != null) {
                            // Admin contacts are routed by uid: the secretary and notification
                            // admins open ChatActivity, the leave-message admin opens
                            // ChatAdminActivity, and any other admin uid does nothing.
                            if (UserRole.Admin.getValue().equals(user.getType())) {
                                // 祕書
                                if (AdminMessageType.Admin_Secretary.getValue().equals(user.getUid())) {
                                    Intent intent = new Intent(mContext, ChatActivity.class);
                                    intent.putExtra("userId", Susername);
                                    startActivity(intent);
                                }
                                // 消息通知
                                else if (AdminMessageType.Admin_Notif.getValue().equals(user.getUid())) {
                                    Intent intent = new Intent(mContext, ChatActivity.class);
                                    intent.putExtra("userId", Susername);
                                    startActivity(intent);
                                }
                                // 留言系统
                                else if (AdminMessageType.Admin_Leave_Message.getValue().equals(user.getUid())) {
                                    Intent intent = new Intent(mContext, ChatAdminActivity.class);
                                    intent.putExtra("userId", Susername);
                                    startActivity(intent);
                                }
                            } else {
                                // A user with uid "12345" opens the shop page with 12345L as
                                // ServerUid, while a null uid or one equal to the default value's
                                // text only shows a toast.
                                if (user.getUid() != null && !String.valueOf(ZeroOneLongState.Default.getValue()).equals(user.getUid())) {
                                    // 跳转资料页面
                                    Intent intent = new Intent(mContext, ShopFragmentActivity.class);
                                    intent.putExtra(ParamKey2.ServerUid.getKey(), Long.parseLong(user.getUid()));
                                    mContext.startActivity(intent);
                                } else {
                                    mToast.show(getString(R.string.hm_login_ta_userid_isnodata));
                                }
                            }
                        }
                    } else {
                        // 分享给该联系人
                        sendShareText(Susername);
                    }
                }
            }
        });

        // 触摸列表时隐藏键盘
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hides the keyboard when the list is touched and returns false, so the list still
                // handles the scroll or click itself.
                if (mContext.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                    if (mContext.getCurrentFocus() != null)
                        inputMethodManager.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });
        addContactView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AddContactActivity.class));
            }
        });
        // Without this registration a long press would never reach onCreateContextMenu.
        registerForContextMenu(listView);
    }

    /**
     * 隐藏软键盘
     */
    void hideSoftKeyboard() {
        // Same keyboard check as the list's touch listener, used after the search text is cleared.
        if (mContext.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (mContext.getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 长按联系人列表中的item时出现context menu
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The menu depends on the long-pressed user: blacklisted users get the
        // remove-from-blacklist menu, other non-admins get the normal menu, and an admin who is
        // not blacklisted gets no items at all.
        int position = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
        if (this.adapter != null) {
            User uesr = adapter.getItem(position);
            if (uesr.isBlack())
                mContext.getMenuInflater().inflate(R.menu.hx_mod_context_contact_list_out2, menu);
            else if (!UserRole.Admin.getValue().equals(uesr.getType()))
                mContext.getMenuInflater().inflate(R.menu.hx_mod_context_contact_list2, menu);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Each branch reads the long-pressed position from the menu info and looks the user up in
        // the adapter.
        if (item.getItemId() == R.id.delete_contact) {
            // 删除此联系人
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            final User tobeDeleteUser = adapter.getItem(info.position);
            // delete contact from server
            if (!NetworkConfig.Test.getValue().equals(AppSession.getInstance().serverHost)) {
                getHXContactsDel(tobeDeleteUser);
            } else
                deleteContact(tobeDeleteUser);
            // 删除该联系人的邀请消息
            InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(mContext);
            inviteMessgeDao.deleteMessage(tobeDeleteUser.getUsername());
            return true;

        } else if (item.getItemId() == R.id.add_to_blacklist) {
            AdapterView.AdapterContextMenuInfo moveInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            final User moveUser = adapter.getItem(moveInfo.position);
            if (!NetworkConfig.Test.getValue().equals(AppSession.getInstance().serverHost)) {
                getHXContacts_moveToBlacklist(moveUser);
            } else
                moveToBlacklist(moveUser.getUsername());
            return true;

        } else if (item.getItemId() == R.id.out_to_blacklist) {
            AdapterView.AdapterContextMenuInfo moveInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            final User moveUser = adapter.getItem(moveInfo.position);
            if (!NetworkConfig.Test.getValue().equals(AppSession.getInstance().serverHost)) {
                getHXContacts_outToBlacklist(moveUser);
            } else
                outToBlacklist(moveUser.getUsername());
            return true;

        } else if (item.getItemId() == R.id.delete_message) {
            AdapterView.AdapterContextMenuInfo moveInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            final User tobeDeleteUser = adapter.getItem(moveInfo.position);
            deleteMsg(tobeDeleteUser);
            return true;

        }
        // Other item ids fall back to the default handling.
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, and initView must run before setView.
        setContentView(R.layout.hx_mod_fragment_contact_list);

        initView();
        setView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list every time the screen comes back while signed in, so changes made
        // elsewhere show on return.
        if (!hidden && AppUtil.isLoggedIn(mContext)) {
            refresh();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Test-host path for removing a user from the blacklist; same threading and dialog pattern as
     * moveToBlacklist.
     */
    void outToBlacklist(final String username) {
        final ProgressDialog dialog = new ProgressDialog(mContext);
        String st1 = getResources().getString(R.string.Is_moved_out_blacklist);
        final String st2 = getResources().getString(R.string.Move_out_blacklist_success);
        final String st3 = getResources().getString(R.string.Move_out_blacklist_failure);
        dialog.setMessage(st1);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        new Thread(new Runnable() {
            public void run() {
                try {
                    // 移出黑名单
                    EMContactManager.getInstance().deleteUserFromBlackList(username);
                    mContext.runOnUiThread(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                            mToast.show(st2);
                            refresh();
                        }
                    });
                } catch (EaseMobException e) {
                    e.printStackTrace();
                    mContext.runOnUiThread(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                            mToast.show(st3);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 刷新ui
     */
    public void refresh() {
        // Can be called from any thread, because the reload and the adapter notify are posted to
        // the UI thread together.
        try {
            if (mContext != null)
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getHXContactList();
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 分享后选择去向的对话框
     *
     * @param activity
     * @param handler
     * @param username
     */
    public void showDialog_goto(final Activity activity, Handler handler, final String username) {
        // After a share, offers three choices: open the chat with username and close this screen,
        // close this screen, or just close the dialog and stay on the contact list.
        final Dialog dialog = new Dialog(activity, R.style.CommonDialogStyle);
        View dialogWindow = View.inflate(activity, R.layout.hm_dialog_mid_share_return_select, null);

        dialog.setContentView(dialogWindow);
        // A touch outside or the back key cancels the dialog, and the cancel listener dismisses
        // it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                dialog.dismiss();
                dialog.cancel();
            }
        });

        final Button btn_submit = (Button) dialogWindow.findViewById(R.id.btn_submit);
        final Button btn_cancel = (Button) dialogWindow.findViewById(R.id.btn_cancel);

        TextView gotoChat = (TextView) dialogWindow.findViewById(R.id.gotoChat); // 进入聊天
        TextView gotoBack = (TextView) dialogWindow.findViewById(R.id.gotoBack);// 返回
        TextView gotoContactsList = (TextView) dialogWindow.findViewById(R.id.gotoContactsList); // 联系人列表页

        gotoChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
                // 进入聊天页
                Intent intent = new Intent(activity, ChatActivity.class);
                intent.putExtra("userId", username);
                // The chat is opened through CStartActivity with the passed activity, and then
                // this screen is finished.
                CStartActivity(activity, intent);
                finish();
            }
        });

        gotoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
                finish();
            }
        });

        gotoContactsList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only the dialog, so the user stays on the contact list.
                dialog.dismiss();
                dialog.cancel();
            }
        });

    }


}
