package com.prinoza.android.tveapps.app.chromecast;

import android.content.Context;

import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository;
import com.prinoza.android.tveapps.feature.chromecast.ui.ExpandedControlsActivity;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImagePicker;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.List;

import graphql.core.model.Config;
import org.koin.java.KoinJavaComponent;

/**
 * Provides {@link CastOptions} for the cast sender app.
 */
public class CastOptionsProvider implements OptionsProvider {

    /**
     * The Cast framework can ask for options before the configuration loads, so there is a
     * fallback receiver ID.
     */
    @Override
    public CastOptions getCastOptions(Context context) {
        String receiverAppId;

        // See if there is a value in the configuration (the program's config repository)
        Config config = KoinJavaComponent.<ConfigRepository>get(ConfigRepository.class).getConfigFlow().getValue();
        if (config != null) {
            // Once a config is loaded, its vendor and Google Cast settings are assumed to be
            // non-null.
            receiverAppId = config.getVendor().getGoogleCast().getCastId();
        }
        else {
            // Configuration not ready, so use the default receiver ID, which does not need configuration.
            receiverAppId = CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID;
        }

        // Tapping the media notification and opening the expanded controller both lead to
        // ExpandedControlsActivity.
        NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setTargetActivityClassName(ExpandedControlsActivity.class.getName())
                .build();
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setImagePicker(new CastImagePicker())
                .setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName(ExpandedControlsActivity.class.getName())
                .build();

        CastOptions.Builder builder = new CastOptions.Builder();
        builder.setReceiverApplicationId(receiverAppId)
                .setCastMediaOptions(mediaOptions);

        return builder.build();

    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // returns an empty list of additional SessionProviders
        return new ArrayList<>(0);
    }

    /**
     * Picks the image to show for the given media
     */
    private static class CastImagePicker extends ImagePicker {
        @Override
        /**
         *
         * Pick an image from the given meta data.
         * @param mediaMetadata Media metadata.
         * @param type          Image type.
         * @return The first image when there is only one or the type is 0, otherwise the second;
         * null if there are no images.
         */
        public WebImage onPickImage(MediaMetadata mediaMetadata, int type) {
            if ((mediaMetadata == null) || !mediaMetadata.hasImages()) {
                return null;
            }
            List<WebImage> images = mediaMetadata.getImages();
            WebImage image;
            // With a single image, the type is ignored. With three images and type 2, the second
            // image (index 1) is returned.
            if (images.size() == 1) {
                image = images.get(0);
            } else if (type == 0) {
                image = images.get(0);
            } else {
                image = images.get(1);
            }
            return image;
        }
    }

}
