// Stand-in for Firebase Realtime Database (com.google.firebase.database, not served by the
// registry): a local in-memory database. Values set on a reference reach its listeners on the
// main thread, as the service delivers them.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
