/*
 * Declares Retrofit suspend GET calls that each fetch one JSON content file by a relative path and
 * deserialize it into a content entity. Every call takes a URL string that goes out as a request
 * header rather than in the path.
 */
package app.content.api

import com.syrefen.api.content.entities.EventSettings
import com.syrefen.api.content.entities.EventStrings
import com.syrefen.api.content.entities.GlobalMap
import com.syrefen.api.content.entities.IndoorMapCollection
import com.syrefen.api.content.entities.IndoorMaps
import com.syrefen.api.content.entities.ProfileFieldGroup
import com.syrefen.api.content.entities.Schedule
import com.syrefen.api.content.entities.Speakers
import com.syrefen.api.content.entities.Tags
import com.syrefen.api.mobile.entities.EventVersion

import retrofit2.http.GET
import retrofit2.http.Header

interface ContentApi {

    @GET("ProfileModel_v7.5.json")
    suspend fun getProfileFields(@Header("X-Base-URL") baseUrl: String): List<ProfileFieldGroup>

    @GET("GlobalMap.json")
    suspend fun getGlobalMap(@Header("X-Base-URL") baseUrl: String): GlobalMap

    /**
     * This is the only call whose argument is sent in an X-Full-URL header; every other call here
     * uses X-Base-URL.
     */
    @GET("Speakers.json")
    suspend fun getSpeakers(@Header("X-Full-URL") fullUrl: String): Speakers

    @GET("IndoorMap.json")
    suspend fun getIndoorMaps(@Header("X-Base-URL") baseUrl: String): IndoorMaps

    @GET("Tags.json")
    suspend fun getTags(@Header("X-Base-URL") baseUrl: String): Tags

    @GET("EventStrings.json")
    suspend fun getEventStrings(@Header("X-Base-URL") baseUrl: String): EventStrings

    @GET("EventSettings.json")
    suspend fun getEventSettings(@Header("X-Base-URL") baseUrl: String): EventSettings

    @GET("IndoorMapCollection.json")
    suspend fun getIndoorMapCollection(@Header("X-Base-URL") baseUrl: String): IndoorMapCollection

    /**
     * Returns an EventVersion parsed from ConferenceInfo.json, so the method name and the file
     * name differ; renaming the method does not change which file is fetched.
     */
    @GET("ConferenceInfo.json")
    suspend fun getEventVersion(@Header("X-Base-URL") baseUrl: String): EventVersion

    /**
     * Fetches UpdatedContent.json, not a file named after schedules, and parses it as a Schedule.
     */
    @GET("UpdatedContent.json")
    suspend fun getSchedule(@Header("X-Base-URL") baseUrl: String): Schedule

}
