// Stand-in for the remote switch server's client. A switch is on when the boolean of its name is
// true in the app's SharedPreferences file "kgs" (default off); that file is the setting a run uses.
package com.dtbus.ggs

import android.content.Context

class KGSManager(
    private val context: Context,
    private val packageName: String,
    private val channel: String?,
    private val code: String?
) {
    interface Listener {
        fun onSucess()

        fun onFailure()

        fun onResult()
    }

    /** No server to ask: the stored switches stand, so it reports success and then the result. */
    fun initSwitchState(listener: Listener) {
        listener.onSucess()
        listener.onResult()
    }

    companion object {
        const val GDT = "GDT"
        const val annie = "annie"

        @JvmStatic
        fun getKGStatus(key: String, context: Context): Boolean =
            context.getSharedPreferences("kgs", Context.MODE_PRIVATE).getBoolean(key, false)
    }
}
