/*
 * Per-row cache of the widgets of the single-column service layout, filled once from
 * SingleServiceViewFactory and stored as the row's tag by ServiceHomeAdapter. The widget fields
 * mirror the factory's fields, and owner links back to the adapter.
 */
package com.zenvetro.V100;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ServiceItemHolder {
  public ImageView icon;
  public ImageView sex;
  //商厦 商圈 场地标志 +城市
  public LinearLayout pcityLayout;
  public ImageView siteTagImg;
  public TextView city;
  public LinearLayout picLayout;
  public ImageView pic;
  /**
   * Filled from the factory's titleTv.
   */
  public TextView title;
  public TextView fee;
  public LinearLayout contentLayout;
  public LinearLayout contentFLayout;
  public TextView contentF;
  public TextView content;

  public LinearLayout payerLayout;
  public TextView payer;

  TextView zanText;
  TextView liuyanText;
  TextView shareText;
  LinearLayout zanLayout;
  LinearLayout liuyanLayout;
  LinearLayout shareLayout;

  /**
   * Filled from the factory's nicknameTv.
   */
  TextView nickname;
  TextView shareBg;
  TextView zanIcon;
  LinearLayout titleLayout;

  /**
   * The adapter that created this holder.
   */
  final ServiceHomeAdapter owner;
  SparseArray<View> viewCache;

  ServiceItemHolder (ServiceHomeAdapter adapter) {
    this.owner = adapter;
    this.viewCache = new SparseArray<View>();
  }
}
