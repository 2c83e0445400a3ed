/*
 * Rating listener for the score dialog. On each change, a whole rating from 1 to 5 picks a face
 * background and a SysCodeHelper label. Ratings 1 and 2 use the bad drawable, 3 and 4 the middle
 * one, and 5 the good one. The whole number then goes into tv_mark, followed by the score unit.
 */
package com.zenvetro.hm.activity.main;

import android.app.Activity;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.MeasureUnit;
import com.zenvetro.V100.SysCodeHelper;

class YYNewFragment$15 implements RatingBar.OnRatingBarChangeListener {
   final YYNewFragment fragment;
   final TextView val$tv_good;
   final TextView val$tv_good_info;
   final Activity val$mContext;
   final TextView val$tv_mark;

   YYNewFragment$15(YYNewFragment this$0, TextView tvGood, TextView tvGoodInfo, Activity context, TextView tvMark) {
      this.fragment = this$0;
      this.val$tv_good = tvGood;
      this.val$tv_good_info = tvGoodInfo;
      this.val$mContext = context;
      this.val$tv_mark = tvMark;
   }

   @Override
   public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
      // Exact float comparisons match only whole ratings. A rating of 0 or a half step such as 2.5
      // matches no branch, so the background and label keep their previous state while tv_mark
      // still updates.
      if(ratingBar.getRating() == 1.0F) {
         this.val$tv_good.setBackgroundResource(R.drawable.hm_dialog_bad);
         this.val$tv_good_info.setText(SysCodeHelper.getScoreLabel(this.val$mContext, "1"));
      } else if(ratingBar.getRating() == 2.0F) {
         this.val$tv_good.setBackgroundResource(R.drawable.hm_dialog_bad);
         this.val$tv_good_info.setText(SysCodeHelper.getScoreLabel(this.val$mContext, "2"));
      } else if(ratingBar.getRating() == 3.0F) {
         this.val$tv_good.setBackgroundResource(R.drawable.hm_dialog_middle);
         this.val$tv_good_info.setText(SysCodeHelper.getScoreLabel(this.val$mContext, "3"));
      } else if(ratingBar.getRating() == 4.0F) {
         this.val$tv_good.setBackgroundResource(R.drawable.hm_dialog_middle);
         this.val$tv_good_info.setText(SysCodeHelper.getScoreLabel(this.val$mContext, "4"));
      } else if(ratingBar.getRating() == 5.0F) {
         this.val$tv_good.setBackgroundResource(R.drawable.hm_dialog_good);
         this.val$tv_good_info.setText(SysCodeHelper.getScoreLabel(this.val$mContext, "5"));
      }

      // The int cast truncates, so 3.5 shows as "3" plus the unit. The submit handler later strips
      // the unit from this text to recover the score code.
      this.val$tv_mark.setText((int)ratingBar.getRating() + MeasureUnit.Score_fen.getUnit());
   }
}
