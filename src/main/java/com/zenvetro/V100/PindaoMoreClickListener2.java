/*
 * Opens PdMoreActivity from a search result with three extras: the searchComingUser topic code
 * under isPinNew, the adapter's current keyword under searchName, and the user's tag name under
 * pindaoTitle. The adapter's context starts the activity through
 * LayoutUtils.startActivityWithAnim.
 */
package com.zenvetro.V100;

import android.content.Intent;
import android.view.View;

import com.zenvetro.hm.activity.pindao.PdMoreActivity;
import com.zenvetro.hm.model.Pindao.SearchPindaoUserVBO;

class PindaoMoreClickListener2 implements View.OnClickListener {

    final SearchPindaoUserVBO user;
    final SearchResultAdapter owner;

    PindaoMoreClickListener2(final SearchResultAdapter owner, final SearchPindaoUserVBO user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(owner.context, PdMoreActivity.class);

        intent.putExtra(ParamKey2.isPinNew.getKey(), TopicType.searchComingUser.getCode());
        intent.putExtra(ParamKey2.searchName.getKey(), owner.getKeyword());
        intent.putExtra(ParamKey2.pindaoTitle.getKey(), user.getTagName());

        LayoutUtils.startActivityWithAnim(owner.context, intent, false);
    }
}
