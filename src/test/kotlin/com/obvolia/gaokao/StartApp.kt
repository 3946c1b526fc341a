package com.obvolia.gaokao

import android.graphics.Canvas
import android.graphics.Bitmap
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavHostController
import java.io.File
import kotlin.system.exitProcess
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (not a unit test: surefire's *Test patterns skip it). main() starts the backend
 * stand-in, points the app at it (gaokao.server), then runs the real MainActivity under Robolectric:
 * it opens the route given, does the steps given, and after each step prints the screen's visible
 * text and saves a PNG of it.
 *
 * Settings (system properties, or key=value arguments to main):
 * - route: the nav graph route to open (default "home"), e.g. login, schoolDetail/123;
 * - steps: `;`-separated steps, `tap:TEXT` clicks the first node showing TEXT, `type:TEXT` types into
 *   the focused field;
 * - wait: milliseconds to let the screen settle (and the backend answer) after each step, default 2000;
 * - shots: folder for the PNGs, default target/start.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun run() {
        val route = System.getProperty("route", "home")
        val steps = System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }
        val settleMs = System.getProperty("wait", "2000").toLong()
        val shots = File(System.getProperty("shots", "target/start")).apply { mkdirs() }

        rule.mainClock.autoAdvance = false
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(settleMs)
        // The activity's own nav controller opens the route, as the app's navigation actions do.
        val navController = findNavController(activity)
        if (navController.currentDestination?.route != route) navController.navigate(route)
        settle(settleMs)
        show(activity, 0, "route $route", shots)
        steps.forEachIndexed { i, step ->
            val text = step.substringAfter(':')
            when (step.substringBefore(':')) {
                "tap" -> rule.onAllNodes(hasText(text)).onFirst().performClick()
                "type" -> rule.onAllNodes(isFocused()).onFirst().performTextInput(text)
                else -> error("unknown step '$step' (use tap:TEXT or type:TEXT)")
            }
            settle(settleMs)
            show(activity, i + 1, step, shots)
        }
    }

    /** Lets frames, the main looper and background replies run for about [ms] milliseconds. */
    private fun settle(ms: Long) {
        var left = ms
        while (left > 0) {
            Thread.sleep(50)
            rule.mainClock.advanceTimeBy(50)
            rule.waitForIdle()
            left -= 50
        }
    }

    /** Prints the visible text of every window (activity, dialogs) and saves one PNG per window. */
    private fun show(activity: ComponentActivity, index: Int, label: String, shots: File) {
        val roots = rule.onAllNodes(isRoot())
        val nodes = roots.fetchSemanticsNodes()
        println("=== [$index] $label: ${nodes.size} window(s)")
        nodes.forEachIndexed { w, root ->
            if (w > 0) println("--- window ${w + 1}")
            printTexts(root, 0)
        }
        val file = File(shots, "step$index.png")
        try {
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("(screen saved to ${file.path})")
        } catch (e: Throwable) {
            println("(no PNG: ${e.javaClass.simpleName}: ${e.message})")
        }
    }

    /**
     * MainActivity keeps its NavHostController inside the composition; the controller observes the
     * activity's lifecycle, so it is found from the lifecycle's observers.
     */
    private fun findNavController(activity: ComponentActivity): NavHostController {
        val observers = LifecycleRegistry::class.java.getDeclaredField("observerMap")
            .apply { isAccessible = true }.get(activity.lifecycle) as Iterable<*>
        val seen = java.util.IdentityHashMap<Any, Boolean>()
        var level: List<Any> = observers.mapNotNull { (it as Map.Entry<*, *>).key }
        repeat(4) {
            level.filterIsInstance<NavHostController>().firstOrNull()?.let { return it }
            level = level.filter { seen.put(it, true) == null }.flatMap { fieldValues(it) }
        }
        error("no NavHostController found on MainActivity")
    }

    private fun fieldValues(obj: Any): List<Any> {
        val values = mutableListOf<Any>()
        var c: Class<*>? = obj.javaClass
        while (c != null && c != Any::class.java && !c.name.startsWith("java.")) {
            for (f in c.declaredFields) {
                if (java.lang.reflect.Modifier.isStatic(f.modifiers) || f.type.isPrimitive) continue
                runCatching { f.isAccessible = true; f.get(obj) }.getOrNull()?.let { values += it }
            }
            c = c.superclass
        }
        return values
    }

    private fun printTexts(node: SemanticsNode, depth: Int) {
        val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text?.let { "[$it]" }) +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().map { "($it)" }
        val shown = texts.filter { it.isNotBlank() }
        if (shown.isNotEmpty()) println("  ".repeat(depth) + shown.joinToString(" "))
        node.children.forEach { printTexts(it, if (shown.isNotEmpty()) depth + 1 else depth) }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            args.filter { '=' in it }.forEach { System.setProperty(it.substringBefore('='), it.substringAfter('=')) }
            System.setProperty("gaokao.server", stubs.backend.BackendServer.start())
            println("backend stand-in: ${System.getProperty("gaokao.server")}")
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            println("StartApp: " + if (result.wasSuccessful()) "ok" else "failed")
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
