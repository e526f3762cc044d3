// Stand-in for firebase-dynamic-links-ktx (not served by the registry). Firebase.dynamicLinks is
// the link service that Play services (a device service, absent on this host) runs: it answers
// every link as one that is no Firebase dynamic link (no pending link data), so the app reads the
// plain deep link from the intent, as it does on a phone for such links.
package com.google.firebase.dynamiclinks.ktx

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = DeviceDynamicLinks

private object DeviceDynamicLinks : FirebaseDynamicLinks() {
    override fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData> = Tasks.forResult(null)
    override fun getDynamicLink(uri: Uri): Task<PendingDynamicLinkData> = Tasks.forResult(null)
    override fun createDynamicLink(): DynamicLink.Builder = throw UnsupportedOperationException("no caller")
}
