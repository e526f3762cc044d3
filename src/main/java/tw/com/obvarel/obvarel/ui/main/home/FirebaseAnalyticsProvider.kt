/*
 * Supplies the Firebase Analytics instance as a zero-argument function, so callers obtain it only
 * when they invoke it.
 */
package tw.com.obvarel.obvarel.ui.main.home

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * FirebaseAnalytics 提供器。
 */
object FirebaseAnalyticsProvider : Function0<FirebaseAnalytics> {
    override operator fun invoke(): FirebaseAnalytics =
        Firebase.analytics
}
