package com.mireria.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the app's assets to files, so that the native renderer can open them by path (the VR
 * menu's model, for one). A file already copied with the same size is kept.
 */
public class AssetStore {

    private static final String TAG = "AssetStore";
    private static final String DIRECTORY = "jackalope_assets";

    private final Context context;
    private final File directory;

    public AssetStore(Context context) {
        this.context = context;
        this.directory = new File(context.getFilesDir(), DIRECTORY);
    }

    /** Copies every top-level asset file into the store's directory. */
    public void prepareLocalAssets() {
        AssetManager assets = context.getAssets();
        String[] names;
        try {
            names = assets.list("");
        } catch (IOException e) {
            Log.e(TAG, "prepareLocalAssets(): cannot list assets", e);
            return;
        }
        if (names == null) {
            return;
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            Log.e(TAG, "prepareLocalAssets(): cannot make " + directory);
            return;
        }
        for (String name : names) {
            copy(assets, name);
        }
    }

    private void copy(AssetManager assets, String name) {
        File target = new File(directory, name);
        try (InputStream in = assets.open(name)) {
            if (target.isFile() && target.length() == in.available()) {
                return;
            }
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (IOException e) {
            // Folders among the assets cannot be opened as files; they are skipped.
            Log.d(TAG, "prepareLocalAssets(): skipped " + name);
        }
    }

    /** The path the asset of that name was copied to. */
    public String getPathForFileName(String fileName) {
        return new File(directory, fileName).getAbsolutePath();
    }
}
