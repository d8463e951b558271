/*
 * Builds a RecommendedListEntity from a RecommendedList by passing its id, titles and GMT dates
 * straight to the constructor. A null argument is rejected by the Kotlin runtime check, which
 * throws instead of returning null. The entity's item list is always an empty Kotlin list.
 */
package com.prinoza.dralavel.data.feedsapi.entities.transformers;

import com.prinoza.dralavel.data.EntityTransformer;
import com.prinoza.dralavel.data.feedsapi.entities.models.recommended.RecommendedList;
import com.prinoza.mobile.domain.entities.recommended.RecommendedListEntity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RecommendedListTransformer implements EntityTransformer<RecommendedListEntity, RecommendedList> {

    @Override
    public RecommendedListEntity transform(RecommendedList recommendedList) {
        Intrinsics.checkParameterIsNotNull(recommendedList, "recommendedList");
        return new RecommendedListEntity(recommendedList.getId(), recommendedList.getTitle(), recommendedList.getDisplayTitle(), recommendedList.getDateGmt(), recommendedList.getModifiedGmt(), CollectionsKt.emptyList());
    }
}
