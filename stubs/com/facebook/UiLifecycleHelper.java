// Stand-in for the Facebook SDK's UiLifecycleHelper: joins a screen's callback to the active session.
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

public class UiLifecycleHelper {
	private final Activity activity;
	private final Session.StatusCallback callback;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	// Makes a session active if there is none and registers the callback with it; once the
	// screen is destroyed (e.g. recreated on rotation) its callback is no longer called
	public void onCreate(Bundle savedInstanceState) {
		if (Session.getActiveSession() == null) {
			Session.setActiveSession(new Session());
		}
		if (callback != null) {
			Session.getActiveSession().addCallback(new Session.StatusCallback() {
				@Override
				public void call(Session session, SessionState state, Exception exception) {
					if (!activity.isDestroyed()) {
						callback.call(session, state, exception);
					}
				}
			});
		}
	}
}
