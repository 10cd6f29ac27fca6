package unnamed

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.MalformedJsonException

// The JSON names the code uses are Gson's types.
typealias JsonTokenReader = JsonReader
typealias JsonNode = JsonElement
typealias JsonNullNode = JsonNull
typealias JsonParseError = JsonParseException
typealias MalformedJsonError = MalformedJsonException

/** Gson adapters for reading JSON. */
object JsonAdapters {
    /** Reads one JSON value as a tree. */
    @JvmField
    val NODE_ADAPTER: TypeAdapter<JsonElement> = Gson().getAdapter(JsonElement::class.java)
}
