package com.prinoza.android.tveapps.core.troubleshooting

/** The parts of the app whose steps are kept as breadcrumbs for a troubleshooting report. */
enum class BreadCrumbsType {
    Player,
}
