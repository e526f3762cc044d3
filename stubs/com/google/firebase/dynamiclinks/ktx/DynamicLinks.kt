// Stand-in for firebase-dynamic-links-ktx (not served by the registry): Firebase.dynamicLinks
// hands on to the served FirebaseDynamicLinks of the default app.
package com.google.firebase.dynamiclinks.ktx

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()
