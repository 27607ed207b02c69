/*
 * Stand-in for libpag's PAGFile. libpag renders PAG animations through a native library that can't run on
 * the JVM host, so it is not rebuilt: a file loads by its path (or asset name) and keeps it; nothing renders.
 */
package org.libpag;

import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class PAGFile {

    public interface LoadListener {
        void onLoad(PAGFile pagFile);
    }

    private final String path;

    private PAGFile(String path) {
        this.path = path;
    }

    /** The file at path, or null when there is no such file. */
    public static PAGFile Load(String path) {
        return path != null && new File(path).isFile() ? new PAGFile(path) : null;
    }

    /** The asset of that name, or null when the assets hold none. */
    public static PAGFile Load(AssetManager manager, String name) {
        try (InputStream in = manager.open(name)) {
            return new PAGFile("assets://" + name);
        } catch (IOException e) {
            return null;
        }
    }

    public String path() {
        return path;
    }
}
