package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for a Firebase Realtime Database location: a path into the JSON file that
 * FirebaseDatabase names.
 */
public class DatabaseReference {
    private static final Set<ValueEventListener> listening = Collections.synchronizedSet(new HashSet<ValueEventListener>());
    private final List<String> path;

    DatabaseReference(List<String> path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(name);
        return new DatabaseReference(childPath);
    }

    /**
     * Reads the file and hands the node's current value to the listener on the main looper, unless
     * it was removed by then; a file that can't be read or parsed goes to onCancelled.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listening.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!listening.contains(listener)) {
                    return;
                }
                String file = System.getProperty(FirebaseDatabase.FILE_PROPERTY, FirebaseDatabase.DEFAULT_FILE);
                JsonElement node;
                try (Reader reader = new FileReader(file)) {
                    node = new JsonParser().parse(reader);
                } catch (IOException | JsonParseException e) {
                    listener.onCancelled(new DatabaseError("Can't read " + file + ": " + e.getMessage()));
                    return;
                }
                DataSnapshot snapshot = new DataSnapshot(null, node);
                for (String name : path) {
                    snapshot = snapshot.child(name);
                }
                listener.onDataChange(snapshot);
            }
        });
        return listener;
    }

    /**
     * The file is read once for every listener, so this is a value listener that is dropped once
     * its value came.
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        addValueEventListener(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listening.remove(listener);
            }
        });
    }

    public void removeEventListener(ValueEventListener listener) {
        listening.remove(listener);
    }
}
