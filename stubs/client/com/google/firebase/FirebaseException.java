package com.google.firebase;

/**
 * Stand-in for Firebase's base exception (the Firebase SDK can't be had here); see stubs/ in
 * README.md.
 */
public class FirebaseException extends Exception {

    public FirebaseException(String message) {
        super(message);
    }
}
