/*
 * Singleton function object returning Firebase.analytics on each call, so code can take the
 * analytics source as a lambda.
 */
package tw.com.obvarel.obvarel.ui.main.account

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

internal object FirebaseAnalyticsProvider : () -> FirebaseAnalytics {
    override fun invoke(): FirebaseAnalytics {
        return Firebase.analytics
    }
}
