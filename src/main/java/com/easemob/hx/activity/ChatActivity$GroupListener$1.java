/*
 * UI-thread task for a user-removed-from-group event: if the open chat is that group, it toasts a
 * notice, closes any open GroupDetailsActivity and finishes the chat.
 */
package com.easemob.hx.activity;

import com.easemob.chatuidemo.activity.GroupDetailsActivity;
import com.zenvetro.R;

class ChatActivity$GroupListener$1 implements Runnable {

    ChatActivity$GroupListener$1(ChatActivity$GroupListener grouplistener, String groupId) {
        groupListener = grouplistener;
        this.groupId = groupId;
        // The notice text is resolved when the task is built, on the posting thread, before run
        // executes.
        userRemovedText = groupListener.chatActivity.getResources().getString(R.string.you_are_group);
    }

    public void run() {
        // Events for any group other than the open conversation are ignored.
        if (groupListener.chatActivity.toChatUsername.equals(groupId)) {
            groupListener.chatActivity.mToast.show(userRemovedText);
            if (GroupDetailsActivity.instance != null)
                GroupDetailsActivity.instance.finish();
            groupListener.chatActivity.finish();
        }
    }

    final ChatActivity$GroupListener groupListener;
    final String groupId;
    String userRemovedText;
}
