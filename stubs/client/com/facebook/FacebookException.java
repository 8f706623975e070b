package com.facebook;

/**
 * Stand-in for the Facebook SDK's exception (Facebook Login can't be reached here).
 */
public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
