/*
 * Holds one invoice whose pdf field carries base64 text; file() decodes that text into a PDF in
 * the app cache directory, named after idInvoice.
 */
package com.alletia.mobappi.datamanager.model

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.alletia.skotlinextensions.decodeBase64ToByteArray
import java.io.File

data class Invoice(
        var idInvoice: Int,
        var strDate: String,
        @SerializedName("import") var importe: Int,
        var strNumSerie: String,
        var pdf: String
)
{
    /** Writes the base64 PDF to a cache file once and returns that file. */
    fun file(context: Context): File
    {
        val file = File(context.cacheDir, "invoice_$idInvoice.pdf")
        if (!file.exists())
        {
            file.createNewFile()
        }
        // An empty file, including one just created above, gets the decoded bytes; a file that
        // already has content is returned unchanged.
        if (file.length() == 0L)
        {
            file.writeBytes(pdf.decodeBase64ToByteArray())
        }
        return file
    }
}
