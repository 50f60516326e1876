/*
 * A request that returns true whenever the response parses as a JSON object.
 */
package vk.request

import org.json.JSONObject

open class BooleanRequest(method: String) : ApiRequest<Boolean>(method) {

    override fun parseResult(json: JSONObject): Boolean {
        return true
    }
}
