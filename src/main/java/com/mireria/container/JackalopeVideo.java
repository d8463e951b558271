/*
 * Makes a video and its cameras Parcelable, so they can go into a Bundle or Intent extra. The
 * video writes its cameras as a typed list. The parcel constructor rebuilds that list through
 * CameraInfo.CREATOR, which reads each camera's four strings back in the order they were written.
 */
package com.mireria.container;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A 360° video handed to {@link PlayerActivity}: its cameras, each with a 2D, a 3D (cardboard)
 * and a low-resolution stream URL and a label.
 */
public class JackalopeVideo implements Parcelable {

    /**
     * getCameras returns this same list, not a copy, so changes made through it show up here and
     * in what is parceled.
     */
    private final List<CameraInfo> cameras = new ArrayList<>();

    public JackalopeVideo() {
    }

    protected JackalopeVideo(Parcel in) {
        // Fills the list the field initializer already created; the entries must have been written
        // by writeTypedList.
        in.readTypedList(cameras, CameraInfo.CREATOR);
    }

    public void addCamera(CameraInfo camera) {
        cameras.add(camera);
    }

    public List<CameraInfo> getCameras() {
        return cameras;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(cameras);
    }

    public static final Creator<JackalopeVideo> CREATOR = new Creator<JackalopeVideo>() {
        @Override
        public JackalopeVideo createFromParcel(Parcel in) {
            return new JackalopeVideo(in);
        }

        @Override
        public JackalopeVideo[] newArray(int size) {
            return new JackalopeVideo[size];
        }
    };

    public static class CameraInfo implements Parcelable {
        private final String url2d;
        private final String url3d;
        private final String urlLowResolution;
        private final String name;

        public CameraInfo(String url2d, String url3d, String urlLowResolution, String name) {
            this.url2d = url2d;
            this.url3d = url3d;
            this.urlLowResolution = urlLowResolution;
            this.name = name;
        }

        /**
         * Reads in the exact order writeToParcel writes: 2D, 3D, low resolution, name. Changing
         * only one side swaps URLs between fields.
         */
        protected CameraInfo(Parcel in) {
            url2d = in.readString();
            url3d = in.readString();
            urlLowResolution = in.readString();
            name = in.readString();
        }

        public String getUrl2d() {
            return url2d;
        }

        public String getUrl3d() {
            return url3d;
        }

        public String getUrlLowResolution() {
            return urlLowResolution;
        }

        public String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Any of the four strings may be null; writeString and readString carry null through.
            dest.writeString(url2d);
            dest.writeString(url3d);
            dest.writeString(urlLowResolution);
            dest.writeString(name);
        }

        public static final Creator<CameraInfo> CREATOR = new Creator<CameraInfo>() {
            @Override
            public CameraInfo createFromParcel(Parcel in) {
                return new CameraInfo(in);
            }

            @Override
            public CameraInfo[] newArray(int size) {
                return new CameraInfo[size];
            }
        };
    }
}
