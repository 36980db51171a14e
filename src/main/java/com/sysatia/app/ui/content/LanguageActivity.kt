/*
 * Lists the four app languages, marks the one saved in prefs, and on a tap saves the new code,
 * records that a language was chosen, and closes. The saved value is read and normalised once in
 * onCreate, and each row is compared with it while binding. The list is never rebound after a tap
 * because the screen finishes.
 */
package com.sysatia.app.ui.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysatia.app.IndiZone567App
import com.sysatia.app.R
import com.sysatia.app.ui.base.BaseActivity
import com.sysatia.app.util.LocaleHelper

/** Drawer "Language": the four app languages; the chosen one is saved and every screen follows it. */
class LanguageActivity : BaseActivity() {

    /**
     * code is the value saved in prefs. The two resources are the row's two labels.
     */
    private data class Lang(val code: String, val nameRes: Int, val nativeRes: Int)

    private val langs = listOf(
        Lang("en", R.string.lang_english, R.string.lang_english_native),
        Lang("hi", R.string.lang_hindi, R.string.lang_hindi_native),
        Lang("mr", R.string.lang_marathi, R.string.lang_marathi_native),
        Lang("te", R.string.lang_telugu, R.string.lang_telugu_native),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language)
        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
        val prefs = IndiZone567App.instance.prefs
        /**
         * If the normalised value matches no code in langs, no row is marked.
         */
        val saved = LocaleHelper.normalize(prefs.appLanguage)
        val list = findViewById<RecyclerView>(R.id.rvList)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_language_row, parent, false)
            ) {}

            override fun onBindViewHolder(h: RecyclerView.ViewHolder, pos: Int) {
                val lang = langs[pos]
                val selected = lang.code == saved
                h.itemView.findViewById<TextView>(R.id.tvNative).setText(lang.nativeRes)
                h.itemView.findViewById<TextView>(R.id.tvName).setText(lang.nameRes)
                // INVISIBLE rather than GONE keeps the check's space. It is set both ways on every
                // bind because row views are reused.
                h.itemView.findViewById<View>(R.id.tvCheck).visibility = if (selected) View.VISIBLE else View.INVISIBLE
                h.itemView.isSelected = selected
                h.itemView.setOnClickListener {
                    // The raw code is stored as it is. Only the value read back in onCreate is
                    // normalised before comparison.
                    prefs.appLanguage = lang.code
                    prefs.languageSelected = true
                    Toast.makeText(this@LanguageActivity, R.string.language_saved, Toast.LENGTH_SHORT).show()
                    finish()
                }
            }

            override fun getItemCount() = langs.size
        }
    }
}
