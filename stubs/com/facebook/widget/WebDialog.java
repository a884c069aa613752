// Stand-in for the Facebook SDK's WebDialog: a plain dialog showing the name, caption and link
// of the story to share; nothing is posted, and closing it reports a cancel.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

public class WebDialog extends Dialog {
	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	WebDialog(Context context, Bundle params, final OnCompleteListener listener) {
		super(context);
		TextView text = new TextView(context);
		text.setPadding(32, 32, 32, 32);
		text.setText(params.getString("name") + "\n" + params.getString("caption") + "\n" + params.getString("link"));
		setContentView(text);
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (listener != null) {
					listener.onComplete(null, new FacebookOperationCanceledException("User canceled"));
				}
			}
		});
	}

	public static class FeedDialogBuilder {
		private final Context context;
		private final Bundle params;
		private OnCompleteListener listener;

		/**
		 * This stub ignores the session argument, while the Facebook SDK's builder uses it to
		 * authorise the feed dialog.
		 */
		public FeedDialogBuilder(Context context, Session session, Bundle params) {
			this.context = context;
			this.params = params;
		}

		public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(context, params, listener);
		}
	}
}
