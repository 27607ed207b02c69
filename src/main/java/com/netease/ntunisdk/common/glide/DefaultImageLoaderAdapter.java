/*
 * Declares no members of its own and only takes on the image loader adapter interface.
 */
package com.netease.ntunisdk.common.glide;

public class DefaultImageLoaderAdapter implements com.elravo.api.delegate.IImageLoaderAdapter {
}
