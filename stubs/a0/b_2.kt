// Stand-in for an R8-relocated static sink (a0.b_2.d0, library unknown, not served): SendBarcodeToDriveCoroutine
// hands it one history row of 12 fields for Google Drive. No Drive host or account is known, so the row goes to the log.
package a0

import android.util.Log

object b_2 {
    @JvmStatic
    fun d0(row: List<String>) {
        Log.i("DriveRow", row.joinToString("\t"))
    }
}
