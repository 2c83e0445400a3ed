/*
 * UI-thread task for a group-destroyed event: when it matches the open chat, it shows a notice,
 * closes any GroupDetailsActivity instance and finishes ChatActivity.
 */
package com.easemob.hx.activity;

import com.easemob.chatuidemo.activity.GroupDetailsActivity;
import com.zenvetro.R;

class ChatActivity$GroupListener$2 implements Runnable {

    ChatActivity$GroupListener$2(ChatActivity$GroupListener grouplistener, String groupId) {
        groupListener = grouplistener;
        this.groupId = groupId;
        // Resolved in the constructor, so run only shows the cached string.
        groupDestroyedText = groupListener.chatActivity.getResources().getString(R.string.the_current_group);
    }

    public void run() {
        // Only the conversation whose id equals the destroyed group is closed.
        if (groupListener.chatActivity.toChatUsername.equals(groupId)) {
            groupListener.chatActivity.mToast.show(groupDestroyedText);
            if (GroupDetailsActivity.instance != null)
                GroupDetailsActivity.instance.finish();
            groupListener.chatActivity.finish();
        }
    }

    final ChatActivity$GroupListener groupListener;
    final String groupId;
    String groupDestroyedText;
}
