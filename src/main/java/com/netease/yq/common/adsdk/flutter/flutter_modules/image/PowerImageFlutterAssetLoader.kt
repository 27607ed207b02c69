/*
 * Handles a request by reading its name only, without ever calling the response.
 */
package com.netease.yq.common.adsdk.flutter.flutter_modules.image

import avg.image.RequestHandler
import avg.request.LoadRequest

class PowerImageFlutterAssetLoader : RequestHandler {

    override fun handleRequest(request: LoadRequest, response: RequestHandler.Response) {
        request.name()
    }

}
