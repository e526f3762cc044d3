// Stand-in for Firebase Realtime Database (com.google.firebase.database, not served by the
// registry): a local in-memory database. Values set on a reference reach its listeners on the
// main thread, as the service delivers them.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** One node: its value and the listeners that follow it. */
public class DatabaseReference {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String mPath;
    private Object mValue;
    private final List<ValueEventListener> mListeners = new ArrayList<>();

    DatabaseReference(String path) {
        mPath = path;
    }

    /** Stores the value (null removes it) and tells every attached listener. */
    public synchronized void setValue(Object value) {
        mValue = value;
        for (ValueEventListener listener : new ArrayList<>(mListeners)) deliver(listener);
    }

    /** Attaches the listener; it gets the current value now and every later change. */
    public synchronized ValueEventListener addValueEventListener(ValueEventListener listener) {
        mListeners.add(listener);
        deliver(listener);
        return listener;
    }

    /** The listener gets the current value once and is not attached. */
    public synchronized void addListenerForSingleValueEvent(ValueEventListener listener) {
        deliver(listener);
    }

    public synchronized void removeEventListener(ValueEventListener listener) {
        mListeners.remove(listener);
    }

    private void deliver(ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(mPath, mValue);
        MAIN.post(() -> listener.onDataChange(snapshot));
    }
}
