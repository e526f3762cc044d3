// Stand-in for Firebase Realtime Database (com.google.firebase.database, not served by the
// registry): a local in-memory database. Values set on a reference reach its listeners on the
// main thread, as the service delivers them.
package com.google.firebase.database;

import com.google.gson.Gson;

/** A node's value at one moment. */
public class DataSnapshot {
    private static final Gson GSON = new Gson();

    private final String mPath;
    private final Object mValue;

    DataSnapshot(String path, Object value) {
        mPath = path;
        mValue = value;
    }

    public boolean exists() {
        return mValue != null;
    }

    /**
     * The value as the given class: itself if it is one, else converted through its JSON form
     * (a number to the asked number type, a map or object field by field).
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        if (mValue == null) return null;
        if (valueType.isInstance(mValue)) return (T) mValue;
        try {
            return GSON.fromJson(GSON.toJsonTree(mValue), valueType);
        } catch (RuntimeException e) {
            throw new DatabaseException("Can't convert the value at " + mPath + " to " + valueType.getName(), e);
        }
    }
}
