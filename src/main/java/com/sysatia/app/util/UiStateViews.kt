package com.sysatia.app.util

import android.view.View
import android.widget.TextView
import com.sysatia.app.R
import retrofit2.Response

/** Fills the shared empty / error state views (`view_state_empty`, `view_state_error`). */
object UiStateViews {

    enum class Which { CONTENT, SKELETON, EMPTY, ERROR }

    /** [actionLabel] or [onAction] null hides the action button. */
    fun bindEmpty(
        root: View,
        title: String,
        body: String,
        actionLabel: String?,
        onAction: (() -> Unit)?,
        emoji: String,
    ) {
        root.findViewById<TextView>(R.id.tvStateIcon).text = emoji
        root.findViewById<TextView>(R.id.tvStateTitle).text = title
        root.findViewById<TextView>(R.id.tvStateBody).text = body
        val btn = root.findViewById<TextView>(R.id.btnStateAction)
        if (actionLabel == null || onAction == null) {
            btn.visibility = View.GONE
        } else {
            btn.visibility = View.VISIBLE
            btn.text = actionLabel
            btn.setOnClickListener { onAction() }
        }
    }

    /** Default error texts with a retry button. */
    fun bindError(root: View, onRetry: () -> Unit) {
        val ctx = root.context
        setError(root, ctx.getString(R.string.error_default_title), ctx.getString(R.string.error_default_body), onRetry)
    }

    /**
     * A failure with no response (a thrown exception) reads as a network problem; an answer that
     * is not a success reads as a server error, with the server's [message] when it sent one.
     */
    fun bindHttpError(
        root: View,
        response: Response<*>? = null,
        throwable: Throwable? = null,
        message: String? = null,
        onRetry: () -> Unit,
    ) {
        val ctx = root.context
        if (response == null && throwable != null) {
            setError(root, ctx.getString(R.string.error_network_title), ctx.getString(R.string.no_internet_body), onRetry)
        } else {
            val body = message?.takeIf { it.isNotBlank() } ?: ctx.getString(R.string.error_server_body)
            setError(root, ctx.getString(R.string.error_server_title), body, onRetry)
        }
    }

    private fun setError(root: View, title: String, body: String, onRetry: () -> Unit) {
        root.findViewById<TextView>(R.id.tvStateTitle).text = title
        root.findViewById<TextView>(R.id.tvStateBody).text = body
        root.findViewById<TextView>(R.id.btnStateAction).setOnClickListener { onRetry() }
    }
}
