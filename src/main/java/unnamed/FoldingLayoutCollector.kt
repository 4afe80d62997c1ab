// The observer's members used here are not public in its Kotlin source.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.app.Activity
import androidx.slidingpanelayout.widget.FoldingFeatureObserver
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

/**
 * Collects the folding features of [activity]'s window layout, skipping repeats, and hands each
 * one to [host]'s listener.
 */
suspend fun collectFoldingLayout(host: FoldingFeatureObserver, activity: Activity) {
    // mapNotNull drops layouts that have no folding feature, and distinctUntilChanged keeps an
    // unchanged feature from being passed on twice in a row.
    host.windowInfoTracker.windowLayoutInfo(activity)
        .mapNotNull { info -> host.getFoldingFeature(info) }
        .distinctUntilChanged()
        .collect { feature -> host.onFoldingFeatureChangeListener?.onFoldingFeatureChange(feature) }
}
