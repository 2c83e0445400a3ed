/*
 * Scroll listener that pages older chat history out of the local database when scrolling stops at
 * the history edge. For the admin notification conversation that edge is the bottom of the list,
 * the anchor is the last item and no spinner is shown. Every other chat uses the top, the first
 * item and loadmorePB. Pages hold 20 messages, and a short page clears haveMoreData so loading
 * stops.
 */
package com.easemob.hx.activity;

import android.widget.AbsListView;

import com.easemob.chat.EMMessage;
import com.zenvetro.V100.AdminMessageType;
import com.zenvetro.V100.UserRole;

import java.util.List;

class ChatActivity$ListScrollListener implements AbsListView.OnScrollListener {

    public void onScroll(AbsListView absview, int first, int count, int totalItemCount) {
        // One past the last visible position: first 10 with 5 visible gives 15, which equals the
        // adapter count only when the last row is on screen.
        chatActivity.visibleLastIndex = (first + count);
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int lastIndex = 0;
        int mCount = 0;
        boolean isLastIndex = false;
        switch (scrollState) {
            case 0: // scroll idle
                // Admin notification chats load more at the bottom, so the edge test compares
                // against the item count.
                if (UserRole.Admin.getValue().equals(chatActivity.toChatUserType)
                        && AdminMessageType.Admin_Notif.getValue()
                        .equals(chatActivity.toChatTxUid)) {
                    mCount = chatActivity.adapter.getCount();
                    isLastIndex = chatActivity.visibleLastIndex == mCount;
                } else {
                    // Other chats load older messages at the top; position 0 means the top was
                    // reached.
                    lastIndex = view.getFirstVisiblePosition();
                    if (lastIndex == 0)
                        isLastIndex = true;
                }
                // Nothing loads unless the list is at the edge, no load is running and more
                // history remains.
                if (!isLastIndex || chatActivity.isloading || !chatActivity.haveMoreData)
                    break;
                if (!UserRole.Admin.getValue().equals(chatActivity.toChatUserType)
                        || !AdminMessageType.Admin_Notif.getValue()
                        .equals(chatActivity.toChatTxUid))
                    chatActivity.loadmorePB.setVisibility(0);
                List<EMMessage> messages;
                try {
                    // chatType 1 uses the single-chat loader and any other value the group loader.
                    // mCount is set only in the admin branch above, so mCount - 1 there is the
                    // last row.
                    if (chatActivity.chatType == 1)
                        if (UserRole.Admin.getValue().equals(chatActivity.toChatUserType)
                                && AdminMessageType.Admin_Notif.getValue()
                                .equals(chatActivity.toChatTxUid))
                            messages = chatActivity.conversation.loadMoreMsgFromDB(
                                    chatActivity.adapter.getItem(mCount - 1).getMsgId(), 20);
                        else
                            messages = chatActivity.conversation.loadMoreMsgFromDB(
                                    chatActivity.adapter.getItem(0).getMsgId(), 20);
                    else
                        messages = chatActivity.conversation.loadMoreGroupMsgFromDB(chatActivity.adapter
                                .getItem(0).getMsgId(), 20);
                } catch (Exception e1) {
                    // On a failed load the spinner is hidden and the method returns without
                    // changing haveMoreData.
                    if (!UserRole.Admin.getValue().equals(chatActivity.toChatUserType)
                            || !AdminMessageType.Admin_Notif.getValue()
                            .equals(chatActivity.toChatTxUid))
                        chatActivity.loadmorePB.setVisibility(8);
                    return;
                }
                try {
                    // Fixed 300 ms pause before refreshing; an interrupt just ends the pause
                    // early.
                    Thread.sleep(300L);
                } catch (InterruptedException e) {
                }
                if (messages.size() != 0) {
                    chatActivity.refreshUIWithNewMessage();
                    // A full page of 20 means more may exist. For example, 12 returned refreshes
                    // the list and then stops further paging.
                    if (messages.size() != 20)
                        chatActivity.haveMoreData = false;
                } else {
                    chatActivity.haveMoreData = false;
                }
                if (!UserRole.Admin.getValue().equals(chatActivity.toChatUserType)
                        || !AdminMessageType.Admin_Notif.getValue()
                        .equals(chatActivity.toChatTxUid))
                    chatActivity.loadmorePB.setVisibility(8);
                chatActivity.isloading = false;
                break;

            default:
                break;
        }
    }

    final ChatActivity chatActivity;

    ChatActivity$ListScrollListener(ChatActivity activity) {
        chatActivity = activity;
    }
}
