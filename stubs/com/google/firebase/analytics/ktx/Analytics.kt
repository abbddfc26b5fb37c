// Stand-in for firebase-analytics-ktx (com.google.firebase:firebase-analytics-ktx, not served here):
// the Firebase.analytics extension over the real firebase-analytics.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(app.applicationContext)
