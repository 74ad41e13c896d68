// Stand-in for firebase-common-ktx's com.google.firebase.ktx.Firebase (not on the class path
// here): the receiver of the Firebase Kotlin extensions, such as Firebase.dynamicLinks.
package com.google.firebase.ktx

object Firebase
