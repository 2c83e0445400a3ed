/*
 * Click handler on a search result that opens ShopFragmentActivity for the bound user, passing the
 * uid under the ServerUid key.
 */
package com.zenvetro.V100;

import android.content.Intent;
import android.view.View;

import com.zenvetro.R;
import com.zenvetro.hm.activity.shop.ShopFragmentActivity;
import com.zenvetro.hm.model.Pindao.SearchPindaoUserVBO;

class SearchUserShopClickListener implements View.OnClickListener {

    final SearchPindaoUserVBO user;
    final SearchResultAdapter owner;

    SearchUserShopClickListener(final SearchResultAdapter owner, final SearchPindaoUserVBO user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        Intent toDetail = new Intent(owner.context, ShopFragmentActivity.class);
        // When the uid equals ZeroOneLongState.Default's value, no activity starts and a toast
        // with a string resource is shown instead.
        if (user.getUid() != ZeroOneLongState.Default.getValue()) {
            toDetail.putExtra(ParamKey2.ServerUid.getKey(), user.getUid());
            owner.context.startActivity(toDetail);
        } else {
            owner.toast.show(owner.context.getString(R.string.hm_login_ta_userid_isnodata));
        }
    }
}
