/*
 * Click handler for one cell of a two-across list row: it opens ServerDetailActivityNew for the
 * bean's serve id, using the adapter's context, and falls back to the adapter's toast.
 */
package com.zenvetro.V100;

import android.content.Intent;
import android.view.View;

import com.zenvetro.R;
import com.zenvetro.hm.activity.serverDetail.ServerDetailActivityNew;
import com.zenvetro.hm.model.bean.CBaseUserAndServerBean;

public class PairItemClickListener implements View.OnClickListener{
    /**
     * Shared adapter that supplies mContext for the intent and mToast for the fallback message.
     */
    final ServerPairAdapter adapter;
    private CBaseUserAndServerBean bean;

    public PairItemClickListener(ServerPairAdapter adapter, CBaseUserAndServerBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // A null bean or a serve id equal to ZeroOneLongState.Default shows a toast instead of
        // starting the detail screen.
        if (bean != null && bean.getServeId() != ZeroOneLongState.Default.getValue()) {
            Intent intent = new Intent(adapter.mContext, ServerDetailActivityNew.class);
            // The id goes under the key from ParamKey2.ServerId, so the detail screen has to look
            // it up under that same key.
            intent.putExtra(ParamKey2.ServerId.getKey(), bean.getServeId());
            adapter.mContext.startActivity(intent);
        }  else {
            adapter.mToast.show(adapter.mContext.getString(R.string.hm_login_ta_serverid_isnodata));
        }
    }
}
