/*
 * Runs MainActivity under Robolectric with the compose clock under manual control, and offers
 * user-like steps over its semantics tree. start must be called first: it sets the server address,
 * empties the DataStore, starts collecting toasts, builds the activity and finds its
 * NavHostController by reflection, and the lateinit fields depend on it. Each step finds a node
 * through node(), scrolls it into view one container step at a time, acts on it and then calls
 * settle. settle is the only place the frame clock moves, so every scroll and recomposition
 * happens inside it. texts, printTexts and waitFor read the visible text of every window root.
 */
package com.obvolia.gaokao

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import org.robolectric.Robolectric
import stubs.backend.BackendServer

/**
 * Drives the real MainActivity (its Hilt graph and nav graph) as a user would, against the backend
 * stand-in: open a route, tap a text, scroll to it, type into the focused field, press back, read the visible
 * text and the toasts. Used by the start command and by the job tests.
 */
class AppDriver(private val rule: ComposeTestRule) {
    /**
     * Set by start; reading it earlier throws, as with any lateinit.
     */
    lateinit var activity: MainActivity
        private set
    lateinit var navController: NavHostController
        private set
    /**
     * The list that AppGraph.toasts fills as messages arrive; it keeps growing after start
     * returns.
     */
    private lateinit var toasts: List<String>
    /**
     * How many toasts newToasts has already returned: with 3 collected and 1 read, newToasts
     * returns the last 2 and sets this to 3.
     */
    private var toastsRead = 0

    /** Starts MainActivity against the stand-in and opens [route] through its own nav controller. */
    fun start(route: String = "home", settleMs: Long = 1500): AppDriver {
        System.setProperty("gaokao.server", BackendServer.start())
        // Must come before the activity is built, since its repositories open the DataStore.
        AppGraph.freshDataStore(ApplicationProvider.getApplicationContext())
        // From here on, frames advance only through settle's advanceTimeBy, so the screen changes
        // only between steps.
        rule.mainClock.autoAdvance = false
        // Collection starts before the activity exists, so toasts shown while it starts are kept.
        toasts = AppGraph.toasts()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(settleMs)
        // Looked up only after a first settle, once the composition that holds the controller has
        // run.
        navController = findNavController()
        // Navigates only when the start destination differs, because navigating to the current
        // route would push a second copy onto the back stack.
        if (navController.currentDestination?.route != route) navController.navigate(route)
        settle(settleMs)
        return this
    }

    /** Agrees to the privacy dialog where it shows (a first start only). */
    fun agreePrivacy(): AppDriver {
        // fetchSemanticsNodes returns an empty list when the dialog is absent, whereas an
        // assertion through onNode would fail the step.
        if (rule.onAllNodes(hasText("同意")).fetchSemanticsNodes().isNotEmpty()) {
            rule.onNode(hasText("同意")).performClick()
            settle(1000)
        }
        return this
    }

    /**
     * Taps the first element showing exactly [text] (its text, else its content description), or else the
     * first whose text or description contains it, scrolling its container to bring it into view first.
     */
    fun tap(text: String, settleMs: Long = 1000) {
        // An element past the window's edge on a screen that does not scroll (the login page's agreement
        // box) gets no touch: it is clicked by its click action instead, as the job tests do.
        node(text).apply { scrollIntoView() }
            .apply { if (isDisplayed()) performClick() else performSemanticsAction(SemanticsActions.OnClick) }
        settle(settleMs)
    }

    /** Scrolls the screen's scrollable containers until an element showing [text] is composed and in view. */
    fun scroll(text: String, settleMs: Long = 1000) {
        // Matches substrings, as node() falls back to doing, so a partial label found here can
        // also be tapped.
        val shown = hasText(text, substring = true) or hasContentDescription(text, substring = true)
        // Each vertical list in turn is scrolled on by most of its height, settling in between, until the
        // element is composed (rows of a lazy list are composed only as they come near the view).
        var list = 0
        var steps = 0
        // Loops while nothing matches, for at most 60 scroll steps: steps is compared before it is
        // increased, so the body runs with steps from 1 to 60.
        while (rule.onAllNodes(shown).fetchSemanticsNodes().isEmpty() && steps++ < 60) {
            // The index picks the list-th scrollable in tree order; once every scrollable has been
            // used up, none is left and the search stops.
            val scrollable = rule.onAllNodes(hasScrollAction()).fetchSemanticsNodes().getOrNull(list) ?: break
            val range = scrollable.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)
            // A container with no vertical range, or one already at its end, is skipped for the
            // next; continue skips the settle because nothing scrolled.
            if (range == null || range.value() >= range.maxValue()) { list++; continue }
            // Scrolls by 0.8 of the height, e.g. 800 px of a 1000 px list, which leaves an overlap
            // so that a row cut off at the bottom edge is not skipped past.
            rule.runOnUiThread { scrollable.config[SemanticsActions.ScrollBy].action?.invoke(0f, scrollable.size.height * 0.8f) }
            settle(500)
        }
        // If the element never appeared, node falls back to the exact-text matcher, the fetch
        // inside scrollIntoView fails quietly, and the following action reports the missing node.
        node(text).scrollIntoView()
        settle(settleMs)
    }

    /**
     * Brings the element into view within its closest scrolling container, a step at a time. Not performScrollTo:
     * it re-reads the element after each scroll until nothing is left to scroll, but a scroll runs on the frame
     * clock, which only moves when settle advances it (autoAdvance is off), so it looped for ever, heaping up
     * scroll requests until the heap ran out (tap:可报专业 on aspirationInput). The clock is advanced in between here.
     */
    private fun SemanticsNodeInteraction.scrollIntoView(): Unit = repeat(20) {
        // An element that is gone, or never was there, ends the scrolling without an error.
        val target = runCatching { fetchSemanticsNode() }.getOrNull() ?: return
        // Climbs the parents to the nearest node that offers ScrollBy, so in nested lists the
        // innermost one scrolls.
        val scrollable = generateSequence(target.parent) { it.parent }
            .firstOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) != null } ?: return
        val view = scrollable.boundsInRoot
        val box = androidx.compose.ui.geometry.Rect(target.positionInRoot, target.size.toSize())
        // When both edges lie on the same side, delta picks the smaller overrun. With the view at
        // 0..100 and the box at 90..130, a is 90 and b is 30, so it scrolls 30 and the box ends at
        // 60..100. A box at -50..-20 gives -50 and moves to 0..30. Opposite signs mean the box is
        // inside the view or larger than it, and nothing moves.
        fun delta(a: Float, b: Float) = if (a * b > 0) (if (kotlin.math.abs(a) < kotlin.math.abs(b)) a else b) else 0f
        fun reversed(axis: SemanticsPropertyKey<ScrollAxisRange>) = scrollable.config.getOrNull(axis)?.reverseScrolling == true
        // With reverseScrolling the container's offsets run the other way, so the sign of the
        // delta is flipped.
        val dx = delta(box.left - view.left, box.right - view.right).let { if (reversed(SemanticsProperties.HorizontalScrollAxisRange)) -it else it }
        val dy = delta(box.top - view.top, box.bottom - view.bottom).let { if (reversed(SemanticsProperties.VerticalScrollAxisRange)) -it else it }
        if (dx == 0f && dy == 0f) return
        rule.runOnUiThread { scrollable.config[SemanticsActions.ScrollBy].action?.invoke(dx, dy) }
        // Advancing the clock here lets the scroll take place before the element is read again.
        settle(500)
        // An unchanged position means the container could move no further; otherwise repeat(20)
        // bounds the number of steps.
        if (runCatching { fetchSemanticsNode().positionInRoot }.getOrNull() == target.positionInRoot) return
    }

    /** Presses the system back (it closes a dialog first, as on a device). */
    fun back(settleMs: Long = 1000) {
        // Unlike Espresso's pressBack, this does not throw when the press leaves the app.
        Espresso.pressBackUnconditionally()
        settle(settleMs)
    }

    /**
     * Tries exact text, then exact description, then the substring forms, and takes the first that
     * matches any node. With no match it keeps exact text, so the following action fails with the
     * usual no-node error. onFirst takes the first match in tree order.
     */
    private fun node(text: String): SemanticsNodeInteraction {
        val matchers = listOf(
            hasText(text), hasContentDescription(text),
            hasText(text, substring = true), hasContentDescription(text, substring = true)
        )
        return rule.onAllNodes(matchers.firstOrNull { rule.onAllNodes(it).fetchSemanticsNodes().isNotEmpty() } ?: matchers[0])
            .onFirst()
    }

    /** The messages shown as toasts since the last call (collected from the start on). */
    fun newToasts(): List<String> = toasts.drop(toastsRead).also { toastsRead = toasts.size }

    /**
     * Types into the first focused node, so a field must be focused first, usually by a tap;
     * otherwise there is no node and performTextInput fails.
     */
    fun type(text: String, settleMs: Long = 500) {
        rule.onAllNodes(isFocused()).onFirst().performTextInput(text)
        settle(settleMs)
    }

    /** Lets frames, the main looper and background replies run for about [ms] milliseconds. */
    fun settle(ms: Long) {
        // Works in 50 ms slices, so a duration that is not a multiple of 50 rounds up: settle(120)
        // runs three slices, 150 ms in all.
        var left = ms
        while (left > 0) {
            // The real sleep lets network threads answer, advanceTimeBy moves the frame clock, and
            // waitForIdle drains the main looper and pending recompositions.
            Thread.sleep(50)
            rule.mainClock.advanceTimeBy(50)
            rule.waitForIdle()
            left -= 50
        }
    }

    /** Settles until some window shows [text] (as part of a text), or fails after [ms]. */
    fun waitFor(text: String, ms: Long = 10_000): AppDriver {
        var left = ms
        while (texts().none { text in it }) {
            // Checked before each settle, so the failure message lists what the screen did show;
            // the default 10 000 ms allows 100 settles of 100 ms.
            check(left > 0) { "'$text' not shown; the screen shows: ${texts()}" }
            settle(100)
            left -= 100
        }
        return this
    }

    /** The visible text of every window (activity, dialogs), one entry per node, in tree order. */
    fun texts(): List<String> = rule.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { collect(it) }

    private fun collect(node: SemanticsNode): List<String> {
        // Plain text is kept as is, editable text goes in brackets and descriptions in
        // parentheses, so field contents and icons can be told apart; blank entries are dropped,
        // and children follow their parent, depth first.
        val own = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text?.let { "[$it]" }) +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().map { "($it)" }
        return own.filter { it.isNotBlank() } + node.children.flatMap { collect(it) }
    }

    /** Prints the visible texts, indented by depth, one window after another. */
    fun printTexts() = rule.onAllNodes(isRoot()).fetchSemanticsNodes().forEachIndexed { w, root ->
        if (w > 0) println("--- window ${w + 1}")
        print(root, 0)
    }

    /**
     * Indents a child only under a node that printed something, so layout wrappers without text
     * add no depth.
     */
    private fun print(node: SemanticsNode, depth: Int) {
        val own = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text?.let { "[$it]" }) +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().map { "($it)" }
        val shown = own.filter { it.isNotBlank() }
        if (shown.isNotEmpty()) println("  ".repeat(depth) + shown.joinToString(" "))
        node.children.forEach { print(it, if (shown.isNotEmpty()) depth + 1 else depth) }
    }

    /**
     * MainActivity keeps its NavHostController inside the composition; the controller observes the
     * activity's lifecycle, so it is found from the lifecycle's observers.
     */
    private fun findNavController(): NavHostController {
        // LifecycleRegistry keeps its observers in the private field observerMap, read here by
        // reflection; it iterates as map entries whose keys are the observers.
        val observers = LifecycleRegistry::class.java.getDeclaredField("observerMap")
            .apply { isAccessible = true }.get(activity.lifecycle) as Iterable<*>
        // Compares by identity, so distinct objects with equal values are not merged, and objects
        // that refer to each other are expanded only once.
        val seen = java.util.IdentityHashMap<Any, Boolean>()
        var level: List<Any> = observers.mapNotNull { (it as Map.Entry<*, *>).key }
        // Breadth first: levels 0 to 3, meaning the observers and objects up to three fields away,
        // are searched for a controller; the list built by the fourth expansion is never searched.
        repeat(4) {
            level.filterIsInstance<NavHostController>().firstOrNull()?.let { return it }
            // put returns null only the first time an object is seen, so each object is expanded
            // once.
            level = level.filter { seen.put(it, true) == null }.flatMap { fieldValues(it) }
        }
        error("no NavHostController found on MainActivity")
    }

    private fun fieldValues(obj: Any): List<Any> {
        val values = mutableListOf<Any>()
        var c: Class<*>? = obj.javaClass
        // Walks the class and its superclasses, stopping at java.* classes, whose internals are
        // not searched.
        while (c != null && c != Any::class.java && !c.name.startsWith("java.")) {
            for (f in c.declaredFields) {
                if (java.lang.reflect.Modifier.isStatic(f.modifiers) || f.type.isPrimitive) continue
                // Fields that refuse access are skipped, and null values are dropped.
                runCatching { f.isAccessible = true; f.get(obj) }.getOrNull()?.let { values += it }
            }
            c = c.superclass
        }
        return values
    }
}
