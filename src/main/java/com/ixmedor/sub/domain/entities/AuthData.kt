/*
 * Carries an auth token and its type with a user credential and signed-in Google account.
 */
package com.ixmedor.sub.domain.entities

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

data class AuthData (val token:String,
						  val tokenType:String,
						  var userCredential:String,
						  var connectUser: Int,
						  var googleSignInAccount:GoogleSignInAccount) {
}
