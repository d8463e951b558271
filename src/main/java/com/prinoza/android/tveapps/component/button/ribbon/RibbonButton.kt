package com.prinoza.android.tveapps.component.button.ribbon

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.streamingribbon.RibbonType
import com.prinoza.android.tveapps.core.domain.model.streamingribbon.StreamingRibbon
import com.prinoza.android.tveapps.core.domain.model.streamingribbon.StreamingRibbonTargetType
import com.prinoza.android.tveapps.feature.common.ui.AppTheme
import kotlinx.parcelize.Parcelize

/**
 * View wrapper hosting the streaming ribbon button composable.
 */
class RibbonButton @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attr, defStyle) {

    /**
     * This is backed by Compose state, so calling setData recomposes Content with the new data.
     */
    private var dataState by mutableStateOf(defaultData)

    //region public API
    fun setData(state: Data) {
        dataState = state
    }

    /**
     * The stored callback is read when a click happens, so replacing it takes effect without any
     * recomposition.
     */
    fun setOnClick(onClick: () -> Unit) {
        onClickState = onClick
    }
    //endregion

    private var onClickState by mutableStateOf<(() -> Unit)?>(null)

    @Composable
    override fun Content() {
        AppTheme {
            val data = dataState
            // remember keys on this view, so a single stable lambda is passed down for the view's
            // lifetime. It forwards to whatever onClickState holds, and does nothing when that is
            // null.
            val onClick = remember<() -> Unit>(this) { { onClickState?.invoke() } }

            RibbonButton(data, onClick)
        }
    }

    /**
     * Data shown by the ribbon button.
     */
    @Parcelize
    data class Data(
        val streamingRibbon: StreamingRibbon?,
        val metaInfo: MetaInfo = MetaInfo.EMPTY,
        val analyticInfo: AnalyticInfo = AnalyticInfo.EMPTY,
    ) : Parcelable

    companion object {
        /**
         * This placeholder is shown until setData is first called. Its target type is UNKNOWN.
         */
        val defaultData: Data = Data(
            StreamingRibbon(
                "",
                "",
                "",
                "",
                "",
                StreamingRibbonTargetType.UNKNOWN,
                RibbonType.STREAMING_RIBBON
            ),
            MetaInfo.EMPTY,
            AnalyticInfo.EMPTY
        )
    }
}
