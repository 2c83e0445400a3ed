/*
 * Inflates the two-cell row layout and keeps the views of both cells in public fields, which
 * ServerPairAdapter copies into its PairViewHolder right after inflateView returns. Fields without
 * the 2 suffix belong to the left cell and those with it to the right cell. The fields stay null
 * until inflateView runs, and a second call on the same factory overwrites them with the newer
 * row's views.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.hm.widgets.CScoreTextView;

public class PairViewFactory {
    /**
     * Left cell container; ServerPairAdapter sets its visibility and click listener on each bind.
     */
    public LinearLayout hmLayout;
    public CScoreTextView payer;
    public TextView nickname;
    public TextView city;
    public ImageView pic;
    public TextView title;
    public TextView fee;
    public TextView serverType;
    /**
     * Right cell container; ServerPairAdapter makes it INVISIBLE when a row has no second entry.
     */
    public LinearLayout hmLayout2;
    public CScoreTextView payer2;
    public TextView nickname2;
    public TextView city2;
    public ImageView pic2;
    public TextView title2;
    public TextView fee2;
    public TextView serverType2;

    public View inflateView(Activity context) {
        // Inflated with a null root, so the layout root's own layout_ attributes are not applied
        // at this point.
        View view = LayoutInflater.from(context).inflate(R.layout.hm_item_home_server_newdouble, null);
        // Each id must exist in hm_item_home_server_newdouble with the cast type: a missing id
        // leaves the field null, and a type mismatch throws ClassCastException here.
        hmLayout = (LinearLayout) view.findViewById(R.id.hm_layout);
        payer = (CScoreTextView) view.findViewById(R.id.payer);
        nickname = (TextView) view.findViewById(R.id.nickname);
        city = (TextView) view.findViewById(R.id.city);
        pic = (ImageView) view.findViewById(R.id.pic);
        title = (TextView) view.findViewById(R.id.title);
        fee = (TextView) view.findViewById(R.id.fee);
        serverType = (TextView) view.findViewById(R.id.server_type2);
        hmLayout2 = (LinearLayout) view.findViewById(R.id.hm_layout_2);
        payer2 = (CScoreTextView) view.findViewById(R.id.payer_2);
        nickname2 = (TextView) view.findViewById(R.id.nickname_2);
        city2 = (TextView) view.findViewById(R.id.city_2);
        pic2 = (ImageView) view.findViewById(R.id.pic_2);
        title2 = (TextView) view.findViewById(R.id.title_2);
        fee2 = (TextView) view.findViewById(R.id.fee_2);
        serverType2 = (TextView) view.findViewById(R.id.server_type2_2);

        return view;
    }
}
