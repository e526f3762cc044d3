// Stand-in for Firebase Realtime Database (com.google.firebase.database, not served by the
// registry): a local in-memory database. Values set on a reference reach its listeners on the
// main thread, as the service delivers them.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final Map<String, DatabaseReference> mReferences = new HashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** The one reference for a path; "a/b", "/a/b/" and "a//b" name the same node. */
    public synchronized DatabaseReference getReference(String path) {
        StringBuilder key = new StringBuilder();
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            if (key.length() > 0) key.append('/');
            key.append(part);
        }
        String normalized = key.toString();
        DatabaseReference ref = mReferences.get(normalized);
        if (ref == null) {
            ref = new DatabaseReference(normalized);
            mReferences.put(normalized, ref);
        }
        return ref;
    }
}
