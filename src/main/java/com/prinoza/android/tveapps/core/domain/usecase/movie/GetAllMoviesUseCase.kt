package com.prinoza.android.tveapps.core.domain.usecase.movie

import com.prinoza.android.tveapps.core.domain.usecase.common.GetScreenUseCase

/** The movies index; each build flavour has its own (GetAllMoviesUseCaseFactory picks it). */
abstract class GetAllMoviesUseCase : GetScreenUseCase()
