/*
 * main copies key=value arguments into system properties, runs run() through JUnitCore and exits
 * with 0 on success and 1 otherwise. run() reads the settings, logs in if a phone is given and
 * starts AppDriver on the route. After the route and after each step it calls show, which prints
 * the step's label, the new toasts and the window texts, then draws the activity window into
 * stepN.png. The NATIVE graphics mode lets that drawing produce real pixels.
 */
package com.obvolia.gaokao

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import java.io.File
import kotlin.system.exitProcess
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (not a unit test: surefire's *Test patterns skip it). main() starts the backend
 * stand-in, points the app at it (gaokao.server), then runs the real MainActivity under Robolectric:
 * it opens the route given, does the steps given, and after each step prints the screen's visible
 * text, the toasts shown since the last step, and saves a PNG of it. Composition coroutines run on the
 * test's main thread (StandardTestDispatcher), as on a device's main dispatcher.
 *
 * Settings (system properties, or key=value arguments to main):
 * - route: the nav graph route to open (default "home"), e.g. login, schoolDetail/123;
 * - phone: a phone number to log in before the start (through the stand-in's SMS login, as a user would);
 * - steps: `;`-separated steps, `tap:TEXT` clicks the first node showing TEXT (text or content description)
 *   after scrolling it into view, `scroll:TEXT` scrolls until a node showing TEXT is in view, `type:TEXT`
 *   types into the focused field, `back` presses the system back;
 * - wait: milliseconds to let the screen settle (and the backend answer) after each step, default 2000;
 * - shots: folder for the PNGs, default target/start.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /**
     * An empty rule, because AppDriver launches the activity itself through Robolectric; the
     * dispatcher given here runs the composition coroutines.
     */
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val rule = createEmptyComposeRule(StandardTestDispatcher())

    @Test
    fun run() {
        val route = System.getProperty("route", "home")
        // A trailing or doubled ';' yields empty steps, which are dropped; with no steps setting,
        // only the route is shown.
        val steps = System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }
        // A wait that is not a number fails here with a NumberFormatException.
        val settleMs = System.getProperty("wait", "2000").toLong()
        val shots = File(System.getProperty("shots", "target/start")).apply { mkdirs() }
        // Logs in before the driver starts. Both AppGraph and AppDriver.start empty the DataStore
        // only once per application, so the token saved here is still there when MainActivity
        // starts.
        System.getProperty("phone")?.let { AppGraph().login(it) }
        val app = AppDriver(rule).start(route, settleMs)
        show(app, 0, "route $route", shots)
        steps.forEachIndexed { i, step ->
            val text = step.substringAfter(':')
            // The text is what follows the first ':', so tap:a:b taps "a:b"; back has no ':' and
            // gets the whole step, which back ignores. An unknown kind of step fails run, and main
            // then reports failure.
            when (step.substringBefore(':')) {
                "tap" -> app.tap(text, settleMs)
                "scroll" -> app.scroll(text, settleMs)
                "type" -> app.type(text, settleMs)
                "back" -> app.back(settleMs)
                else -> error("unknown step '$step' (use tap:TEXT, scroll:TEXT, type:TEXT or back)")
            }
            // Numbered from 1, because shot 0 shows the route itself.
            show(app, i + 1, step, shots)
        }
    }

    /** Prints the visible text of every window and saves a PNG of the activity's window. */
    private fun show(app: AppDriver, index: Int, label: String, shots: File) {
        println("=== [$index] $label")
        app.newToasts().forEach { println("toast: $it") }
        app.printTexts()
        val file = File(shots, "step$index.png")
        // Any failure while drawing or writing is printed and the run goes on, so a missing
        // picture never ends it.
        try {
            val view = app.activity.window.decorView
            // A decor view that has not been laid out has zero size, createBitmap then throws, and
            // the catch turns that into a printed note.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("(screen saved to ${file.path})")
        } catch (e: Throwable) {
            println("(no PNG: ${e.javaClass.simpleName}: ${e.message})")
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // Arguments without '=' are ignored, and the split is at the first '=', so
            // steps=tap:a=b sets steps to tap:a=b.
            args.filter { '=' in it }.forEach { System.setProperty(it.substringBefore('='), it.substringAfter('=')) }
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            println("StartApp: " + if (result.wasSuccessful()) "ok" else "failed")
            // exitProcess ends the JVM even while threads started by the app are still running.
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
