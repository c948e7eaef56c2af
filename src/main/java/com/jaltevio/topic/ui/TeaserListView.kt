package com.jaltevio.topic.ui

import androidx.recyclerview.widget.RecyclerView

/** The host of the teaser lists: it shares one pool of view holders between them. */
interface TeaserListView {
    val viewHolder: RecyclerView.RecycledViewPool?
}
