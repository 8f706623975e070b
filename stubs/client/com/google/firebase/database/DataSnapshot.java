package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for a Firebase Realtime Database snapshot: one node of the JSON tree, or none.
 */
public class DataSnapshot {
    private final String key;
    private final JsonElement value;

    DataSnapshot(String key, JsonElement value) {
        this.key = key;
        this.value = value;
    }

    public DataSnapshot child(String name) {
        JsonElement child = value instanceof JsonObject ? ((JsonObject) value).get(name) : null;
        return new DataSnapshot(name, child);
    }

    public boolean exists() {
        return value != null && !value.isJsonNull();
    }

    /**
     * Maps the node onto the class by its field names; null when the node is not there.
     */
    public <T> T getValue(Class<T> valueType) {
        return exists() ? new Gson().fromJson(value, valueType) : null;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
