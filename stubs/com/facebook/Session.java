// Stand-in for the Facebook SDK's Session: there is no real sign-in here; opening a session
// only changes its state and tells the callbacks registered with it.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public class Session {
	private static Session activeSession;
	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
	private SessionState state = SessionState.CREATED;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	static void setActiveSession(Session session) {
		activeSession = session;
	}

	void addCallback(StatusCallback callback) {
		callbacks.add(callback);
	}

	// Opens the session and tells every registered callback
	public void open() {
		state = SessionState.OPENED;
		for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) {
			callback.call(this, state, null);
		}
	}
}
