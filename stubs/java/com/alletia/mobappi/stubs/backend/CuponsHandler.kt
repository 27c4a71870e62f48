// Part of the backend stand-in (see StubBackend): the coupons module (`smodcupons/`). Campaigns,
// IVA types, businesses ("trades", with their passwords) and coupons are kept in memory, seeded
// from stubs/data/smodcupons.json. A citizen gets a coupon of an active campaign for a valid
// DNI/NIE, with a new barcode; a validated business logs in for a token, validates a barcode once,
// sees its validated coupons and invoices, and makes an invoice (a PDF written here, sent in
// base64) of the validated coupons not invoiced yet.
package com.alletia.mobappi.stubs.backend

import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.UUID
import kotlin.random.Random

class CuponsHandler : StubHandler("smodcupons/") {
    private val data = StubData.json("smodcupons.json").asJsonObject
    private val campaigns = data.getAsJsonArray("campaigns").objects()
    private val ivaTypes = data.getAsJsonArray("ivaTypes").objects()
    private val trades = data.getAsJsonArray("trades").objects().toMutableList()
    private val coupons = data.getAsJsonArray("coupons").objects().toMutableList()
    private val invoices = mutableListOf<JsonObject>()
    /** Trade tokens given at login or register, and the trade each stands for. */
    private val tokens = mutableMapOf<String, Int>()

    override fun handle(request: StubRequest): Any? = when (request.path) {
        "cupons/list" -> ok("arrayCampaigns" to withImages(jsonArray(campaigns.filter { active(it) }.map { campaign ->
            JsonObject().apply { listOf("id", "strName", "strDescription", "strDateBegin", "strDateEnd", "strUrlImg").forEach { add(it, campaign.get(it)) } }
        }), request.baseUrl))
        "cupons/activate" -> activate(request)
        "cupons/detail" -> coupons.firstOrNull { it.str("strBarcode") == request.string("strBarcode") }?.let { ok("coupon" to couponJson(it, request)) }
            ?: fail("Aquest cupó no existeix.")
        "cupons/validate" -> validate(request)
        "trades/list" -> ok("arrayTrades" to jsonArray(trades.filter { it.int("status") == 1 }.sortedBy { it.str("strTradeName") }.map { trade ->
            JsonObject().apply { addProperty("id", trade.int("id")); addProperty("strName", trade.str("strTradeName")) }
        }))
        "trades/ivaTypes" -> ok("arrayIvaTypes" to jsonArray(ivaTypes))
        "trades/register" -> register(request)
        "trades/login" -> trades.firstOrNull { it.str("strEmail").equals(request.string("strEmail")?.trim(), true) && it.str("strPassword") == request.string("strPassword") }
            ?.let { session(it) } ?: fail("El correu o la contrasenya no són correctes.")
        "trades/profile" -> trade(request)?.let { ok("strTradeToken" to request.string("strTradeToken"), "trade" to profile(it)) }
            ?: fail("La sessió del comerç ha caducat. Torneu a iniciar-la.")
        "trades/invoice" -> invoice(request)
        else -> null
    }

    private fun now() = SimpleDateFormat("yyyyMMddHHmmss").format(Date())

    private fun active(campaign: JsonObject) = now() in campaign.str("strDateBegin")..campaign.str("strDateEnd")

    private fun campaign(coupon: JsonObject) = campaigns.first { it.int("id") == coupon.int("idCampaign") }

    private fun trade(request: StubRequest) = tokens[request.string("strTradeToken")]?.let { id -> trades.first { it.int("id") == id } }

    /** The coupon as the app reads it (Coupon), with its campaign's name, image, amount and end date. */
    private fun couponJson(coupon: JsonObject, request: StubRequest) = JsonObject().apply {
        val campaign = campaign(coupon)
        listOf("id", "idCampaign", "strBarcode", "strDNI").forEach { add(it, coupon.get(it)) }
        addProperty("strName", campaign.str("strName"))
        addProperty("strUrlImg", withImages(campaign.get("strUrlImg"), request.baseUrl).asString)
        addProperty("discAmount", campaign.int("discAmount"))
        addProperty("isValidated", coupon.int("idTrade") != 0)
        addProperty("isInvoiced", coupon.int("idInvoice") != 0)
        addProperty("strDateExpiration", campaign.str("strDateEnd"))
    }

    /** A Spanish DNI (8 digits) or NIE (X/Y/Z and 7 digits) with its control letter. */
    private fun validDni(dni: String): Boolean {
        val match = Regex("([XYZ]?)(\\d{7,8})([A-Z])").matchEntire(dni) ?: return false
        val (prefix, digits, letter) = match.destructured
        if (digits.length != (if (prefix.isEmpty()) 8 else 7)) return false
        val number = (if (prefix.isEmpty()) "" else "XYZ".indexOf(prefix).toString()) + digits
        return "TRWAGMYFPDXBNJZSQVHLCKE"[(number.toLong() % 23).toInt()].toString() == letter
    }

    private fun activate(request: StubRequest): JsonObject {
        val dni = request.string("strDNI")?.trim()?.uppercase()?.replace("-", "") ?: ""
        if (!validDni(dni)) return fail("El DNI o NIE no és vàlid.")
        val campaign = campaigns.firstOrNull { it.int("id") == request.int("idCampaign") && active(it) } ?: return fail("Aquesta campanya no està activa.")
        if (coupons.count { it.int("idCampaign") == campaign.int("id") && it.str("strDNI") == dni } >= campaign.int("maxPerDni"))
            return fail("Aquest DNI ja té tots els cupons d'aquesta campanya.")
        var barcode: String
        do barcode = (1..13).joinToString("") { Random.nextInt(10).toString() } while (coupons.any { it.str("strBarcode") == barcode })
        val coupon = JsonObject().apply {
            addProperty("id", (coupons.maxOfOrNull { it.int("id") } ?: 0) + 1)
            addProperty("idCampaign", campaign.int("id"))
            addProperty("strBarcode", barcode)
            addProperty("strDNI", dni)
            addProperty("idTrade", 0)
            addProperty("strDateValidated", "")
            addProperty("idInvoice", 0)
        }
        coupons += coupon
        return ok("coupon" to couponJson(coupon, request)).apply { addProperty("message", "Cupó generat per al DNI $dni.") }
    }

    private fun validate(request: StubRequest): JsonObject {
        val trade = trade(request) ?: return fail("La sessió del comerç ha caducat. Torneu a iniciar-la.")
        if (trade.int("status") != 1) return fail("El comerç encara no està validat per l'Ajuntament.")
        val coupon = coupons.firstOrNull { it.str("strBarcode") == request.string("strBarcode")?.trim() } ?: return fail("Aquest codi no correspon a cap cupó.")
        val campaign = campaign(coupon)
        if (coupon.int("idTrade") != 0) return fail("Aquest cupó ja es va validar el ${show(coupon.str("strDateValidated"))}.")
        if (now() > campaign.str("strDateEnd")) return fail("Aquest cupó va caducar el ${show(campaign.str("strDateEnd"))}.")
        coupon.addProperty("idTrade", trade.int("id"))
        coupon.addProperty("strDateValidated", now())
        return ok("strTradeToken" to request.string("strTradeToken")).apply {
            addProperty("message", "Cupó validat: ${campaign.int("discAmount")} € de descompte (${campaign.str("strName")}).")
        }
    }

    private fun show(date: String) = "${date.substring(6, 8)}/${date.substring(4, 6)}/${date.substring(0, 4)}"

    private fun register(request: StubRequest): JsonObject {
        val fields = listOf("strTaxName", "strNif", "strTradeName", "strAddress", "strPhone", "strEmail", "strPassword")
            .associateWith { request.string(it)?.trim() ?: "" }
        if (fields.values.any { it.isEmpty() }) return fail("Cal omplir totes les dades del comerç.")
        if (ivaTypes.none { it.int("idIva") == request.int("ivaTypeId") }) return fail("Cal triar el tipus d'IVA.")
        if (trades.any { it.str("strEmail").equals(fields["strEmail"], true) }) return fail("Ja hi ha un comerç registrat amb aquest correu.")
        val trade = JsonObject().apply {
            addProperty("id", (trades.maxOfOrNull { it.int("id") } ?: 0) + 1)
            fields.forEach { (name, value) -> addProperty(name, value) }
            addProperty("ivaTypeId", request.int("ivaTypeId"))
            addProperty("status", 0)
        }
        trades += trade
        return session(trade)
    }

    private fun session(trade: JsonObject): JsonObject {
        val token = UUID.randomUUID().toString()
        tokens[token] = trade.int("id")
        return ok("strTradeToken" to token, "trade" to profile(trade))
    }

    /** The trade as the app reads it (WSCompleteBusiness): its validated coupons and its invoices. */
    private fun profile(trade: JsonObject) = JsonObject().apply {
        listOf("id", "strTradeName", "strTaxName", "strEmail", "strPhone", "status").forEach { add(it, trade.get(it)) }
        add("arrayValidatedCoupon", jsonArray(coupons.filter { it.int("idTrade") == trade.int("id") }.sortedBy { it.str("strDateValidated") }.map { coupon ->
            JsonObject().apply {
                addProperty("idCupon", coupon.int("id"))
                addProperty("idCampaign", coupon.int("idCampaign"))
                addProperty("strDNI", coupon.str("strDNI"))
                addProperty("strDateValidated", coupon.str("strDateValidated"))
                addProperty("discAmount", campaign(coupon).int("discAmount"))
                addProperty("isInvoiced", if (coupon.int("idInvoice") != 0) 1 else 0)
            }
        }))
        add("arrayInvoices", jsonArray(invoices.filter { it.int("idTrade") == trade.int("id") }))
    }

    private fun invoice(request: StubRequest): JsonObject {
        val trade = trade(request) ?: return fail("La sessió del comerç ha caducat. Torneu a iniciar-la.")
        if (trade.int("status") != 1) return fail("El comerç encara no està validat per l'Ajuntament.")
        val number = request.string("strNumSerie")?.trim() ?: ""
        if (number.isEmpty()) return fail("Cal indicar el número de factura.")
        if (invoices.any { it.int("idTrade") == trade.int("id") && it.str("strNumSerie") == number }) return fail("Ja heu fet una factura amb el número $number.")
        val pending = coupons.filter { it.int("idTrade") == trade.int("id") && it.int("idInvoice") == 0 }.sortedBy { it.str("strDateValidated") }
        if (pending.isEmpty()) return fail("No hi ha cupons validats pendents de facturar.")
        val id = invoices.size + 1
        val total = pending.sumOf { campaign(it).int("discAmount") }
        val iva = ivaTypes.firstOrNull { it.int("idIva") == trade.int("ivaTypeId") }
        val lines = listOf(
            "FACTURA $number", "Data: ${show(now())}", "",
            "Emissor: ${trade.str("strTaxName")} (${trade.str("strTradeName")})", "NIF: ${trade.str("strNif")}", "Adreça: ${trade.str("strAddress")}", "",
            "Concepte: cupons de descompte validats", ""
        ) + pending.map { "${show(it.str("strDateValidated"))}   ${campaign(it).str("strName")}   DNI ${it.str("strDNI")}   ${campaign(it).int("discAmount")} EUR" } + listOf(
            "", "Total: $total EUR (${pending.size} cupons)", "IVA ${iva?.str("strTitle") ?: ""} inclòs: ${"%.2f".format(total * (iva?.int("value") ?: 0) / (100.0 + (iva?.int("value") ?: 0)))} EUR"
        )
        invoices += JsonObject().apply {
            addProperty("idInvoice", id)
            addProperty("idTrade", trade.int("id"))
            addProperty("strDate", now().take(8))
            addProperty("import", total)
            addProperty("strNumSerie", number)
            addProperty("pdf", Base64.getEncoder().encodeToString(pdf(lines)))
        }
        pending.forEach { it.addProperty("idInvoice", id) }
        return ok().apply { addProperty("message", "Factura $number feta: $total EUR.") }
    }

    /** A plain A4 PDF of [lines] in Helvetica, 46 lines a page, written object by object with its cross-reference table. */
    private fun pdf(lines: List<String>): ByteArray {
        val pages = lines.chunked(46)
        val objects = mutableListOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [${pages.indices.joinToString(" ") { "${4 + 2 * it} 0 R" }}] /Count ${pages.size} >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"
        )
        pages.forEachIndexed { index, page ->
            val text = page.joinToString("") { line -> "(${line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")}) Tj T*\n" }
            val stream = "BT /F1 11 Tf 16 TL 56 780 Td\n${text}ET"
            objects += "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents ${5 + 2 * index} 0 R >>"
            objects += "<< /Length ${stream.toByteArray(Charsets.ISO_8859_1).size} >>\nstream\n$stream\nendstream"
        }
        val out = ByteArrayOutputStream()
        fun write(text: String) = out.write(text.toByteArray(Charsets.ISO_8859_1))
        write("%PDF-1.4\n")
        val offsets = objects.mapIndexed { index, body -> out.size().also { write("${index + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.size()
        write("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { write("%010d 00000 n \n".format(it)) }
        write("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toByteArray()
    }
}
