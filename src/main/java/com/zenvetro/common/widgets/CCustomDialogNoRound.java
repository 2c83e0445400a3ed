/*
 * Builds a dialog like CCustomDialog from the hm_l_dialog_noround layout, with a builder that
 * collects title, message, button texts and listeners and a create() that applies them. Unlike
 * that class, a missing title hides the title view, and a missing button text hides only the
 * button itself. Clicks pass the AppUtil.isFastDoubleClick guard, dismiss the dialog, then call
 * the stored listener. Cancel is handled by DefaultCancleHandler, which dismisses, unless
 * setOnCancelListener replaces it.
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

public class CCustomDialogNoRound extends Dialog {
	/**
	 * Plain value stored and returned through the getter and setter.
	 */
	private int dialogId;

	public CCustomDialogNoRound(Context paramContext) {
		super(paramContext);
	}

	public CCustomDialogNoRound(Context paramContext, int paramInt) {
		super(paramContext, paramInt);
	}

	public int getDialogId() {
		return this.dialogId;
	}

	public void setDialogId(int paramInt) {
		this.dialogId = paramInt;
	}

	public static class Builder {
		private Button negativeButton;
		DialogInterface.OnClickListener negativeButtonClickListener;
		private String negativeButtonText;
		/**
		 * Public and filled by create(), so callers can reach the positive button after building;
		 * it is null before create() and points to the latest dialog's button after each call.
		 */
		public Button positiveButton;
		DialogInterface.OnClickListener positiveButtonClickListener;
		private String positiveButtonText;
		private Context context;
		private String message;
		private String title;
	    /**
	     * Starts as the dismissing DefaultCancleHandler and is applied in create() only when not
	     * null.
	     */
	    private DialogInterface.OnCancelListener CancelListener;

		public Builder(Context paramContext) {
			this.context = paramContext;
			this.CancelListener=new DefaultCancleHandler( this);
		}

		public CCustomDialogNoRound create()
		{
		    LayoutInflater localLayoutInflater = (LayoutInflater)this.context.getSystemService("layout_inflater");

		    final CCustomDialogNoRound dialog = new CCustomDialogNoRound(this.context, R.style.hm_registerDialogTheme);
		    View localView = localLayoutInflater.inflate(R.layout.hm_l_dialog_noround, null);

		    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
		    dialog.addContentView(localView, new ViewGroup.LayoutParams(-1, -2));

		    TextView localTextView = (TextView)localView.findViewById(R.id.c_dialog_title);
		    if (this.title != null)
		      localTextView.setText(this.title);
		    else {
		      // 8 is View.GONE, so a missing title takes no space in the layout.
		      localTextView.setVisibility(8);
		    }
		    positiveButton = ((Button)localView.findViewById(R.id.c_positiveButton));
		    if (this.positiveButtonText != null)
		    {
		      positiveButton.setText(this.positiveButtonText);
		      positiveButton.setOnClickListener(new View.OnClickListener()
		      {
		        public void onClick(View paramView) {
		        	// A repeated tap inside the AppUtil.isFastDoubleClick window does nothing at
		        	// all.
		        	if(!AppUtil.isFastDoubleClick()){
		          dialog.dismiss();

		          if (Builder.this.positiveButtonClickListener != null) {
		            // -1 is DialogInterface.BUTTON_POSITIVE; the listener runs after the dialog
		            // has been dismissed.
		            Builder.this.positiveButtonClickListener.onClick(dialog, -1);
		          }
		        	}
		        }
		      });
		    }
		    else
		    {
		      positiveButton.setVisibility(8);
		    }
		    // Set before the buttons are wired, but applied to the same dialog, so the order does
		    // not matter here.
		    if (this.CancelListener != null) {
		      dialog.setOnCancelListener(this.CancelListener);
		    }
		    negativeButton = ((Button)localView.findViewById(R.id.c_negativeButton));
		    if (this.negativeButtonText != null)
		    {
		      negativeButton.setText(this.negativeButtonText);
		      negativeButton.setOnClickListener(new View.OnClickListener()
		      {
		        public void onClick(View paramView) {
		        	if(!AppUtil.isFastDoubleClick()){
		          dialog.dismiss();
		          if (Builder.this.negativeButtonClickListener != null)
		            Builder.this.negativeButtonClickListener.onClick(dialog,-2); }
		        }
		      });

		    }
		    else
		    {
		      negativeButton.setVisibility(8);
		    }
		    // An unset message hides the message view with View.GONE, value 8.
		    if (this.message != null)
		      ((TextView)localView.findViewById(R.id.c_message)).setText(this.message);
		    else {
		      ((TextView)localView.findViewById(R.id.c_message)).setVisibility(8);
		    }
		    dialog.setContentView(localView);
		    return dialog;
		  }

		 public Builder setMessage(int paramInt)
		  {
		    // A styled string resource returns a Spanned rather than a String, and this cast then
		    // throws.
		    this.message = ((String)this.context.getText(paramInt));
		    return this;
		  }
		 public Builder setMessage(String paramString)
		  {
		    this.message = paramString;
		    return this;
		  }
		 public Builder setNegativeButton(int paramInt, DialogInterface.OnClickListener paramOnClickListener)
		  {
		    this.negativeButtonText = ((String)this.context.getText(paramInt));
		    this.negativeButtonClickListener = paramOnClickListener;
		    return this;
		  }
		 public Builder setNegativeButton(String paramString, DialogInterface.OnClickListener paramOnClickListener)
		  {
		    this.negativeButtonText = paramString;
		    this.negativeButtonClickListener = paramOnClickListener;
		    return this;
		  }
		 /**
		  * Passing null leaves the dialog with no cancel listener from this builder.
		  */
		 public Builder setOnCancelListener(DialogInterface.OnCancelListener dialogcancellistener) {
		    this.CancelListener = dialogcancellistener;
		    return this;
		  }
		 public Builder setPositiveButton(int paramInt, DialogInterface.OnClickListener paramOnClickListener) {
		    this.positiveButtonText = ((String)this.context.getText(paramInt));
		    this.positiveButtonClickListener = paramOnClickListener;
		    return this;
		  }
		 public Builder setPositiveButton(String paramString, DialogInterface.OnClickListener paramOnClickListener) {
		    this.positiveButtonText = paramString;
		    this.positiveButtonClickListener = paramOnClickListener;
		    return this;
		  }
		 public Builder setTitle(int paramInt) {
		    this.title = ((String)this.context.getText(paramInt));
		    return this;
		  }
		 public Builder setTitle(String paramString) {
		    this.title = paramString;
		    return this;
		  }

		static class DefaultCancleHandler implements DialogInterface.OnCancelListener {
			final Builder builder;

			DefaultCancleHandler(Builder paramBuilder) {
				this.builder = paramBuilder;
			}

			/**
			 * Dismisses the dialog that was canceled; the stored builder is not used here.
			 */
			public void onCancel(DialogInterface paramDialogInterface) {
				paramDialogInterface.dismiss();
			}
		}
	}
}
