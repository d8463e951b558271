/*
 * Assembles a SearchUseCase for Koin from three content repositories, several domain mappers and
 * the build provider, all taken from the calling scope. One mapper, ProgramDomainMapper, is built
 * here rather than resolved, using a resource provider and two preview mappers from the scope.
 * Parameters are ignored.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.documentary.DocumentaryRepository
import com.prinoza.android.tveapps.core.data.repository.movie.MovieRepository
import com.prinoza.android.tveapps.core.data.repository.show.ShowRepository
import com.prinoza.android.tveapps.core.domain.mapper.common.MoviePreviewDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.ProgramDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.SpecialPreviewDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.search.SearchDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.topic.TopicDomainMapper
import com.prinoza.android.tveapps.core.domain.usecase.search.SearchUseCase
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.ResProvider

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchUseCaseFactory : Function2<Scope, ParametersHolder, SearchUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchUseCase {
        // Arguments are evaluated left to right, so the first missing definition stops resolution
        // there. The ProgramDomainMapper is built inline, so each SearchUseCase gets its own
        // mapper instead of one taken from the scope, and no ProgramDomainMapper definition needs
        // to exist.
        return SearchUseCase(
            scope.get<MovieRepository>(),
            scope.get<ShowRepository>(),
            scope.get<DocumentaryRepository>(),
            ProgramDomainMapper(
                scope.get<ResProvider>(),
                scope.get<MoviePreviewDomainMapper>(),
                scope.get<SpecialPreviewDomainMapper>()),
            scope.get<TopicDomainMapper>(),
            scope.get<SearchDomainMapper>(),
            scope.get<BuildProvider>())
    }
}
