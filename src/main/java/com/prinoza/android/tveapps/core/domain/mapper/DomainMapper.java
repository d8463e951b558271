package com.prinoza.android.tveapps.core.domain.mapper;

/**
 * Maps a model of the remote layer into a domain model. A Java interface: its platform types let
 * implementations take a nullable model and give a nullable result where they need to.
 */
public interface DomainMapper<I, O> {

    O invoke(I model);
}
