/*
 * Turns one MVPD whitelist item from the config API into a TvProviderEntity. It copies the id,
 * images, store URLs, tier and concurrency tracking, and nests the FreeWheel key values through a
 * helper. A null item maps to null, unlike ConfigTransformer, which returns an empty entity for
 * null input.
 */
package com.prinoza.dralavel.data.configapi.transformers;

import com.prinoza.dralavel.data.EntityTransformer;
import com.prinoza.dralavel.data.configapi.models.FreewheelValues;
import com.prinoza.dralavel.data.configapi.models.MvpdWhitelistItem;
import com.prinoza.mobile.domain.entities.config.FreewheelValuesEntity;
import com.prinoza.mobile.domain.entities.config.TvProviderEntity;

public class TvProviderTransformer implements EntityTransformer<TvProviderEntity, MvpdWhitelistItem> {

  /**
   * Returns null when the item has no FreeWheel values; otherwise it carries the name and hash as
   * a pair.
   */
  private FreewheelValuesEntity getFreewheelValuesEntity(FreewheelValues freewheelValues) {
    if (freewheelValues==null) return null;
    return new FreewheelValuesEntity(freewheelValues.getMvpdName(), freewheelValues.getMvpdHash());
  }

  @Override public TvProviderEntity transform(MvpdWhitelistItem mvpdWhitelistItem) {
      if (mvpdWhitelistItem==null) return null;
      TvProviderEntity tvProviderEntity = new TvProviderEntity();
      // The item's mvpd value becomes the entity id.
      tvProviderEntity.setId(mvpdWhitelistItem.getMvpd());
      tvProviderEntity.setFreewheelKeyValues(getFreewheelValuesEntity(mvpdWhitelistItem.getFreewheelKeyValues()));
      tvProviderEntity.setProviderURL(mvpdWhitelistItem.getProviderURL());
      tvProviderEntity.setWindowsProviderURL(mvpdWhitelistItem.getWindowsProviderURL());
      tvProviderEntity.setPickerImage(mvpdWhitelistItem.getPickerImage());
      tvProviderEntity.setLoggedInImage(mvpdWhitelistItem.getLoggedInImage());
      tvProviderEntity.setPhoneLoggedInImage(mvpdWhitelistItem.getPhoneLoggedInImage());
      // Both store URLs are copied; unlike ConfigTransformer, no device check picks one of them
      // here.
      tvProviderEntity.setPlaystoreURL(mvpdWhitelistItem.getPlaystoreURL());
      tvProviderEntity.setAmazonstoreURL(mvpdWhitelistItem.getAmazonstoreURL());
      tvProviderEntity.setTier(mvpdWhitelistItem.getTier());
      tvProviderEntity.setConcurrencyTracking(mvpdWhitelistItem.getConcurrencyTracking());
      return tvProviderEntity;
  }
}
