// Stand-in for the Facebook SDK's UiLifecycleHelper: joins a screen's callback to the active session.
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

public class UiLifecycleHelper {
	private final Session.StatusCallback callback;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		this.callback = callback;
	}

	// Makes a session active if there is none and registers the callback with it
	public void onCreate(Bundle savedInstanceState) {
		if (Session.getActiveSession() == null) {
			Session.setActiveSession(new Session());
		}
		if (callback != null) {
			Session.getActiveSession().addCallback(callback);
		}
	}
}
