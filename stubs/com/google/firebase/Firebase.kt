// Stand-in for firebase-common's `com.google.firebase.Firebase` object (not served by any registry
// here): the receiver of the Kotlin extensions such as `Firebase.analytics`.
package com.google.firebase

object Firebase
