package com.prinoza.dralavel.data.feedsapi.executors;

import com.prinoza.mobile.domain.boundaries.movie.IFetchMovieDetailsExecutor;
import com.prinoza.mobile.domain.boundaries.repository.ILocalEPGDataRepository;
import com.prinoza.mobile.domain.boundaries.repository.INetworkEPGDataRepository;
import com.prinoza.mobile.domain.entities.movie.MovieEntity;

import f0.b.e0.g;
import f0.b.e0.o;
import f0.b.e0.p;
import f0.b.n;

import java.util.List;

/**
 * Serves movies from the disk repository. It refreshes the disk from the network first whenever
 * the disk says its data is not valid.
 */
public class FetchMovieDetailsExecutor implements IFetchMovieDetailsExecutor
{
  public final INetworkEPGDataRepository<MovieEntity> networkRepository;
  private final ILocalEPGDataRepository<MovieEntity> diskRepository;
  private final o<Throwable, n<MovieEntity>> resumeFunction = new UpdateResumeFunction<>();

  public FetchMovieDetailsExecutor(ILocalEPGDataRepository<MovieEntity> diskRepository,
                                   INetworkEPGDataRepository<MovieEntity> networkRepository)
  {
    this.diskRepository = diskRepository;
    this.networkRepository = networkRepository;
  }

  private g<List<MovieEntity>> saveEntities()
  {
    return new g<List<MovieEntity>>()
    {
      @Override
      public void accept(final List<MovieEntity> entities)
      {
        diskRepository.save(entities);
      }
    };
  }

  /**
   * Refresh with no filter: every fetched movie passes.
   */
  private n<MovieEntity> update(boolean isValid)
  {
    return update(isValid, new p<MovieEntity>()
    {
      @Override
      public boolean test(MovieEntity entity)
      {
        return true;
      }
    });
  }

  /**
   * When isValid is true, nothing is fetched. Otherwise the full network list is saved, and the
   * predicate only decides which fetched movie counts as the first match.
   */
  private n<MovieEntity> update(boolean isValid, final p<MovieEntity> predicate)
  {
    if (isValid)
    {
      return n.empty();
    }

    // fetches and saves the entities, then completes without emitting any of them
    return networkRepository.fetchAll()
            .doOnNext(saveEntities())
            .flatMap(new o<List<MovieEntity>, n<MovieEntity>>()
            {
              @Override
              public n<MovieEntity> apply(List<MovieEntity> map)
              {
                return n.fromIterable(map);
              }
            })
            .filter(predicate)
            .firstElement().s()
                    .ignoreElements()
    .h();
  }

  @Override
  public n<List<MovieEntity>> fetchAllMovies()
  {
    // The update step comes before the disk read, so a refresh is saved before the read.
    return n.concat(
            update(diskRepository.isValid()).toList().j().ignoreElements().h(),
            diskRepository.getAll())
            .onErrorResumeNext(new UpdateAllResumeFunction());
  }

  @Override
  public n<MovieEntity> fetchMovieByName(final String name)
  {
    return n.concat(
            update(diskRepository.isValid(), new p<MovieEntity>()
            {
              @Override
              public boolean test(MovieEntity entity)
              {
                // Exact, case-sensitive title match. A movie with a null title throws here.
                return entity.getMovieTitle().equals(name);
              }
            }),
            diskRepository.getByName(name))
            .onErrorResumeNext(resumeFunction);
  }

  @Override
  public n<MovieEntity> fetchMovieByProgramId(final String programId)
  {
    return n.concat(
            update(diskRepository.isValid(programId), new p<MovieEntity>()
            {
              @Override
              public boolean test(MovieEntity entity)
              {
                return entity.getId().equals(programId);
              }
            }),
            diskRepository.getById(programId))
            .onErrorResumeNext(resumeFunction);
  }
}
