// Stand-in for Firebase Realtime Database (com.google.firebase.database, not served by the
// registry): a local in-memory database. Values set on a reference reach its listeners on the
// main thread, as the service delivers them.
package com.google.firebase.database;

/** Thrown when a stored value can't be read as the asked type. */
public class DatabaseException extends RuntimeException {
    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
