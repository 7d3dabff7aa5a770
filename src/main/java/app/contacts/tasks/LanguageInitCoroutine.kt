/*
 * Builds the fixed language list and moves the current app language to the front. Then, on the
 * main thread, it hides the loading view and binds a LanguageAdapter to the list. The activity's
 * languages, selectedLanguage and selectedIndex are all set before the adapter is created, and the
 * adapter is given the list and the index.
 */
package app.contacts.tasks

import androidx.recyclerview.widget.LinearLayoutManager
import app.contact.model.AppLanguage
import app.locale.AppLocaleUtils
import app.ui.callscreen.LanguageAdapter
import com.torteren.dialer.callscreen.contacts.R
import com.torteren.dialer.callscreen.contacts.activities.LanguageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LanguageActivity.initLanguages() {
    languages = arrayListOf(
        AppLanguage("en", R.drawable.flag_en, "English", true),
        AppLanguage("es", R.drawable.flag_es, "Española", false),
        AppLanguage("in", R.drawable.flag_inn, "Bahasa Indonesia", false),
        AppLanguage("hi", R.drawable.flag_hi, "हिन्दी", false),
        AppLanguage("de", R.drawable.flag_de, "Deutsch", false),
        AppLanguage("pt", R.drawable.flag_pt, "Português", false),
        AppLanguage("ms", R.drawable.flag_ms, "Melayu", false),
        AppLanguage("zh", R.drawable.flag_zh, "简体中文", false),
        AppLanguage("it", R.drawable.flag_it, "Italiano", false),
        AppLanguage("fr", R.drawable.flag_fr, "Français", false),
        AppLanguage("vi", R.drawable.flag_vi, "Tiếng Việt", false),
        AppLanguage("ru", R.drawable.flag_ru, "Русский", false),
    )

    val selectedLanguage = AppLocaleUtils.getCurrentLanguage()
    val selectedIndex = languages.indexOfFirst { it.code == selectedLanguage }

    if (selectedIndex != -1) {
        // English starts out selected, so it is cleared first; if English is the current language,
        // the next line sets it again.
        languages[0].isSelected = false
        languages[selectedIndex].isSelected = true
        this.selectedLanguage = languages[selectedIndex]
        // the selected language is moved to the top of the list
        languages = languages.sortedBy { app -> !app.isSelected }
        // sortedBy is stable and false sorts before true, so only the selected entry moves. For
        // "de", the list starts Deutsch, English, Española, and the selected index becomes 0.
        this.selectedIndex = 0
    } else {
        // An unknown current language code leaves English selected at index 0.
        this.selectedIndex = 0
        this.selectedLanguage = languages[0]
    }
    withContext(Dispatchers.Main) {
        binding.loadingView.hide()
        languageAdapter = LanguageAdapter(
            activity = this@initLanguages,
            items = languages,
            currentLanguage = this@initLanguages.selectedIndex,
            resultListener = LanguageResultHandler(0, this@initLanguages)
        )

        binding.languageList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = languageAdapter
        }
    }
}
