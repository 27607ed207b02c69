/*
 * Holds an optional log processor and an optional upload interceptor, filled through a chained
 * Builder. Either may stay null, and build reads the builder's current values.
 */
package com.netease.cloudmusic.android.corona.statistic

class MonitorStatisticConfiguration(builder: Builder) {
    val processor: StatisticProcessor? = builder.processor
    val interceptor: UploadInterceptor? = builder.uploadInterceptor

    class Builder {
        var processor: StatisticProcessor? = null
        var uploadInterceptor: UploadInterceptor? = null

        /**
         * Unlike uploadInterceptor, this setter takes only a non-null processor, though the public
         * field can still be set to null directly.
         */
        fun processor(processor: StatisticProcessor): Builder {
            this.processor = processor
            return this
        }

        fun uploadInterceptor(uploadInterceptor: UploadInterceptor?): Builder {
            this.uploadInterceptor = uploadInterceptor
            return this
        }

        fun build(): MonitorStatisticConfiguration {
            return MonitorStatisticConfiguration(this)
        }
    }
}
