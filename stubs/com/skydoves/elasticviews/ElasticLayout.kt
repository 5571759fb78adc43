// Stand-in for com.skydoves.elasticviews, which no registry here serves: only what this app calls.
package com.skydoves.elasticviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/** A layout that springs (scales down and back) when clicked, then runs its click listener. */
class ElasticLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var listener: OnClickListener? = null

    init {
        super.setOnClickListener { spring(this) { listener?.onClick(this) } }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        listener = l
    }
}

/**
 * Scale 0.9 and 90 ms each way are fixed; the library reads both from XML attributes.
 */
internal fun spring(view: View, then: () -> Unit) {
    view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(90).withEndAction {
        view.animate().scaleX(1f).scaleY(1f).setDuration(90).withEndAction(then)
    }
}
