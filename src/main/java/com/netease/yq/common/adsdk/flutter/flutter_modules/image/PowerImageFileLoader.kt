package com.netease.yq.common.adsdk.flutter.flutter_modules.image

import avg.image.RequestHandler
import avg.request.LoadRequest

/**
 * The response is never called, so a request routed here gets no result.
 */
class PowerImageFileLoader : RequestHandler {
    override fun handleRequest(request: LoadRequest, response: RequestHandler.Response) {
        // Only reads the request name; no response is delivered
        request.name()
    }

}
