/*
 * Declares, as a Retrofit service interface, the HTTP endpoints the client calls: login and
 * registration, profile and notification settings, session questions, social feeds, quests and
 * courses, meeting scheduling, catalogs, polls, attendees, chats, storage links, metrics and time
 * lookups. Retrofit builds the implementation at runtime, and each suspend method sends one
 * request when called from a coroutine. Relative paths resolve against the base URL set where the
 * Retrofit instance is built. Credentials are passed per call as header arguments rather than held
 * here, so the interface keeps no state and its declarations impose no call order. A non-2xx reply
 * surfaces as an HttpException, and a transport failure surfaces as an IOException.
 */
package apiconfig

import com.syrefen.api.common.SentinelValues
import com.syrefen.api.mobile.entities.AcceptanceData
import com.syrefen.api.mobile.entities.Attendee
import com.syrefen.api.mobile.entities.Attendees
import com.syrefen.api.mobile.entities.AttendeesRequest
import com.syrefen.api.mobile.entities.AuthConfirmationResponse
import com.syrefen.api.mobile.entities.AuthOtp
import com.syrefen.api.mobile.entities.AuthOtpRequest
import com.syrefen.api.mobile.entities.AuthOtpResponse
import com.syrefen.api.mobile.entities.AuthOtpVerificationStatus
import com.syrefen.api.mobile.entities.AuthPinRequest
import com.syrefen.api.mobile.entities.AuthPinResponse
import com.syrefen.api.mobile.entities.AuthProfiles
import com.syrefen.api.mobile.entities.AuthRequest
import com.syrefen.api.mobile.entities.AuthResponse
import com.syrefen.api.mobile.entities.Catalog
import com.syrefen.api.mobile.entities.CatalogGroup
import com.syrefen.api.mobile.entities.ChatRoomSettings
import com.syrefen.api.mobile.entities.ChatsAttendees
import com.syrefen.api.mobile.entities.ConfirmNotificationRequest
import com.syrefen.api.mobile.entities.Course
import com.syrefen.api.mobile.entities.CourseMode
import com.syrefen.api.mobile.entities.CoursePollStage
import com.syrefen.api.mobile.entities.CreatePostRequest
import com.syrefen.api.mobile.entities.CreatePostResponse
import com.syrefen.api.mobile.entities.CreateQuestionRequest
import com.syrefen.api.mobile.entities.CreateQuestionResponse
import com.syrefen.api.mobile.entities.EventContentInfo
import com.syrefen.api.mobile.entities.EventSearchRequest
import com.syrefen.api.mobile.entities.EventSearchResult
import com.syrefen.api.mobile.entities.EventTime
import com.syrefen.api.mobile.entities.Events
import com.syrefen.api.mobile.entities.FeatureStatus
import com.syrefen.api.mobile.entities.Feed
import com.syrefen.api.mobile.entities.FeedPostDates
import com.syrefen.api.mobile.entities.Image
import com.syrefen.api.mobile.entities.Language
import com.syrefen.api.mobile.entities.Media
import com.syrefen.api.mobile.entities.MeetingDate
import com.syrefen.api.mobile.entities.MeetingDuration
import com.syrefen.api.mobile.entities.MeetingIntervals
import com.syrefen.api.mobile.entities.MeetingLocation
import com.syrefen.api.mobile.entities.MeetingLocations
import com.syrefen.api.mobile.entities.MeetingScheduledIntervals
import com.syrefen.api.mobile.entities.MeetingUnavailableIntervals
import com.syrefen.api.mobile.entities.Meetings
import com.syrefen.api.mobile.entities.MeetingsAvailability
import com.syrefen.api.mobile.entities.NotificationsSettings
import com.syrefen.api.mobile.entities.OtpRegisterRequest
import com.syrefen.api.mobile.entities.OtpRegisterResponse
import com.syrefen.api.mobile.entities.Page
import com.syrefen.api.mobile.entities.Partners
import com.syrefen.api.mobile.entities.Poll
import com.syrefen.api.mobile.entities.PollAnswer
import com.syrefen.api.mobile.entities.PollData
import com.syrefen.api.mobile.entities.PollScreenAnswer
import com.syrefen.api.mobile.entities.PollStatistic
import com.syrefen.api.mobile.entities.Profile
import com.syrefen.api.mobile.entities.Quest
import com.syrefen.api.mobile.entities.QuestionLikesRequest
import com.syrefen.api.mobile.entities.QuestionLikesResponse
import com.syrefen.api.mobile.entities.Questions
import com.syrefen.api.mobile.entities.QuickstartProfile
import com.syrefen.api.mobile.entities.RegisterRequest
import com.syrefen.api.mobile.entities.RegisterResponse
import com.syrefen.api.mobile.entities.SasUrl
import com.syrefen.api.mobile.entities.ServerTime
import com.syrefen.api.mobile.entities.SessionPoll
import com.syrefen.api.mobile.entities.SessionRatings
import com.syrefen.api.mobile.entities.StageId
import com.syrefen.api.mobile.entities.Streams
import com.syrefen.api.mobile.entities.UserMetrics
import com.syrefen.api.mobile.entities.YoutubeParams
import com.syrefen.api.mobile.entities.operations.FavoritesRequest
import com.syrefen.api.mobile.entities.operations.FavoritesResponse
import com.syrefen.api.mobile.entities.operations.MeetingCoordinateRequest
import com.syrefen.api.mobile.entities.operations.MeetingCoordinateResponse
import com.syrefen.api.mobile.entities.operations.MeetingCreateRequest
import com.syrefen.api.mobile.entities.operations.MeetingCreateResponse
import com.syrefen.api.mobile.entities.operations.MeetingDaysIntervalsRequest
import com.syrefen.api.mobile.entities.operations.MeetingsCancelResponse
import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Tag

/**
 * Every member is a suspend function, so Retrofit returns the decoded body directly instead of a
 * Call, and a method declared without a return type completes with Unit.
 */
interface MobileApi {

    /**
     * The three credential logins share AuthResponse and the auth prefix, and differ only in which
     * AuthRequest subtype is serialized as the body; none of them sends a token header.
     */
    @POST("api/mobile/v2/auth")
    suspend fun loginWithCredentials(
        @Body login: AuthRequest.Login
    ): AuthResponse

    @POST("api/mobile/v2/auth/byPin")
    suspend fun loginWithPin(
        @Body pin: AuthRequest.Pin
    ): AuthResponse

    @POST("api/mobile/v2/auth/social")
    suspend fun loginWithSocial(
        @Body social: AuthRequest.Social
    ): AuthResponse

    /**
     * This GET and loginQuickStart below use the same path: GET reads the quick-start profile and
     * POST logs in. Both are authorised only by the Authorization value, which the caller builds
     * in full.
     */
    @GET("api/mobile/v2/auth/quickStart")
    suspend fun getQuickStartProfile(
        @Header("Authorization") eventAuthHeader: String
    ): QuickstartProfile

    @POST("api/mobile/v2/auth/quickStart")
    suspend fun loginQuickStart(
        @Header("Authorization") eventAuthHeader: String
    ): AuthResponse

    /**
     * The search text goes out as lastName, so a query of Smith yields auth/search?lastName=Smith;
     * Retrofit URL-encodes the value, so spaces and non-ASCII letters are escaped rather than
     * breaking the URL.
     */
    @GET("api/mobile/v2/auth/search")
    suspend fun searchAuthProfiles(
        @Header("Accept-Language") language: String,
        @Query("lastName") query: String
    ): AuthProfiles

    @POST("api/mobile/v2/auth/confirm")
    suspend fun confirmAuth(
        @Header("Authorization") eventAuthHeader: String
    ): AuthConfirmationResponse

    /**
     * Both PIN senders return AuthPinResponse, and the AuthPinRequest subtype in the body selects
     * the route: login details here, an attendee id on sendPin/byAttendeeId.
     */
    @POST("api/mobile/v2/auth/sendPin")
    suspend fun sendPinLogin(
        @Body login: AuthPinRequest.Login
    ): AuthPinResponse

    @POST("api/mobile/v2/auth/sendPin/byAttendeeId")
    suspend fun sendPinByAttendeeId(
        @Body attendee: AuthPinRequest.AttendeeId
    ): AuthPinResponse

    /**
     * Unlike the v2 auth calls above, this registration path carries no version segment.
     */
    @POST("api/mobile/auth/register")
    suspend fun registerAccount(
        @Body request: RegisterRequest
    ): RegisterResponse

    /**
     * Three getters share this GET path and differ only in headers: none of their own here;
     * Authorization alone next; then X-User-Id, X-API-Token and Authorization together. A Long
     * header such as 42 is sent as the text 42.
     */
    @GET("api/mobile/profile/notificationSettings")
    suspend fun getOwnNotificationSettings(): NotificationsSettings

    @GET("api/mobile/profile/notificationSettings")
    suspend fun getNotificationSettingsByAuth(
        @Header("Authorization") eventAuthHeader: String
    ): NotificationsSettings

    @GET("api/mobile/profile/notificationSettings")
    suspend fun getNotificationSettingsForUser(
        @Header("X-User-Id") userId: Long,
        @Header("X-API-Token") authToken: String,
        @Header("Authorization") eventAuthHeader: String
    ): NotificationsSettings

    /**
     * PATCH sends the whole NotificationsSettings object and returns a NotificationsSettings
     * decoded from the response.
     */
    @PATCH("api/mobile/profile/notificationSettings")
    suspend fun updateNotificationsSettings(
        @Body notificationsSettings: NotificationsSettings
    ): NotificationsSettings

    /**
     * Only this v2 delete sends X-API-Token; deleteAvatar and withdrawProfile below use
     * unversioned paths and declare no auth header of their own.
     */
    @DELETE("api/mobile/v2/profile")
    suspend fun deleteProfile(
        @Header("X-API-Token") authToken: String
    )

    @DELETE("api/mobile/profile/avatar")
    suspend fun deleteAvatar()

    /**
     * getCurrentProfile and getProfile hit the same GET path, and the only difference is the
     * X-User-Id header that getProfile adds.
     */
    @GET("api/mobile/v2/profile")
    suspend fun getCurrentProfile(
        @Header("X-API-Token") authToken: String,
        @Header("Authorization") eventAuthHeader: String
    ): Profile

    @GET("api/mobile/v2/profile")
    suspend fun getProfile(
        @Header("X-API-Token") authToken: String,
        @Header("Authorization") eventAuthHeader: String,
        @Header("X-User-Id") userId: Long
    ): Profile

    @GET("api/mobile/v2/profile/report")
    @Streaming
    suspend fun getProfileReport(
        @Header("X-API-Token") authToken: String,
        @Tag report: SentinelValues = SentinelValues.NullValue
    ): ResponseBody

    /**
     * The PUT carries only the listed ValueChange entries rather than a full Profile, and returns
     * the Profile decoded from the response.
     */
    @PUT("api/mobile/v2/profile")
    suspend fun updateProfile(
        @Header("X-API-Token") authToken: String,
        @Body profileUpdates: List<Profile.ValueChange>
    ): Profile

    @PUT("api/mobile/v2/profile/language")
    suspend fun updateProfileLanguage(
        @Header("X-API-Token") authToken: String,
        @Header("Authorization") eventAuthHeader: String,
        @Body language: Language
    )

    @PUT("api/mobile/profile/withdraw")
    suspend fun withdrawProfile()

    @Multipart
    @PUT("api/mobile/profile/avatar")
    suspend fun uploadAvatar(
        @Part image: MultipartBody.Part
    ): Image

    @POST("api/mobile/profile/privacy/agree")
    suspend fun agreePrivacyPolicy(
        @Header("X-API-Token") authToken: String,
        @Header("Authorization") eventAuthHeader: String,
        @Body acceptance: AcceptanceData
    )

    /**
     * Both headers are nullable, and Retrofit omits a header whose value is null, so passing null
     * for both sends the request with neither header.
     */
    @GET("api/mobile/async-feature-statuses")
    suspend fun getFeatureStatuses(
        @Header("X-API-Token") authToken: String?,
        @Header("Authorization") eventAuthHeader: String?
    ): List<FeatureStatus>

    /**
     * The v5 question calls are authorised by X-API-Token alone. Liking and unliking share one
     * path and differ only by POST versus DELETE, while deleteQuestion uses DELETE on the question
     * itself.
     */
    @POST("api/mobile/v5/question")
    suspend fun createQuestion(
        @Header("X-API-Token") authToken: String,
        @Body question: CreateQuestionRequest
    ): CreateQuestionResponse

    @POST("api/mobile/v5/question/{questionId}/like")
    suspend fun likeQuestion(
        @Header("X-API-Token") authToken: String,
        @Path("questionId") questionId: Long
    )

    @DELETE("api/mobile/v5/question/{questionId}/like")
    suspend fun unlikeQuestion(
        @Header("X-API-Token") authToken: String,
        @Path("questionId") questionId: Long
    )

    @DELETE("api/mobile/v5/question/{questionId}")
    suspend fun deleteQuestion(
        @Header("X-API-Token") authToken: String,
        @Path("questionId") questionId: Long
    )

    /**
     * Paging is driven purely by the page and size query values. The result wraps Questions.Item
     * in the generic Page type shared with getAttendeesPage.
     */
    @GET("api/mobile/v5/questions")
    suspend fun getSessionQuestions(
        @Header("X-API-Token") authToken: String,
        @Query("sessionId") sessionId: Long,
        @Query("page") page: Int,
        @Query("size") pageSize: Int
    ): Page<Questions.Item>

    /**
     * since is a plain String that is passed through as given, so its format is the caller's
     * responsibility.
     */
    @GET("api/mobile/v5/questions/count")
    suspend fun getQuestionsCount(
        @Header("X-API-Token") authToken: String,
        @Query("since") since: String
    ): Questions.Count

    /**
     * A read sent as POST, so its input travels as a request body rather than as query parameters.
     */
    @POST("api/mobile/v5/questions/likes/byQuestionIds")
    suspend fun getQuestionLikes(
        @Header("X-API-Token") authToken: String,
        @Body request: QuestionLikesRequest
    ): QuestionLikesResponse

    @GET("api/mobile/socialNetworkFeeds/lastPostDates")
    suspend fun getLastPostDates(
        @Header("X-API-Token") authToken: String
    ): FeedPostDates

    /**
     * Every feed call is keyed by feedId in the path, and the themed ones also by themeId; this
     * one alone localises through Accept-Language.
     */
    @GET("api/mobile/socialNetworkFeeds/{feedId}")
    suspend fun getFeed(
        @Path("feedId") feedId: Long,
        @Header("Accept-Language") language: String
    ): Feed

    /**
     * A null query value is dropped from the URL, and a Boolean is sent as true or false. For
     * example, count 20 with since and upTo null gives posts?take=20&fromOrganizersOnly=false.
     */
    @GET("api/mobile/socialNetworkFeeds/{feedId}/themes/{themeId}/posts")
    suspend fun getFeedPosts(
        @Path("feedId") feedId: Long,
        @Path("themeId") themeId: Long,
        @Query("take") count: Int?,
        @Query("since") since: String?,
        @Query("upTo") upTo: String?,
        @Query("fromOrganizersOnly") organisersOnly: Boolean
    ): Feed.Posts

    /**
     * The updated and deleted variants take the same nullable since and organiser filter, and
     * return changed posts or only post ids.
     */
    @GET("api/mobile/socialNetworkFeeds/{feedId}/themes/{themeId}/posts/updated")
    suspend fun getUpdatedPosts(
        @Path("feedId") feedId: Long,
        @Path("themeId") themeId: Long,
        @Query("since") since: String?,
        @Query("fromOrganizersOnly") organisersOnly: Boolean
    ): Feed.UpdatedPosts

    @GET("api/mobile/socialNetworkFeeds/{feedId}/themes/{themeId}/posts/deleted")
    suspend fun getDeletedPostIds(
        @Path("feedId") feedId: Long,
        @Path("themeId") themeId: Long,
        @Query("since") since: String?,
        @Query("fromOrganizersOnly") organisersOnly: Boolean
    ): Feed.PostsIds

    @GET("api/mobile/socialNetworkFeeds/{feedId}/themes/{themeId}/posts/unread")
    suspend fun getUnreadPosts(
        @Path("feedId") feedId: Long,
        @Path("themeId") themeId: Long
    ): Feed.Unread

    /**
     * createPost and uploadFeedImage are independent requests, and nothing in these declarations
     * links an uploaded image to a post.
     */
    @POST("api/mobile/socialNetworkFeeds/{feedId}/themes/{themeId}/posts")
    suspend fun createPost(
        @Path("feedId") feedId: Long,
        @Path("themeId") themeId: Long,
        @Body post: CreatePostRequest
    ): CreatePostResponse

    @Multipart
    @POST("api/mobile/socialNetworkFeeds/{feedId}/themes/{themeId}/images")
    suspend fun uploadFeedImage(
        @Path("feedId") feedId: Long,
        @Path("themeId") themeId: Long,
        @Part image: MultipartBody.Part
    ): Feed.Post.Image

    /**
     * The like state is the last path segment, true here and false in unlikePost. Both use POST
     * and return the resulting Feed.Likes.
     */
    @POST("api/mobile/socialNetworkFeeds/{feedId}/themes/{themeId}/posts/{postId}/like/true")
    suspend fun likePost(
        @Path("feedId") feedId: Long,
        @Path("themeId") themeId: Long,
        @Path("postId") postId: Long
    ): Feed.Likes

    @POST("api/mobile/socialNetworkFeeds/{feedId}/themes/{themeId}/posts/{postId}/like/false")
    suspend fun unlikePost(
        @Path("feedId") feedId: Long,
        @Path("themeId") themeId: Long,
        @Path("postId") postId: Long
    ): Feed.Likes

    @DELETE("api/mobile/socialNetworkFeeds/{feedId}/themes/{themeId}/posts/{postId}")
    suspend fun deletePost(
        @Path("feedId") feedId: Long,
        @Path("themeId") themeId: Long,
        @Path("postId") postId: Long
    )

    /**
     * Quest calls are keyed by questId in the path. Stage calls add stageId, and getScorm is keyed
     * by scormId alone.
     */
    @GET("api/mobile/quests/{questId}/status")
    suspend fun getQuestStatus(
        @Path("questId") questId: Long
    ): Quest.Status

    @GET("api/mobile/quests/{questId}")
    suspend fun getQuest(
        @Path("questId") questId: Long
    ): Quest

    @GET("api/mobile/quests/{questId}/participations")
    suspend fun getQuestParticipations(
        @Path("questId") questId: Long
    ): List<Quest.Participation>

    @GET("api/mobile/quests/scorm/{scormId}")
    suspend fun getScorm(
        @Path("scormId") scormId: Long
    ): Quest.Scorm

    @POST("api/mobile/quests/{questId}/stages/{stageId}/finish/catalog")
    suspend fun finishCatalogStage(
        @Path("questId") questId: Long,
        @Path("stageId") stageId: Long
    )

    @GET("api/mobile/quests/{questId}/stages/{stageId}/getNextStage")
    suspend fun getNextQuestStage(
        @Path("questId") questId: Long,
        @Path("stageId") stageId: Long
    ): Quest.NextStage

    @GET("api/mobile/videos/{videoId}")
    suspend fun getVideo(
        @Path("videoId") videoId: Long
    ): Media

    /**
     * An absolute URL overrides the base URL, so this request goes to the YouTube Data API on the
     * same client. The static part=status is kept, and id and key are appended after it, which
     * places the API key in the query string.
     */
    @GET("https://www.googleapis.com/youtube/v3/videos?part=status")
    suspend fun getYoutubeParams(
        @Query("id") videoId: String,
        @Query("key") apiKey: String
    ): YoutubeParams

    @GET("api/mobile/networkingV2/places")
    suspend fun getMeetingPlaces(): MeetingLocations

    /**
     * startDateTime is always sent; endDateTime is dropped when toDate is null.
     */
    @GET("api/mobile/networkingV2/places/availablePlaces")
    suspend fun getAvailableMeetingPlaces(
        @Query("startDateTime") fromDate: String,
        @Query("endDateTime") toDate: String?
    ): MeetingLocations

    @GET("api/mobile/networkingV2/places/suggestPlace")
    suspend fun suggestMeetingPlace(): MeetingLocation

    @GET("api/mobile/networkingV2/time/isMeetingDaysAvailable")
    suspend fun getMeetingDaysAvailability(): MeetingsAvailability

    /**
     * fromNow is sent as true or false; the user-specific time calls below identify the user by a
     * userId query value, not a header.
     */
    @GET("api/mobile/networkingV2/time")
    suspend fun getMeetingIntervals(
        @Query("fromNow") fromNow: Boolean
    ): MeetingIntervals

    @GET("api/mobile/networkingV2/time/userEnabledTime")
    suspend fun getUserEnabledTime(
        @Query("userId") userId: Long
    ): MeetingIntervals

    @GET("api/mobile/networkingV2/time/userDisabledTime")
    suspend fun getUserDisabledTime(
        @Query("userId") userId: Long
    ): MeetingUnavailableIntervals

    /**
     * Unlike its GET counterpart on the same path, this POST takes no userId and sends only the
     * request body.
     */
    @POST("api/mobile/networkingV2/time/userEnabledTime")
    suspend fun setUserEnabledTime(
        @Body request: MeetingDaysIntervalsRequest
    )

    @GET("api/mobile/networkingV2/time/userBookedTimeByDays")
    suspend fun getUserBookedTime(
        @Query("userId") userId: Long
    ): MeetingScheduledIntervals

    @GET("api/mobile/networkingV2/time/minTimeSlotInMinutes")
    suspend fun getMinTimeSlotInMinutes(): MeetingDuration

    /**
     * placeId is optional: with null the URL carries only userFromId and userToId.
     */
    @GET("api/mobile/networkingV2/time/suggestTime")
    suspend fun suggestMeetingTime(
        @Query("userFromId") fromUserId: Long,
        @Query("userToId") toUserId: Long,
        @Query("placeId") placeId: Long?
    ): MeetingDate

    /**
     * This is the only networking call that passes a user id and an auth header; the others
     * declare neither.
     */
    @GET("api/mobile/networkingV2/meetings")
    suspend fun getMeetings(
        @Header("X-User-Id") userId: Long,
        @Header("Authorization") eventAuthHeader: String
    ): Meetings

    /**
     * Cancellation is sent as a GET, with the meeting id as the query value id.
     */
    @GET("api/mobile/networkingV2/meetings/cancel")
    suspend fun cancelMeeting(
        @Query("id") meetingId: Long
    ): MeetingsCancelResponse

    @POST("api/mobile/networkingV2/meetings/coordinate")
    suspend fun coordinateMeeting(
        @Body body: MeetingCoordinateRequest
    ): MeetingCoordinateResponse

    @POST("api/mobile/networkingV2/meetings/create")
    suspend fun createMeeting(
        @Body body: MeetingCreateRequest
    ): MeetingCreateResponse

    @POST("api/mobile/courses/{courseId}/open")
    suspend fun openCourse(
        @Path("courseId") courseId: Long
    )

    @GET("api/mobile/courses/{courseId}/userMode")
    suspend fun getCourseUserMode(
        @Path("courseId") courseId: Long
    ): CourseMode

    /**
     * finishCoursePollStage and finishCourseStage post to the same path and differ only in body
     * type, CoursePollStage or StageId. Here the {questId} placeholder is filled from the courseId
     * parameter.
     */
    @POST("api/mobile/courses/{questId}/finishStage")
    suspend fun finishCoursePollStage(
        @Path("questId") courseId: Long,
        @Body stage: CoursePollStage
    )

    @POST("api/mobile/courses/{questId}/openStage")
    suspend fun openCourseStage(
        @Path("questId") courseId: Long,
        @Body stageId: StageId
    )

    @POST("api/mobile/courses/{questId}/finishStage")
    suspend fun finishCourseStage(
        @Path("questId") courseId: Long,
        @Body stageId: StageId
    )

    @GET("api/mobile/catalogs/{catalogId}")
    suspend fun getCatalog(
        @Path("catalogId") catalogId: Long
    ): Catalog

    /**
     * Catalog members are paged by group, with groupId, page and size all sent as query values.
     */
    @GET("api/mobile/catalogs/attendees")
    suspend fun getCatalogAttendees(
        @Query("groupId") groupId: Long,
        @Query("page") page: Int,
        @Query("size") pageSize: Int
    ): CatalogGroup

    /**
     * The OTP registration calls all use the v2 register prefix and send bodies only, with no auth
     * headers.
     */
    @POST("api/mobile/v2/register")
    suspend fun registerOtp(
        @Body registration: OtpRegisterRequest
    ): OtpRegisterResponse

    @POST("api/mobile/v2/register/otp/send")
    suspend fun sendOtp(
        @Body request: AuthOtpRequest
    ): AuthOtpResponse

    @POST("api/mobile/v2/register/otp/verify")
    suspend fun verifyOtp(
        @Body otp: AuthOtp
    ): AuthOtpVerificationStatus

    /**
     * All three query values are non-null Strings, so each request carries appPublicId, locale and
     * image.
     */
    @GET("api/mobile/multievent/v2")
    suspend fun getEvents(
        @Query("appPublicId") publicId: String,
        @Query("locale") locale: String,
        @Query("image") image: String
    ): Events

    /**
     * This path sits outside the api/mobile prefix, and eventPublicId is URL-encoded as a path
     * segment.
     */
    @GET("api/events/contentUrl/{eventPublicId}")
    suspend fun getEventContentInfo(
        @Path("eventPublicId") eventPublicId: String,
        @Query("locale") locale: String,
        @Query("version") version: String
    ): EventContentInfo

    /**
     * The caller computes the X-Signature value and passes it in the parameter named headers,
     * alongside the language and search body.
     */
    @POST("api/mobile/multievent/v3/search")
    suspend fun searchEvents(
        @Header("X-Signature") headers: String,
        @Header("Accept-Language") acceptLanguage: String,
        @Body request: EventSearchRequest
    ): EventSearchResult

    /**
     * Poll calls identify the event with an EventId header, while getAllSessionPolls and
     * getSessionRatings pass eventId as a query value instead.
     */
    @GET("api/mobile/polls")
    suspend fun getPolls(
        @Header("EventId") eventId: Long
    ): List<Poll>

    /**
     * Both course query values are optional; with both null the request is just
     * polls/{pollId}/complete.
     */
    @POST("api/mobile/polls/{pollId}/complete")
    suspend fun completePoll(
        @Header("EventId") eventId: Long,
        @Path("pollId") pollId: Long,
        @Query("courseId") courseId: Long?,
        @Query("courseStageId") courseStageId: Long?
    )

    @POST("api/mobile/polls/{pollId}/answer")
    suspend fun submitPollAnswer(
        @Header("EventId") eventId: Long,
        @Path("pollId") pollId: Long,
        @Body body: PollScreenAnswer
    )

    @POST("api/mobile/polls/{pollId}/answers")
    suspend fun submitPollAnswers(
        @Header("EventId") eventId: Long,
        @Path("pollId") pollId: Long,
        @Body body: List<@JvmSuppressWildcards PollAnswer>
    )

    /**
     * The include query is fixed in the relative URL, so every call requests screens, questions
     * and answers together.
     */
    @GET("api/mobile/polls/{pollId}?include=screens,questions,answers")
    suspend fun getPollData(
        @Header("EventId") eventId: Long,
        @Path("pollId") pollId: Long
    ): PollData

    @GET("api/mobile/polls/{pollId}/statistics")
    suspend fun getPollStatistics(
        @Header("EventId") eventId: Long,
        @Path("pollId") pollId: Long
    ): List<PollStatistic>

    /**
     * sessionId is optional and dropped when null, while eventId and since are always sent.
     */
    @GET("api/mobile/polls/all")
    suspend fun getAllSessionPolls(
        @Query("eventId") eventId: Long,
        @Query("sessionId") sessionId: Long?,
        @Query("since") sinceDate: String
    ): List<SessionPoll>

    /**
     * The InstallationId header is taken from the parameter named token.
     */
    @GET("api/mobile/polls/sessionRatings")
    suspend fun getSessionRatings(
        @Header("InstallationId") token: String,
        @Query("eventId") eventId: Long,
        @Query("since") since: String
    ): SessionRatings

    /**
     * The attendee calls need X-API-Token, while Accept-Language is nullable and omitted when
     * null.
     */
    @GET("api/mobile/v3/attendees/{attendeeId}")
    suspend fun getAttendee(
        @Header("X-API-Token") authToken: String,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("attendeeId") attendeeId: Long
    ): Attendee

    @POST("api/mobile/v3/attendees/byIds")
    suspend fun getAttendeesByIds(
        @Header("X-API-Token") authToken: String,
        @Header("Accept-Language") acceptLanguage: String?,
        @Body request: AttendeesRequest
    ): Attendees

    @GET("api/mobile/v3/attendees")
    suspend fun getAttendeesPage(
        @Header("X-API-Token") authToken: String,
        @Header("Accept-Language") acceptLanguage: String?,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("search") query: String
    ): Page<Attendees.Item>

    /**
     * GET reads favorites changed since the given text, and POST sends additions; both decode to
     * FavoritesResponse.
     */
    @GET("api/mobile/favorites")
    suspend fun getFavorites(
        @Query("since") since: String
    ): FavoritesResponse

    @POST("api/mobile/favorites")
    suspend fun addFavorites(
        @Body request: FavoritesRequest
    ): FavoritesResponse

    /**
     * roomId is a String path segment, unlike the Long ids elsewhere. The token, language and
     * search arguments are nullable, and each is left out when null.
     */
    @GET("api/mobile/v1/chats/{roomId}/users")
    suspend fun getChatRoomUsers(
        @Header("X-API-Token") authToken: String?,
        @Header("Accept-Language") acceptLanguage: String?,
        @Path("roomId") roomId: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("search") query: String?
    ): ChatsAttendees

    /**
     * Chat settings require all three identity headers: user id, token and Authorization.
     */
    @POST("api/mobile/chats/settings")
    suspend fun updateChatRoomSettings(
        @Header("X-User-Id") attendeeId: Long,
        @Header("X-API-Token") token: String,
        @Header("Authorization") authHeader: String,
        @Body settings: ChatRoomSettings
    )

    /**
     * Event time needs X-API-Token, whereas getServerTime at the end sends no headers and uses a
     * separate path.
     */
    @GET("api/mobile/events/currentTime")
    suspend fun getEventTime(
        @Header("X-API-Token") token: String
    ): EventTime

    @GET("api/mobile/mycourses")
    suspend fun getMyCourses(): List<Course>

    /**
     * SCORM state is read and written as an undecoded ResponseBody, which the caller must close.
     * The save sends a Gson JsonObject as the body.
     */
    @GET("api/mobile/quests/v2/scorm/{scormId}/state")
    suspend fun getScormState(
        @Path("scormId") scormId: Long
    ): ResponseBody

    @POST("api/mobile/quests/v2/scorm/{scormId}/state")
    suspend fun saveScormState(
        @Path("scormId") scormId: Long,
        @Body state: JsonObject
    ): ResponseBody

    @GET("api/mobile/partners")
    suspend fun getPartners(): Partners

    /**
     * fileUrl is URL-encoded as a query value, and the Authorization header is dropped when null.
     */
    @GET("api/mobile/storage/sasUrl")
    suspend fun getSasUrl(
        @Header("X-API-Token") authToken: String,
        @Header("Authorization") eventAuthHeader: String?,
        @Query("fileUrl") url: String
    ): SasUrl

    @POST("api/mobile/notifications/confirmation")
    suspend fun confirmNotification(
        @Body request: ConfirmNotificationRequest
    )

    @GET("api/mobile/streams")
    suspend fun getStreams(): Streams

    /**
     * Metrics are posted with only the Authorization header, and the call returns nothing.
     */
    @POST("api/mobile/metrics/user")
    suspend fun postUserMetrics(
        @Header("Authorization") eventAuthHeader: String,
        @Body metrics: UserMetrics
    )

    @GET("api/GetUTCTime")
    suspend fun getServerTime(): ServerTime
}
