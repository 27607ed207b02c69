// Stand-in for com.mingyuechunqiu.mediapicker.data.config.MediaPickerConfig (MediaPicker library, shrunk member names;
// not served): a picker's settings, made with Builder (also named b): y(type), w(max count), o(column count),
// x(filter), a() builds. The filter is kept as given (the app's own avg.filter.MediaFilter) for the picker front end.
package com.mingyuechunqiu.mediapicker.data.config;

import com.mingyuechunqiu.mediapicker.data.constants.MediaPickerType;

public class MediaPickerConfig {
    private final int mediaPickerType;
    private final int maxSelectMediaCount;
    private final int columnCount;
    private final Object mediaFilter;

    private MediaPickerConfig(Builder builder) {
        mediaPickerType = builder.mediaPickerType;
        maxSelectMediaCount = builder.maxSelectMediaCount;
        columnCount = builder.columnCount;
        mediaFilter = builder.mediaFilter;
    }

    public int getMediaPickerType() {
        return mediaPickerType;
    }

    public int getMaxSelectMediaCount() {
        return maxSelectMediaCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public Object getMediaFilter() {
        return mediaFilter;
    }

    public static class Builder {
        private int mediaPickerType = MediaPickerType.TYPE_IMAGE;
        private int maxSelectMediaCount = 1;
        private int columnCount = 4;
        private Object mediaFilter;

        /** Media type, one of MediaPickerType. */
        public Builder y(int mediaPickerType) {
            this.mediaPickerType = mediaPickerType;
            return this;
        }

        /** Maximum number of picked items. */
        public Builder w(int maxSelectMediaCount) {
            this.maxSelectMediaCount = maxSelectMediaCount;
            return this;
        }

        /** Grid column count. */
        public Builder o(int columnCount) {
            this.columnCount = columnCount;
            return this;
        }

        /** Filter deciding which media are left out. */
        public Builder x(Object mediaFilter) {
            this.mediaFilter = mediaFilter;
            return this;
        }

        public MediaPickerConfig a() {
            return new MediaPickerConfig(this);
        }
    }

    /** Shrunk name of Builder. */
    public static class b extends Builder {
        @Override
        public b y(int mediaPickerType) {
            super.y(mediaPickerType);
            return this;
        }

        @Override
        public b w(int maxSelectMediaCount) {
            super.w(maxSelectMediaCount);
            return this;
        }

        @Override
        public b o(int columnCount) {
            super.o(columnCount);
            return this;
        }

        @Override
        public b x(Object mediaFilter) {
            super.x(mediaFilter);
            return this;
        }
    }
}
