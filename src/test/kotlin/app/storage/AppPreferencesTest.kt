/*
 * Robolectric tests of AppPreferences in which restart() builds a new instance over the same
 * application context, so a value read after it comes from storage and not from the earlier
 * object.
 */
package app.storage

import config.FlavorConfig
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun restart() = AppPreferences(context, FlavorConfig(context))

    @Test
    fun settingsPersistAcrossARestart() {
        // Values written through one instance are read through the next one.
        restart().apply {
            setInstallationIdentifier("install-1")
            setRetryLimit(3)
            setOfflineModeEnabled(false)
        }
        restart().apply {
            assertEquals("install-1", getInstallationIdentifier())
            assertEquals(3, getRetryCount())
            assertEquals(false, isOfflineModeEnabled())
        }
    }

    @Test
    fun sponsorshipImageIsHandedOutOnceAndViewsCountPerDay() {
        val prefs = restart()
        assertEquals(0, prefs.getVersion())
        // Stores a key and two sync times of today through one instance.
        prefs.setEncryptionKey(byteArrayOf(1, 2, 3))
        prefs.setLastSyncTime(System.currentTimeMillis())
        prefs.setLastSyncTime(System.currentTimeMillis())
        // The key is handed out once: the first read after a restart returns it, and the next read
        // gives null.
        assertArrayEquals(byteArrayOf(1, 2, 3), restart().getEncryptionKey())
        assertNull(restart().getEncryptionKey())
        // Two sync times recorded on the same day give a count of 2.
        assertEquals(2, restart().getVersion())
        // A sync time two days back (172,800,000 ms earlier) sets the count back to 0.
        restart().setLastSyncTime(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L)
        assertEquals(0, restart().getVersion())
    }
}
