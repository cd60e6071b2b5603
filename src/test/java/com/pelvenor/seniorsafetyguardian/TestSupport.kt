package com.pelvenor.seniorsafetyguardian

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

// Room work runs on background threads and comes back through the main looper, so a test idles
// the looper until what it waits for is there.
fun waitUntil(what: String = "condition", condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
        Thread.sleep(5)
    }
}

// Every test starts from an empty database; the app keeps one database for the whole run.
fun clearDatabase() = runBlocking {
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { MyApplication.database.clearAllTables() }
}

// The activities that the app started since the last call, in order.
fun startedIntents(): List<Intent> {
    val app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
    return generateSequence { app.nextStartedActivity }.toList()
}

// Every text that a view tree shows, depth first.
fun shownTexts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
    else -> emptyList()
}

fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()
