// Stand-in for the Facebook SDK's LoginButton: a "Log in" button that opens the active session
// without a real sign-in.
package com.facebook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.Session;

public class LoginButton extends Button {
	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Log in");
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Session.getActiveSession() != null) {
					Session.getActiveSession().open();
				}
			}
		});
	}
}
