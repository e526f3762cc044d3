// Stand-in for firebase-dynamic-links-ktx (not served by the registry): Firebase.dynamicLinks
// hands on to the served FirebaseDynamicLinks of the default app. That asks Play services'
// dynamic-link service, which this host lacks; a link it can't resolve reads as no dynamic link,
// so the app reads the intent's plain deep link as it does on a phone for a non-dynamic link.
package com.google.firebase.dynamiclinks.ktx

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = HostDynamicLinks(FirebaseDynamicLinks.getInstance())

private class HostDynamicLinks(private val served: FirebaseDynamicLinks) : FirebaseDynamicLinks() {
    override fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData?> =
        served.getDynamicLink(intent).continueWith { if (it.isSuccessful) it.result else null }

    override fun getDynamicLink(link: Uri): Task<PendingDynamicLinkData?> =
        served.getDynamicLink(link).continueWith { if (it.isSuccessful) it.result else null }

    override fun createDynamicLink(): DynamicLink.Builder = served.createDynamicLink()
}
