// Stand-in for the Facebook SDK's FacebookException: the error a share reports to its listener.
package com.facebook;

public class FacebookException extends RuntimeException {
	public FacebookException(String message) {
		super(message);
	}
}
