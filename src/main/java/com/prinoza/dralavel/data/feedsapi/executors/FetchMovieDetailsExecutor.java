/*
 * Serves movie details from a local disk repository, refreshing it from the network first when the
 * local data is not valid. Each public fetch concatenates an update stream with a disk read. The
 * update stream emits no items, so concat subscribes to the disk read only after any network data
 * has been saved. Errors from either stage go to a resume function instead of reaching the caller
 * directly.
 */
package com.prinoza.dralavel.data.feedsapi.executors;

import com.prinoza.mobile.domain.boundaries.movie.IFetchMovieDetailsExecutor;
import com.prinoza.mobile.domain.boundaries.repository.ILocalEPGDataRepository;
import com.prinoza.mobile.domain.boundaries.repository.INetworkEPGDataRepository;
import com.prinoza.mobile.domain.entities.movie.MovieEntity;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import java.util.List;

public class FetchMovieDetailsExecutor implements IFetchMovieDetailsExecutor
{
  public final INetworkEPGDataRepository<MovieEntity> networkRepository;
  private final ILocalEPGDataRepository<MovieEntity> diskRepository;
  /**
   * Shared by the by-name and by-program-id lookups; fetchAllMovies instead creates a new
   * UpdateAllResumeFunction each call.
   */
  private final Function<Throwable, Observable<MovieEntity>> resumeFunction = new UpdateResumeFunction<>();

  public FetchMovieDetailsExecutor(ILocalEPGDataRepository<MovieEntity> diskRepository,
                                   INetworkEPGDataRepository<MovieEntity> networkRepository)
  {
    this.diskRepository = diskRepository;
    this.networkRepository = networkRepository;
  }

  /**
   * Writes each list the network emits to disk as it arrives, before any filtering.
   */
  private Consumer<List<MovieEntity>> saveEntities()
  {
    return new Consumer<List<MovieEntity>>()
    {
      @Override
      public void accept(final List<MovieEntity> entities)
      {
        diskRepository.save(entities);
      }
    };
  }

  /**
   * Used for the full-list refresh, where every entity passes the filter.
   */
  private Observable<MovieEntity> update(boolean isValid)
  {
    return update(isValid, new Predicate<MovieEntity>()
    {
      @Override
      public boolean test(MovieEntity entity)
      {
        return true;
      }
    });
  }

  private Observable<MovieEntity> update(boolean isValid, final Predicate<MovieEntity> predicate)
  {
    // When the disk data is valid, the update completes at once and concat proceeds straight to
    // the disk read.
    if (isValid)
    {
      return Observable.empty();
    }

    // fetches and saves the entities, then completes without emitting any of them
    return networkRepository.fetchAll()
            .doOnNext(saveEntities())
            .flatMap(new Function<List<MovieEntity>, Observable<MovieEntity>>()
            {
              @Override
              public Observable<MovieEntity> apply(List<MovieEntity> map)
              {
                return Observable.fromIterable(map);
              }
            })
            .filter(predicate)
            .firstElement().toObservable()
                    .ignoreElements()
    .toObservable();
  }

  @Override
  public Observable<List<MovieEntity>> fetchAllMovies()
  {
    // The extra toList/ignoreElements wrapping still emits nothing; it only makes the update a
    // completion signal before getAll() runs.
    return Observable.concat(
            update(diskRepository.isValid()).toList().toObservable().ignoreElements().toObservable(),
            diskRepository.getAll())
            .onErrorResumeNext(new UpdateAllResumeFunction());
  }

  @Override
  public Observable<MovieEntity> fetchMovieByName(final String name)
  {
    return Observable.concat(
            update(diskRepository.isValid(), new Predicate<MovieEntity>()
            {
              @Override
              public boolean test(MovieEntity entity)
              {
                return entity.getMovieTitle().equals(name);
              }
            }),
            diskRepository.getByName(name))
            .onErrorResumeNext(resumeFunction);
  }

  @Override
  public Observable<MovieEntity> fetchMovieByProgramId(final String programId)
  {
    return Observable.concat(
            update(diskRepository.isValid(programId), new Predicate<MovieEntity>()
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
