@file:JvmName("SaveLanguageShownCoroutine")

package com.torteren.dialer.callscreen.contacts.activities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs LanguageActivity.saveLanguageShown() on the IO dispatcher; it continues to the next screen
 * on the main thread when done.
 */
fun start(activity: LanguageActivity): Job =
    CoroutineScope(Dispatchers.IO).launch { activity.saveLanguageShown() }
