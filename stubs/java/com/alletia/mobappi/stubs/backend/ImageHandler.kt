// Part of the backend stand-in (see StubBackend): the pictures that the stored data names as
// "img/<name>.png" (see withImages). Each is a plain placeholder: one solid colour, taken from the
// name, so different pictures tell apart.
package com.alletia.mobappi.stubs.backend

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

class ImageHandler : StubHandler("img/") {
    override fun handle(request: StubRequest): Any? {
        if (!request.path.endsWith(".png")) return null
        val image = BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB)
        val rgb = (request.path.hashCode() and 0x7F7F7F) + 0x303030
        for (x in 0 until image.width) for (y in 0 until image.height) image.setRGB(x, y, rgb)
        val out = ByteArrayOutputStream()
        ImageIO.write(image, "png", out)
        return StubReply(200, "image/png", out.toByteArray())
    }
}
