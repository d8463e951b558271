package com.prinoza.dralavel.data;

/**
 * Entity transformer interface.
 *
 * @param <T> - Class to transform to.
 * @param <B> - Class to transform from.
 */
public interface EntityTransformer<T, B> {

  /**
   * Transform to other entity type.
   *
   * @param objectToTransform - Object to transform from.
   * @return - Returned transformed object.
   */
  T transform(B objectToTransform);
}
