/*
 * Converts between a JSON array of tagged objects and a list of event components, using one
 * registry that maps type names to component classes. Reading looks up each object's "type" string
 * in that registry and lets Gson fill in the matching class. Writing does the reverse lookup on
 * each component's runtime class and adds the name back as "type". Entries with no registered
 * name, or that fail to parse, are dropped instead of failing the whole list, so order is kept
 * only among the entries that survive.
 */
package com.syrefen.api.content.entities

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import kotlin.reflect.KClass

/**
 * A serializable list of EventComponent instances.
 * Component classes must be registered below to be appeared here.
 */
internal class ComponentsAdapter : JsonDeserializer<List<EventComponent>?>,
    JsonSerializer<List<EventComponent>?> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement?, typeOfT: Type, ctx: JsonDeserializationContext,
    ): List<EventComponent>? {
        return when {
            // A missing value, or anything other than an array, yields null rather than an empty
            // list, so callers must handle null.
            json == null || !json.isJsonArray -> null
            else -> {
                val list: MutableList<EventComponent> = mutableListOf()
                for (member in json.asJsonArray) {
                    var component: EventComponent? = null
                    if (member != null && member.isJsonObject) {
                        val type = member.asJsonObject.get(TYPE)

                        if (type != null && type.isJsonPrimitive) {
                            val typeName = type.asJsonPrimitive.asString

                            if (typeName.isNotEmpty()) {
                                // Unknown type names give null and the member is skipped; for
                                // example {"type":"Chat"} becomes a ChatComponent, while
                                // {"type":"Foo"} is left out.
                                component = componentsMap[typeName]?.let { c ->
                                    try {
                                        ctx.deserialize<EventComponent>(
                                            member,
                                            c.java
                                        )
                                    } catch (e: JsonParseException) {
                                        //ignore it
                                        null
                                    }
                                }
                            }
                        }
                    }

                    if (component != null) {
                        list.add(component)
                    }
                }

                list
            }
        }
    }

    override fun serialize(
        src: List<EventComponent>?,
        typeOfSrc: Type,
        ctx: JsonSerializationContext,
    ): JsonArray? =
        when (src) {
            null -> null
            else -> {
                val array = JsonArray()

                for (component in src) {
                    // Lookup uses the exact runtime class, so any component whose class is not in
                    // the registry, including an unlisted subclass, is left out of the output.
                    typesMap[component::class]?.let { type ->
                        val obj = ctx.serialize(component).asJsonObject
                        // The tag is added after serializing so that deserialize can find the
                        // class again when this array is read back.
                        obj.addProperty(TYPE, type)
                        array.add(obj)
                    }
                }

                array
            }
        }

    companion object {
        private const val TYPE = "type"

        private val componentsMap = mapOf<String, KClass<out EventComponent>>(
            "Schedule" to ScheduleComponent::class,
            "Speakers" to SpeakersComponent::class,
            "Attendees" to AttendeesComponent::class,
            "WebView" to WebViewComponent::class,
            "WebController" to WebControllerComponent::class,
            "Profile" to ProfileComponent::class,
            "ProfileQR" to ProfileQrComponent::class,
            "RN" to ReactNativeComponent::class,
            "Chat" to ChatComponent::class,
            "Meetings" to MeetingsComponent::class,
            "Administration" to AdministrationComponent::class,
            "Map" to MapComponent::class,
            "ZoomMeeting" to ZoomMeetingComponent::class,
            "MyTeam" to MyTeamComponent::class,
            "Streams" to StreamsComponent::class,
            "Courses" to CoursesComponent::class,
            "Quest" to QuestComponent::class,
            "Catalog" to CatalogComponent::class,
            "Poll" to PollComponent::class,
            "Polls" to PollsComponent::class,
        )

        /**
         * Reverse of componentsMap; each class appears there once, so every class maps back to
         * exactly one name.
         */
        private val typesMap = componentsMap.entries.associateBy(
            { it.value },
            { it.key })
    }
}
