package com.pelmedex.interviewquestion.utils

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/** HTML markup turned into its plain text. */
fun String.fromHtml(): String = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()

/**
 * Each call adds one more decoration, so call it once per list, or the lines are drawn again.
 */
fun RecyclerView.setDivider() = addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

/** Offers the text to any app that takes plain text, through the system chooser. */
fun share(fragment: Fragment, subject: String, text: String) {
    val intent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, subject)
        .putExtra(Intent.EXTRA_TEXT, text)
    // The subject is also the chooser's title; the chooser shows even when a default app is set.
    fragment.startActivity(Intent.createChooser(intent, subject))
}

fun View.visibleIf(visible: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view takes no space in the layout.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.goneIf(gone: Boolean) = visibleIf(!gone)

fun View.hide() = visibleIf(false)

fun Context.toastInfo(@StringRes message: Int) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

/** Inflates the layout into a row of this group, without attaching it, and binds it. */
inline fun <reified T> ViewGroup.inflate(@LayoutRes layoutRes: Int): T {
    val view = LayoutInflater.from(context).inflate(layoutRes, this, false)
    // T must have a static bind(View), as ItemHomeBinding has through @JvmStatic; otherwise
    // getMethod throws NoSuchMethodException.
    return T::class.java.getMethod("bind", View::class.java).invoke(null, view) as T
}
