/*
 * Runs the TV-provider use case against a single queued MockWebServer response. It checks both the
 * request path the factory builds and the order and fields of the providers that come back. The
 * expected path shows that the factory appends the brand, then mobile/mvpd.json, to its base URL.
 */
package com.prinoza.dralavel.data.mvpdapi;

import static org.junit.Assert.assertEquals;

import com.prinoza.dralavel.data.configapi.transformers.TvProviderTransformer;
import com.prinoza.dralavel.data.mvpdapi.executors.FetchMvpdConfigExecutor;
import com.prinoza.mobile.domain.entities.config.TvProviderEntity;
import com.prinoza.mobile.domain.executors.JobExecutor;
import com.prinoza.mobile.domain.interactors.config.FetchMvpdProvidersUseCase;

import org.junit.Test;

import java.util.List;

import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The TV-provider list job: the brand's mvpd.json whitelist, sorted by id whatever its case.
 */
public class FetchMvpdProvidersTest {

    @Test
    public void providersComeFromTheBrandWhitelistSortedByIdIgnoringCase() throws Exception {
        MockWebServer server = new MockWebServer();
        // The whitelist arrives as Dish, att, Cablevision. A case-insensitive sort gives att,
        // Cablevision, Dish, while a plain case-sensitive sort would put Cablevision and Dish
        // before att.
        server.enqueue(new MockResponse().setBody("{\"mvpdWhitelist\":["
                + "{\"mvpd\":\"Dish\",\"tier\":1,\"pickerImage\":\"https://img.example/dish.png\"},"
                + "{\"mvpd\":\"att\",\"tier\":2,\"providerURL\":\"https://att.example\"},"
                + "{\"mvpd\":\"Cablevision\",\"tier\":1}]}"));
        server.start();
        // The finally block shuts the server down even when an assertion fails.
        try {
            MvpdServiceApi api = new MvpdConfigApiFactory(server.url("/mvpd/prod/brands").toString(), "brand",
                    new OkHttpClient.Builder()).create();
            FetchMvpdProvidersUseCase useCase = new FetchMvpdProvidersUseCase(new JobExecutor(),
                    Schedulers::trampoline, new FetchMvpdConfigExecutor(api, new TvProviderTransformer()));

            // With the trampoline scheduler, blockingFirst returns the sorted list on the test
            // thread.
            List<TvProviderEntity> providers = useCase.execute().blockingFirst();

            // Only one response is queued, so takeRequest returns the single request the use case
            // made.
            assertEquals("/mvpd/prod/brands/brand/mobile/mvpd.json", server.takeRequest().getPath());
            assertEquals(3, providers.size());
            assertEquals("att", providers.get(0).getId());
            assertEquals("https://att.example", providers.get(0).getProviderURL());
            assertEquals("Cablevision", providers.get(1).getId());
            // The third entry is Dish, checked by its picker image to show that each entry's
            // optional fields stay with it after sorting.
            assertEquals("https://img.example/dish.png", providers.get(2).getPickerImage());
        } finally {
            server.shutdown();
        }
    }
}
