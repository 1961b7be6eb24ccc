// Stand-in for the sign-in service, which is not rebuilt here: it signs the user in at once (the flag
// that isLoggedIn reads) and then runs what waited for it.
package app.signin

import android.app.Activity
import common.util.helper.saveFlag

object SignIn {
    fun signIn(activity: Activity, onSignedIn: () -> Unit) {
        saveFlag("is_login", true)
        onSignedIn()
    }
}
