/*
 * Reads a Date from epoch-millisecond digit strings or from the pattern with a zone offset, and
 * always writes the pattern, never milliseconds.
 */
package ir.tapsell.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.text.SimpleDateFormat
import java.util.Date

internal class DateAdapter {
    @FromJson
    fun fromJson(json: String): Date =
        json.toLongOrNull()?.let(::Date) ?: SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(json)

    @ToJson
    fun toJson(date: Date): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(date)
}
