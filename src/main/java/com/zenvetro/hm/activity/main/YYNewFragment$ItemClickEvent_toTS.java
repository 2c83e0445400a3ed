/*
 * Click handler for an order row that opens MyTSActivity for that order, passing the owner's uid,
 * order number, nickname and the TS message kind as extras, or shows a no-data toast when the
 * order is incomplete. It keeps the order and its owning YYNewFragment, whose mContext and mToast
 * it uses.
 */
package com.zenvetro.hm.activity.main;

import android.content.Intent;
import android.view.View;

import com.zenvetro.R;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.MessageKind;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.hm.activity.myself.MyTSActivity;
import com.zenvetro.hm.model.YY.OrderBO;

public class YYNewFragment$ItemClickEvent_toTS implements View.OnClickListener {

    private OrderBO bean;

    final YYNewFragment fragment;

    public YYNewFragment$ItemClickEvent_toTS(YYNewFragment fragment, OrderBO b) {
        this.fragment = fragment;
        this.bean = b;
    }

    @Override
    public void onClick(View v) {
        // All three checks must pass: the order and its user are read below, and an empty order
        // number gets the toast instead of opening the screen.
        if (bean != null && bean.getUser() != null && StringUtils.isNotEmpty(bean.getOrderNo())) {
            Intent mIntent = new Intent(fragment.mContext, MyTSActivity.class);
            mIntent.putExtra(ParamKey2.ServerUid.getKey(),
                    String.valueOf(bean.getUser().getUid()));
            mIntent.putExtra(ParamKey2.OrderId.getKey(),
                    bean.getOrderNo());
            mIntent.putExtra(ParamKey2.Nickname.getKey(),
                    bean.getUser().getNickname());
            mIntent.putExtra(ParamKey2.TsType.getKey(),
                    MessageKind.TS.getLabel());
            fragment.mContext.startActivity(mIntent);
        } else {
            fragment.mToast.show(fragment.mContext
                    .getString(R.string.hm_login_ta_orderid_isnodata));
        }
    }
}
