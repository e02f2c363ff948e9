package com.weldaza.igostock

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts MainActivity as the launcher does and drives it through the merged semantics tree. */
class UiDriver {
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup().also { started += this }
    val activity: MainActivity = controller.get()

    companion object {
        private val started = mutableListOf<UiDriver>()

        /**
         * Ends every started activity and drains the main looper. Robolectric empties the looper
         * between tests, and a dropped Compose dispatch would stall the next test's effects.
         */
        fun closeAll() {
            started.forEach { it.controller.pause().stop().destroy(); it.idle() }
            started.clear()
        }
    }

    private fun rootOf(v: View): RootForTest? = v as? RootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    fun nodes(): List<SemanticsNode> {
        val root = rootOf(activity.window.decorView)?.semanticsOwner?.rootSemanticsNode ?: return emptyList()
        return generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten().toList()
    }

    fun textsOf(node: SemanticsNode): List<String> = with(node.config) {
        getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(getOrNull(SemanticsProperties.EditableText)?.text) +
            getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    fun texts(): List<String> = nodes().flatMap(::textsOf)

    fun has(text: String) = texts().any { text in it }

    /** The merged node (a card) whose texts include [text]. */
    fun nodeWith(text: String): SemanticsNode? = nodes().firstOrNull { n -> textsOf(n).any { text in it } }

    /** Runs the main looper; Compose's layout pass is run by hand, as nothing draws here. */
    fun idle() = repeat(5) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        rootOf(activity.window.decorView)?.measureAndLayoutForTest()
        Thread.sleep(10)
    }

    fun waitFor(what: String, condition: () -> Boolean) {
        repeat(100) { if (condition()) return; idle() }
        fail("Timed out waiting for: $what; screen: ${texts()}")
    }

    fun click(text: String) {
        waitFor(text) { has(text) }
        val node = nodes().filter { n -> SemanticsActions.OnClick in n.config && textsOf(n).any { text in it } }.first()
        node.config[SemanticsActions.OnClick].action!!()
        idle()
    }

    fun type(label: String, value: String) {
        waitFor(label) { has(label) }
        val node = nodes().first { n -> SemanticsActions.SetText in n.config && label in textsOf(n) }
        node.config[SemanticsActions.SetText].action!!(AnnotatedString(value))
        idle()
    }
}
