package com.google.firebase.database;

import java.util.Collections;

/**
 * Stand-in for the Firebase Realtime Database (not to be had here): the tree is a JSON file,
 * stubs/firebase-database.json, or the file named by the system property firebase.database.
 */
public class FirebaseDatabase {
    public static final String FILE_PROPERTY = "firebase.database";
    public static final String DEFAULT_FILE = "stubs/firebase-database.json";
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(Collections.<String>emptyList());
    }
}
