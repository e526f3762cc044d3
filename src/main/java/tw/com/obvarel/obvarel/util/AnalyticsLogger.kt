/*
 * Wraps Firebase Analytics, fetched lazily on the first logEvent call rather than at construction.
 * logEvent forwards the event name and bundle to it, with an empty bundle when none is given.
 */
package tw.com.obvarel.obvarel.util

import android.content.Context
import android.os.Bundle

import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class AnalyticsLogger(context: Context) {
    private val firebaseAnalyticsDelegate = lazy<FirebaseAnalytics> { Firebase.analytics }
    private val appEventsLoggerDelegate = lazy { AppEventsLogger.newLogger(context) }
    private val firebaseAnalytics by firebaseAnalyticsDelegate

    fun logEvent(event: String, bundle: Bundle = Bundle()) {
        firebaseAnalytics.logEvent(event, bundle)
    }
}
