/*
 * Carries the options for opening a page: name, arguments, request code, unique id and opacity.
 * Callers set values on the mutable Builder and then call build(), which reads each Builder field
 * once into a read-only private field. The built object exposes these only through accessor
 * methods, so reassigning a Builder field after build() leaves an instance already built
 * unchanged.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native.interfaces

/**
 * The constructor is private, so instances come only from Builder.build().
 */
class RouteOptions private constructor(builder: Builder) {

    private val pageName: String?

    private val arguments: Map<String, Any>?

    /**
     * 跳转请求code
     */
    private val requestCode: Int


    /**
     * 唯一标识号
     */
    private val uniqueId: String?

    /**
     * 页面不透明，默认为不透明
     */
    private val opaque: Boolean

    init {
        this.pageName = builder.pageName
        this.arguments = builder.arguments
        this.requestCode = builder.requestCode
        this.uniqueId = builder.uniqueId
        this.opaque = builder.opaque
    }

    fun arguments(): Map<String, Any>? {
        return arguments
    }

    fun opaque(): Boolean {
        return opaque
    }


    fun pageName(): String? {
        return pageName
    }

    fun requestCode(): Int {
        return requestCode
    }

    fun uniqueId(): String? {
        return uniqueId
    }

    class Builder {
        var pageName: String? = null
        var arguments: Map<String, Any>? = null
        /**
         * Defaults: a fresh Builder builds an opaque page with request code 0 and null name,
         * arguments and id.
         */
        var requestCode: Int = 0
        var uniqueId: String? = null
        var opaque = true

        /**
         * Each setter accepts only non-null values and returns the same Builder for chaining. A
         * field can be set back to null only through its public var.
         */
        fun pageName(pageName: String): Builder {
            this.pageName = pageName
            return this
        }

        fun arguments(arguments: Map<String, Any>): Builder {
            this.arguments = arguments
            return this
        }

        fun requestCode(requestCode: Int): Builder {
            this.requestCode = requestCode
            return this
        }

        fun uniqueId(uniqueId: String): Builder {
            this.uniqueId = uniqueId
            return this
        }

        fun opaque(opaque: Boolean): Builder {
            this.opaque = opaque
            return this
        }

        /**
         * Each call creates a new instance from the Builder's current values, so one Builder can
         * produce several differing instances.
         */
        fun build(): RouteOptions {
            return RouteOptions(this)
        }
    }
}
