package com.prinoza.android.tveapps.core.domain.usecase.settings

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.provider.ResProvider
import java.util.Calendar

/** The settings footer's copyright line, for the current year. */
class GetCopyrightTextUseCase(
    private val resProvider: ResProvider,
) : UseCase<Unit, String>() {

    /**
     * The year comes from the device clock on each call, in the default time zone.
     */
    override suspend fun run(params: Unit): String = resProvider.getString(
        R.string.settings_copyright,
        Calendar.getInstance().get(Calendar.YEAR),
        resProvider.getString(R.string.app_name),
    )
}
