// Stand-in for com.skydoves.elasticviews, which no registry here serves: only what this app calls.
package com.skydoves.elasticviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image view that springs (scales down and back) when clicked, then runs its click listener. */
class ElasticImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var listener: OnClickListener? = null

    /**
     * Ignores the library's scale and duration attributes.
     */
    init {
        super.setOnClickListener { spring(this) { listener?.onClick(this) } }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        listener = l
    }
}
