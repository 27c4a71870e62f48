// Part of the backend stand-in (see StubBackend): the social networks module (`smodsocialmedia/`),
// the links stored in stubs/data/smodsocialmedia.json, in their order.
package com.alletia.mobappi.stubs.backend

class SocialHandler : StubHandler("smodsocialmedia/") {
    private val networks = StubData.json("smodsocialmedia.json").asJsonObject.getAsJsonArray("networks").objects()

    override fun handle(request: StubRequest): Any? = when (request.path) {
        "net/list" -> ok("array" to withImages(jsonArray(networks.sortedBy { it.int("order") }), request.baseUrl))
        else -> null
    }
}
