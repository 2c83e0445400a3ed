/*
 * Builds a themed dialog with an optional title, message and up to two buttons from the
 * hm_l_dialog layout. Builder collects texts and listeners through chained setters, and create()
 * inflates the layout and applies them. Any part whose text was never set is hidden, and the
 * button's surrounding layout is hidden along with it. Each click handler first checks
 * AppUtil.isFastDoubleClick, then dismisses the dialog and only then calls the listener. Unless
 * setOnCancelListener supplies another one, canceling the dialog runs DefaultCancleHandler, which
 * dismisses it.
 */
package com.zenvetro.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.AppUtil;

public class CCustomDialog extends Dialog {

	/**
	 * Stored and returned as given; nothing here reads or assigns it on its own.
	 */
	private int dialogId;

	public CCustomDialog(Context context) {
		super(context);
	}

	public CCustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public int getDialogId() {
		return dialogId;
	}

	public void setDialogId(int dialogId) {
		this.dialogId = dialogId;
	}

	public static class Builder {

		private Context context;
		private String message;
		private String title;
		private String positiveButtonText;
		private String negativeButtonText;
		private View positiveButtonLayout;
		private View negativeButtonLayout;
		private Button positiveButton;
		private Button negativeButton;
		/**
		 * Read by the anonymous click handlers when a click happens, so a setter called after
		 * create() still changes which listener runs.
		 */
		DialogInterface.OnClickListener positiveButtonClickListener;
		DialogInterface.OnClickListener negativeButtonClickListener;
		private DialogInterface.OnCancelListener CancelListener;

		public Builder(Context context) {
			this.context = context;
			// Installed by default so a cancel also dismisses; setOnCancelListener replaces it.
			CancelListener = new DefaultCancleHandler(this);
		}

		/**
		 * Create the custom dialog
		 */
		public CCustomDialog create() {
			LayoutInflater localLayoutInflater = (LayoutInflater) this.context
					.getSystemService("layout_inflater");
			CCustomDialog localCCustomDialog = new CCustomDialog(this.context,
					R.style.hm_registerDialogTheme);
			View localView = localLayoutInflater.inflate(R.layout.hm_l_dialog, null);
			// -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to the
			// content.
			localCCustomDialog.addContentView(localView,
					new ViewGroup.LayoutParams(-1, -2));
			// A final alias so the anonymous click handlers below can capture the dialog.
			final CCustomDialog dialog = localCCustomDialog;

			TextView titleView = (TextView) localView.findViewById(R.id.c_dialog_title);
			// With no title set, the view keeps whatever text the layout gives it rather than
			// being hidden.
			if (this.title != null) {
				titleView.setText(this.title);
			}

			this.positiveButtonLayout = localView
					.findViewById(R.id.c_positiveButton_layout);
			// 设置命名为positive按钮的文本和点击事件
			this.positiveButton = ((Button) localView
					.findViewById(R.id.c_positiveButton));
			if (this.positiveButtonText != null) {

				positiveButton.setText(this.positiveButtonText);
				positiveButton.setOnClickListener(new View.OnClickListener() {

					public void onClick(View paramView) {
						// A fast repeated click is ignored; otherwise the dialog is dismissed
						// before the listener runs, so the listener receives a dialog that is
						// already dismissed.
						if (!AppUtil.isFastDoubleClick()) {
							dialog.dismiss();
							if (positiveButtonClickListener != null)
								positiveButtonClickListener.onClick(dialog,
										DialogInterface.BUTTON_POSITIVE);
						}
					}
				});
			} else {
				// 如果没有positive按钮，把该按钮和layout都设置为gone
				positiveButtonLayout.setVisibility(View.GONE);
				positiveButton.setVisibility(View.GONE);

			}

			// This is null only when setOnCancelListener(null) was called, which leaves cancel
			// without a listener from here.
			if (this.CancelListener != null) {
				dialog.setOnCancelListener(CancelListener);
			}

			this.negativeButtonLayout = localView
					.findViewById(R.id.c_negativeButton_layout);
			// 设置命名为negative按钮的文本和点击事件
			this.negativeButton = ((Button) localView
					.findViewById(R.id.c_negativeButton));
			if (this.negativeButtonText != null) {

				negativeButton.setText(this.negativeButtonText);
				negativeButton.setOnClickListener(new View.OnClickListener() {

					public void onClick(View paramView) {
						if (!AppUtil.isFastDoubleClick()) {
							dialog.dismiss();
							if (negativeButtonClickListener != null)
								negativeButtonClickListener.onClick(dialog,
										DialogInterface.BUTTON_NEGATIVE);
						}
					}
				});
			} else {
				// 如果没有negative按钮，把该按钮和layout都设置为gone
				negativeButtonLayout.setVisibility(View.GONE);
				negativeButton.setVisibility(View.GONE);

			}

			if (this.message != null) {
				// 如果设置了message消息，就添加至问本中
				((TextView) localView.findViewById(R.id.c_message))
						.setText(this.message);
			} else {
				// 未设置消息，啥玩意都不显示
				((TextView) localView.findViewById(R.id.c_message))
						.setVisibility(View.GONE);
			}
			dialog.setContentView(localView);
			return dialog;
		}

		/**
		 * Set the Dialog message from resource
		 * 
		 * @param paramInt
		 */
		public Builder setMessage(int paramInt) {
			// Context.getText returns a CharSequence; a resource with styling yields a Spanned,
			// and this cast to String then throws ClassCastException.
			this.message = ((String) this.context.getText(paramInt));
			return this;
		}

		public Builder setMessage(String paramString) {
			this.message = paramString;
			return this;
		}

		/**
		 * Set the Dialog negative button's text from resource
		 * 
		 * @param paramInt
		 * @param paramOnClickListener
		 */
		public Builder setNegativeButton(int paramInt,
				DialogInterface.OnClickListener paramOnClickListener) {
			this.negativeButtonText = ((String) this.context.getText(paramInt));
			this.negativeButtonClickListener = paramOnClickListener;
			return this;
		}

		public Builder setNegativeButton(String paramString,
				DialogInterface.OnClickListener paramOnClickListener) {
			this.negativeButtonText = paramString;
			this.negativeButtonClickListener = paramOnClickListener;
			return this;
		}

		/**
		 * Set the Dialog Cancel Listener
		 * 
		 * @param dialogcancellistener
		 */
		public Builder setOnCancelListener(DialogInterface.OnCancelListener dialogcancellistener) {
			// Replaces the default handler, so a custom listener that does not dismiss leaves
			// dismissal to the dialog's own cancel handling.
			CancelListener = dialogcancellistener;
			return this;
		}

		/**
		 * Set the Dialog positive button's text from resource
		 * 
		 * @param paramInt
		 * @param paramOnClickListener
		 */
		public Builder setPositiveButton(int paramInt,
				DialogInterface.OnClickListener paramOnClickListener) {
			this.positiveButtonText = ((String) this.context.getText(paramInt));
			this.positiveButtonClickListener = paramOnClickListener;
			return this;
		}

		public Builder setPositiveButton(String paramString,
				DialogInterface.OnClickListener paramOnClickListener) {
			this.positiveButtonText = paramString;
			this.positiveButtonClickListener = paramOnClickListener;
			return this;
		}

		/**
		 * Set the Dialog title from resource
		 * 
		 * @param paramInt
		 */
		public Builder setTitle(int paramInt) {
			this.title = ((String) this.context.getText(paramInt));
			return this;
		}

		public Builder setTitle(String paramString) {
			this.title = paramString;
			return this;
		}

		static class DefaultCancleHandler implements
				DialogInterface.OnCancelListener {

			final Builder builder;

			DefaultCancleHandler(
					Builder paramBuilder) {
				this.builder = paramBuilder;
			}

			public void onCancel(DialogInterface paramDialogInterface) {
				// Called on cancel by back press or a touch outside, when the theme allows it.
				paramDialogInterface.dismiss();
			}
		}
	}
}
