// Stand-in for the parts of Anko (org.jetbrains.anko) that the app calls: TextView.textColor and
// Context.startActivity<T>().
package org.jetbrains.anko

import android.content.Context
import android.content.Intent
import android.widget.TextView

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

/**
 * Takes no extras, unlike Anko's version, which accepts vararg pairs for the intent.
 */
inline fun <reified T : Any> Context.startActivity() = startActivity(Intent(this, T::class.java))
