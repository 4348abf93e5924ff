package com.pelmedex.interviewquestion.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates a layout as data binding does: its own root, added to the parent when asked. */
internal fun LayoutInflater.inflateRoot(layout: Int, parent: ViewGroup, attachToParent: Boolean): View =
    inflate(layout, parent, false).also { if (attachToParent) parent.addView(it) }
