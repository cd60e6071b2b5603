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
    // Polls for up to ten seconds; past that the check throws, naming what was awaited.
    val deadline = System.currentTimeMillis() + 10_000
    while (true) {
        // Idled before each check, so callbacks posted by finished background work run first.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
        // Sleeps briefly so background threads can finish between polls.
        Thread.sleep(5)
    }
}

// Every test starts from an empty database; the app keeps one database for the whole run.
fun clearDatabase() = runBlocking {
    // Runs on the IO dispatcher, since Room rejects clearAllTables on the main thread the test
    // runs on.
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { MyApplication.database.clearAllTables() }
}

// The activities that the app started since the last call, in order.
fun startedIntents(): List<Intent> {
    val app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
    // Each call removes one intent, and null on an empty queue ends the sequence.
    return generateSequence { app.nextStartedActivity }.toList()
}

// Every text that a view tree shows, depth first.
fun shownTexts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    // Buttons count as TextViews; empty texts are dropped.
    view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
    else -> emptyList()
}

fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

fun dialogTexts(dialog: android.app.Dialog): List<String> = shownTexts(dialog.window!!.decorView)

// Saves a profile and opens the home screen, as a launcher tap does for a returning user.
fun startHome(name: String = "김철수", beforeCreate: (MainActivity) -> Unit = {}): MainActivity {
    runBlocking(kotlinx.coroutines.Dispatchers.IO) {
        MyApplication.database.userProfileDao()
            .insertUserProfile(com.pelvenor.seniorsafetyguardian.data.entity.UserProfile(name = name, guardianPhoneNumber = "010-1234-5678"))
    }
    val controller = org.robolectric.Robolectric.buildActivity(MainActivity::class.java)
    // Runs before setup() takes the activity through onCreate to resumed.
    beforeCreate(controller.get())
    val main = controller.setup().get()
    waitUntil("the greeting") { main.text(R.id.tvGreeting).contains(name) }
    return main
}

fun today(): String = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(java.util.Date())

fun todayLog() = runBlocking { MyApplication.database.dailyHealthLogDao().getLogByDate(today()) }

// Every view below a view, the view itself first.
fun descendants(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { descendants(view.getChildAt(it)) } else emptyList()

// The latest dialog that lists choices (the game difficulty) gets a tap on one of them.
fun chooseInLatestList(position: Int) {
    // A latest dialog without a list fails this cast.
    val list = org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).view as android.widget.ListView
    list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
}
