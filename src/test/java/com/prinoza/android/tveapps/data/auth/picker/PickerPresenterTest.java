/*
 * Drives the picker presenter with a subject of intents and records each list of providers it
 * emits. A providers update shows its list filtered by its query, a filter intent narrows the last
 * list case-insensitively to matching tier-2 providers, and clearing restores the full list. The
 * io scheduler is replaced in setUp and restored in tearDown, so intents reach the presenter
 * synchronously and in order.
 */
package com.prinoza.android.tveapps.data.auth.picker;

import static org.junit.Assert.assertEquals;

import com.prinoza.mobile.domain.entities.auth.MvpdEntity;
import com.prinoza.mobile.domain.entities.auth.MvpdEntityBuilder;

import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PickerPresenterTest {

    @Before
    public void setUp() {
        // bind() subscribes on the io scheduler: run it in place so that no intent is missed
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Undoes the scheduler handler so later tests in the same JVM get the real io scheduler.
        RxJavaPlugins.reset();
    }

    private static MvpdEntity mvpd(String name, int tier) {
        // Id and display name are both the name, so two entries with one name differ only by tier.
        return new MvpdEntityBuilder().withId(name).withDisplayName(name).withTier(tier).build();
    }

    private static List<String> names(List<MvpdEntity> list) {
        List<String> out = new ArrayList<>();
        for (MvpdEntity entity : list) {
            // Name plus tier, for example "Cable One/2", so assertions can tell a provider's
            // tier-1 and tier-2 entries apart.
            out.add(entity.getDisplayName() + "/" + entity.getTier());
        }
        return out;
    }

    @Test
    public void providersUpdateShowsAllThenFilterKeepsMatchingTierTwoAndClearRestores() {
        List<MvpdEntity> providers = Arrays.asList(
                mvpd("Cable One", 1), mvpd("Cable One", 2), mvpd("Dish", 2), mvpd("Cablevision", 2));
        PublishSubject<IPickerIntent> intents = PublishSubject.create();
        // test() subscribes before any intent is sent; a PublishSubject does not replay, so
        // earlier intents would be lost.
        TestObserver<List<MvpdEntity>> results = new PickerPresenter().bind(intents).test();

        // An empty query keeps all four entries, the tier-1 Cable One included.
        intents.onNext(new IPickerIntent.ProvidersUpdateIntent("", providers));
        // Upper-case CABLE still matches Cable One and Cablevision; Dish fails on the name and the
        // tier-1 Cable One on the tier.
        intents.onNext(new IPickerIntent.FilterIntent("CABLE"));
        intents.onNext(new IPickerIntent.ClearFiltersIntent());

        List<List<MvpdEntity>> values = results.values();
        assertEquals(4, values.get(0).size());
        assertEquals(Arrays.asList("Cable One/2", "Cablevision/2"), names(values.get(1)));
        // Clearing brings back all four entries of the last update, so the presenter must keep
        // that list between intents.
        assertEquals(4, values.get(2).size());
    }

    @Test
    public void providersUpdateWithQueryFiltersTheNewList() {
        PublishSubject<IPickerIntent> intents = PublishSubject.create();
        TestObserver<List<MvpdEntity>> results = new PickerPresenter().bind(intents).test();

        // The update's own query applies to its new list: of three entries only the tier-2 Dish
        // stays.
        intents.onNext(new IPickerIntent.ProvidersUpdateIntent("dish",
                Arrays.asList(mvpd("Dish", 1), mvpd("Dish", 2), mvpd("Spectrum", 2))));

        assertEquals(Arrays.asList("Dish/2"), names(results.values().get(0)));
    }
}
