/*
 * Row click handler for a user list. It opens the shop screen for the clicked user, passing the
 * user id as an extra.
 */
package com.zenvetro.V100;

import android.content.Intent;
import android.view.View;

import com.zenvetro.R;
import com.zenvetro.hm.activity.shop.ShopFragmentActivity;
import com.zenvetro.hm.model.user.UserBO;

class UserClickListener implements View.OnClickListener {
    final UserZanAdapter adapter;
    final UserBO bo;

    UserClickListener(UserZanAdapter adapter, UserBO bo) {
        this.adapter = adapter;
        this.bo = bo;
    }

    @Override
    public void onClick(View v) {

        // A null user, or a uid equal to ZeroOneLongState.Default's value, shows a no-data toast
        // instead of opening the screen.
        if (bo != null && bo.getUid() != ZeroOneLongState.Default.getValue()) {
            Intent i = new Intent(adapter.mContext, ShopFragmentActivity.class);
            i.putExtra(ParamKey2.ServerUid.getKey(), bo.getUid());

            adapter.mContext.startActivity(i);
        } else {
            adapter.mToast.show(adapter.mContext.getString(R.string.hm_login_ta_userid_isnodata));
        }
    }
}
