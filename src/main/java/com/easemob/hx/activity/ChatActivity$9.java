/*
 * Click handler that expands the greeting: the full greeting_layout becomes visible (0) and
 * greeting_layout_small is hidden (8, GONE).
 */
package com.easemob.hx.activity;

import android.view.View;

class ChatActivity$9 implements View.OnClickListener {

    ChatActivity$9(ChatActivity activity) {
        chatActivity = activity;
    }

    public void onClick(View view) {
        chatActivity.greeting_layout.setVisibility(0);
        chatActivity.greeting_layout_small.setVisibility(8);
    }

    final ChatActivity chatActivity;
}
