/*
 * Reads and writes LegacyNativeBannerContent as a JSON object with seven string fields, all
 * handled by one nullable String adapter. fromJson starts every field at null and matches each
 * name against the fixed options list. A missing key therefore stays null, and a repeated key
 * overwrites the earlier value. toJson writes each of the seven names in the same order as
 * options.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.nativeads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LegacyNativeBannerContentJsonAdapter(moshi: Moshi) :
	JsonAdapter<LegacyNativeBannerContent>() {

	/**
	 * The order matters: selectName returns a position in this list, and the when branches below
	 * map each position to a field. A new field must be added here and given a matching branch.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"adId",
		"title",
		"description",
		"iconUrl",
		"callToActionText",
		"portraitImageUrl",
		"landscapeImageUrl"
	)

	/**
	 * One adapter serves every field because all of them are nullable strings, so a JSON null
	 * becomes a null field.
	 */
	private val stringAdapter: JsonAdapter<String?> =
		moshi.adapter(String::class.java, emptySet(), "adId")

	override fun fromJson(reader: JsonReader): LegacyNativeBannerContent {
		reader.beginObject()

		var adId: String? = null
		var title: String? = null
		var description: String? = null
		var iconUrl: String? = null
		var callToActionText: String? = null
		var portraitImageUrl: String? = null
		var landscapeImageUrl: String? = null

		while (reader.hasNext()) {
			// A result of -1 means the name is not in options. Both the name and its value are
			// skipped, so unknown keys, including nested objects, are ignored.
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> adId = stringAdapter.fromJson(reader)
				1 -> title = stringAdapter.fromJson(reader)
				2 -> description = stringAdapter.fromJson(reader)
				3 -> iconUrl = stringAdapter.fromJson(reader)
				4 -> callToActionText = stringAdapter.fromJson(reader)
				5 -> portraitImageUrl = stringAdapter.fromJson(reader)
				6 -> landscapeImageUrl = stringAdapter.fromJson(reader)
			}
		}

		reader.endObject()
		return LegacyNativeBannerContent(adId, title, description, iconUrl, callToActionText, portraitImageUrl, landscapeImageUrl)
	}

	override fun toJson(writer: JsonWriter, value: LegacyNativeBannerContent?) {
		// Only a non-null object can be written, so a caller holding a possibly null value needs
		// the nullSafe wrapper named in the message.
		if (value == null)
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		writer.beginObject()
		writer.name("adId")
		stringAdapter.toJson(writer, value.adId)
		writer.name("title")
		stringAdapter.toJson(writer, value.title)
		writer.name("description")
		stringAdapter.toJson(writer, value.description)
		writer.name("iconUrl")
		stringAdapter.toJson(writer, value.iconUrl)
		writer.name("callToActionText")
		stringAdapter.toJson(writer, value.callToActionText)
		writer.name("portraitImageUrl")
		stringAdapter.toJson(writer, value.portraitImageUrl)
		writer.name("landscapeImageUrl")
		stringAdapter.toJson(writer, value.landscapeImageUrl)
		writer.endObject()
	}

	override fun toString(): String {
		return "GeneratedJsonAdapter(LegacyNativeBannerContent)"
	}
}
