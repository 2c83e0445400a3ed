/*
 * Forwards each group removal callback to the chat activity's UI thread as a Runnable, which shows
 * the toast and finishes activities there.
 */
package com.easemob.hx.activity;

import com.easemob.chat.GroupReomveListener;

class ChatActivity$GroupListener extends GroupReomveListener {


    public void onGroupDestroy(final String groupId, String groupName) {
        // The Runnable checks the group id itself, so this posts for every group.
        chatActivity.runOnUiThread(new ChatActivity$GroupListener$2(this, groupId));
    }

    public void onUserRemoved(final String groupId, String groupName) {
        // Same routing as onGroupDestroy, with the removed-user message.
        chatActivity.runOnUiThread(new ChatActivity$GroupListener$1(this, groupId));
    }

    final ChatActivity chatActivity;

    ChatActivity$GroupListener(ChatActivity activity) {
        chatActivity = activity;
    }
}
