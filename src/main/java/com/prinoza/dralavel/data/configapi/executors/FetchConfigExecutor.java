/*
 * Fetches the main remote config and turns it into a domain ConfigEntity. fetchConfig takes a
 * token from TokenGenerator, passes it to ConfigServiceApi.getConfig, and maps each emitted Config
 * through the EntityTransformer. All three collaborators come in through the constructor and are
 * held in final fields.
 */
package com.prinoza.dralavel.data.configapi.executors;

import com.prinoza.dralavel.data.EntityTransformer;
import com.prinoza.dralavel.data.configapi.ConfigServiceApi;
import com.prinoza.dralavel.data.configapi.TokenGenerator;
import com.prinoza.dralavel.data.configapi.models.Config;
import com.prinoza.mobile.domain.boundaries.config.IFetchConfigExecutor;
import com.prinoza.mobile.domain.entities.config.ConfigEntity;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

public class FetchConfigExecutor implements IFetchConfigExecutor {
    private final ConfigServiceApi configServiceApi;
    private final EntityTransformer<ConfigEntity, Config> transformer;
    private final TokenGenerator tokenGenerator;

    public FetchConfigExecutor(ConfigServiceApi configServiceApi,
                               EntityTransformer<ConfigEntity, Config> transformer,
                               TokenGenerator tokenGenerator) {
        this.configServiceApi = configServiceApi;
        this.transformer = transformer;
        this.tokenGenerator = tokenGenerator;
    }

    @Override
    public Observable<ConfigEntity> fetchConfig() {
        // The token is generated once, when fetchConfig is called, not when the Observable is
        // subscribed. Subscribing to the same returned Observable again reuses that token.
        String token = tokenGenerator.generateToken();
        return configServiceApi.getConfig(token)
                .map(new Function<Config, ConfigEntity>() {
                    @Override
                    public ConfigEntity apply(Config config) {
                        return transformer.transform(config);
                    }
                });
    }
}
