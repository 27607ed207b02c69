/*
 * Copies a stream into one byte array in 4096-byte chunks.
 */
package com.netease.htprotect.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {

    /**
     * Reads the stream to its end and closes it.
     */
    public static byte[] readAll(InputStream in) throws IOException {
        // Null gives null, with nothing to close.
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            // Runs after success or after a read failure; a close failure is dropped, so a read
            // exception is what the caller sees.
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
