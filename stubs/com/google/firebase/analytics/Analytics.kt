// Stand-in for the Firebase Analytics Kotlin extension (firebase-analytics, not served by any registry
// here): `Firebase.analytics` gives the one stand-in FirebaseAnalytics, which only logs.
package com.google.firebase.analytics

import com.google.firebase.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.INSTANCE
