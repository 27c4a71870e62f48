// Part of the backend stand-in (see StubBackend): the web page module (`smodwebview/`). The menu item's
// URL (the module's own prefix) gives stubs/data/smodwebview/index.html; the other pages of that
// folder are served under their names, so links between them stay on this server.
package com.alletia.mobappi.stubs.backend

import java.io.File

class WebViewHandler : StubHandler("smodwebview/") {
    override fun handle(request: StubRequest): Any? {
        val name = request.path.ifEmpty { "index.html" }
        val file = File(StubData.file("smodwebview"), name)
        if (name.contains("..") || !name.endsWith(".html") || !file.isFile) return null
        return StubReply(200, "text/html; charset=utf-8", file.readBytes())
    }
}
