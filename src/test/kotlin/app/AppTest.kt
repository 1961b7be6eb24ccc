/*
 * Base for the Robolectric tests. Subclasses inherit helpers that launch the app through its
 * launcher activity, set the simulated device's permissions, GPS and location, and drive the main
 * looper. They can also run AppServer over files in a temporary directory of their own. Tests that
 * reach the server call serve first, because it rewrites the api_base_url preference. stop runs
 * after every test to stop the server and clear Koin.
 */
package app

import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import app.common.device.AppSettings
import app.common.device.LocationHelper
import app.permission.LOCATION_PERMISSIONS
import app.server.AppServer
import com.main.screen.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tabs.view.pages.tabs.HostActivity
import java.io.File
import java.nio.file.Files

/** Starts the app as the launcher does, and the stand-in server when a test needs it. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    private var server: AppServer? = null
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh directory and an empty
     * feedback log.
     */
    val dir: File = Files.createTempDirectory("app").toFile()
    /**
     * Read by FeedbackTest as one JSON object per line; if the file does not exist, nothing was
     * sent.
     */
    val feedbackFile = File(dir, "feedback.jsonl")

    @After
    fun stop() {
        server?.stop()
        // Clears the global Koin context so the next test's application starts Koin from empty.
        stopKoin()
    }

    /** Serves [settings] as the version config and points the app's server setting at it. */
    fun serve(settings: String) {
        // The config file is rewritten on every call, while the server is started only once per
        // test and keeps serving this same file.
        File(dir, "version.json").writeText(settings)
        if (server == null) server = AppServer(File(dir, "version.json"), feedbackFile).start()
        AppSettings.preferences().putString("api_base_url", server!!.url)
    }

    fun launchMain(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // The launcher intent comes from the manifest, so the test starts whatever activity the
        // app starts first.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<android.app.Activity>, launch).setup().get()
        // Relies on the first activity starting another one during setup; that intent is reused so
        // MainActivity gets the same extras.
        val next = shadowOf(splash).nextStartedActivity
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    /** Opens a home-tab entry and returns the screen fragment inside its host activity. */
    fun openFromHome(main: MainActivity, entry: Int): Fragment {
        // Clicks the tab that MainActivityTest pairs with homeFragment, so the entry view exists
        // before it is clicked.
        main.findViewById<View>(com.cs.mappilot.bdtdh.R.id.fkaymx).performClick()
        idle()
        main.homeFragment!!.requireView().findViewById<View>(entry).performClick()
        // The click only records an intent. The host activity is built by hand from it, and
        // first() throws if HostActivity added no fragment.
        val host = Robolectric.buildActivity(HostActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        return host.supportFragmentManager.fragments.first()
    }

    /** Grants the location permissions, turns GPS on or off and sets the device's location (null: none). */
    fun device(latitude: Double?, longitude: Double = 0.0, gps: Boolean = true) {
        val app = RuntimeEnvironment.getApplication()
        // Permissions are granted on every call, so a test that wants them denied must deny them
        // after calling device.
        shadowOf(app).grantPermissions(*LOCATION_PERMISSIONS)
        val manager = app.getSystemService(LocationManager::class.java)
        // With gps false the GPS provider reports itself disabled, while a location is still
        // simulated if a latitude is given.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, gps)
        // With a null latitude no location is simulated and longitude is ignored.
        if (latitude != null) shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).also {
            it.latitude = latitude
            it.longitude = longitude
            it.accuracy = 15f
            it.time = System.currentTimeMillis()
        })
        LocationHelper.instance.initLocation() // the helper is one per process; Robolectric makes an app per test
    }

    /** Lays the list out and returns its rows' titles. */
    fun titles(recycler: RecyclerView): List<String> {
        // A spec of 0 is UNSPECIFIED with size 0. Layout then gives 1000 by 5000 pixels, enough
        // for HotlineTest's six rows to all exist as children.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1000, 5000)
        // Only laid-out children are listed. A row without item_title gives the string "null",
        // because toString is called on a null text.
        return (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById<TextView?>(com.cs.mappilot.bdtdh.R.id.item_title)?.text.toString() }
    }

    /**
     * Runs every task already queued on the paused main looper.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds, while the server answers on its own thread. */
    fun idleUntil(done: () -> Boolean) {
        // Ten seconds, counted in nanoseconds.
        val end = System.nanoTime() + 10_000_000_000
        while (!done()) {
            // Fails the test rather than hanging when done never becomes true.
            assertTrue("timed out", System.nanoTime() < end)
            idle()
            // The sleep gives the server thread time to answer; idle alone only runs tasks that
            // are already queued.
            Thread.sleep(10)
        }
    }

    /**
     * Takes the oldest started intent not yet consumed, or null when there is none.
     */
    fun nextStarted(activity: android.app.Activity): Intent? = shadowOf(activity).nextStartedActivity
}
