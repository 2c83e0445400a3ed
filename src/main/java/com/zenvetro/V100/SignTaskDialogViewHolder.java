/*
 * Caches a dialog task row's picture, tip and button views for SignTaskDialogAdapter.
 */
package com.zenvetro.V100;

import android.widget.ImageView;
import android.widget.TextView;

public class SignTaskDialogViewHolder {
	ImageView picView;
	TextView tipView;
	TextView btnView;
}
