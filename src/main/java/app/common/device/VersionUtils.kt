/*
 * Compares dotted numeric version strings part by part.
 */
package app.common.device

class VersionUtils {
    companion object {
        /**
         * Returns true only when latest is greater at the first differing part among latest's
         * parts. For example, current "1.2" with latest "1.2.1" is true, while "1.2.1" with "1.2"
         * is false, because current's extra parts are never read. A null argument gives false, and
         * a part that is not an integer throws NumberFormatException.
         */
        fun isOlderThan(current: String?, latest: String?): Boolean {
            if (current != null && latest != null) {
                val currentParts = current.split("\\.".toRegex()).toTypedArray()
                val latestParts = latest.split("\\.".toRegex()).toTypedArray()

                for (i in latestParts.indices)
                {
                    // a missing part in the current version counts as 0
                    val currentPart = if (i < currentParts.size) currentParts[i].toInt() else 0
                    val latestPart = latestParts[i].toInt()
                    if (latestPart > currentPart) {
                        return true
                    }

                    if (latestPart < currentPart) {
                        return false
                    }
                }

                return false
            } else {
                return false
            }
        }
    }
}
