package com.google.firebase.auth;

/**
 * Stand-in for a signed-in Firebase user; the app only checks whether there is one.
 */
public class FirebaseUser {

    FirebaseUser() {
    }
}
