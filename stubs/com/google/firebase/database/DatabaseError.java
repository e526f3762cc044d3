// Stand-in for Firebase Realtime Database (com.google.firebase.database, not served by the
// registry): a local in-memory database. Values set on a reference reach its listeners on the
// main thread, as the service delivers them.
package com.google.firebase.database;

/** Why a read was cancelled; the local database never cancels one. */
public class DatabaseError {
}
