/*
 * Checks the auth Retrofit interface against a local MockWebServer: each network test queues one
 * canned reply, makes one AuthApi call, then reads the recorded request to check its method, path
 * and JSON body. The login reply is then mapped to a token. One test reads the schools menu labels
 * from the app's string resources. The server starts before each test and shuts down after it.
 */
package auth

import android.app.Application
import auth.mapper.AuthTokenMapper
import com.branelor.auth.provider.repository.models.LoginUserDTO
import com.branelor.auth.provider.repository.models.RecordDeviceBody
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import school.strings.SchoolStrings

/**
 * Robolectric builds a plain Application here, so only the app's resources are loaded, not its own
 * Application setup.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthApiTest {
    private val server = MockWebServer()
    private lateinit var api: AuthApi

    @Before
    fun setUp() {
        server.start()
        // The base URL is the server's root, so the request paths asserted below are the
        // interface's own relative paths.
        api = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AuthApi::class.java)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun passwordLoginPostsTheGrantAndMapsTheToken() = runBlocking {
        server.enqueue(
            MockResponse().setBody(
                """{"access_token":"a1","created_at":7,"expires_in":7200,"id_token":"i1",
                   "refresh_token":"r1","scope":"openid","token_type":"Bearer"}"""
            )
        )
        val response = api.login(LoginUserDTO(userName = "parent@example.org", password = "secret"))

        // Returns the request the call above already sent; each test sends exactly one.
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/oauth/token", request.path)
        // Parsed as JSON, so the key order and spacing of the serialized body do not matter.
        val body = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        // The call passes no grant type, so "password" must come from LoginUserDTO itself.
        assertEquals("password", body["grant_type"].asString)
        assertEquals("parent@example.org", body["username"].asString)

        val token = AuthTokenMapper.toAuthToken(response.body())
        assertEquals("a1", token.accessToken)
        assertEquals("r1", token.refreshToken)
        assertEquals(7200, token.expiresIn)
    }

    @Test
    fun deviceIsRecordedForTheUserWithTheAppId() = runBlocking {
        // A 204 reply has no body, so only success, path and request body are checked.
        server.enqueue(MockResponse().setResponseCode(204))
        val response = api.recordDevice("42", RecordDeviceBody(fcmToken = "t1", clientId = 3469))

        val request = server.takeRequest()
        assertTrue(response.isSuccessful)
        assertEquals("/api/v1/users/42/devices", request.path)
        val body = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        // The call passes no application name, so RecordDeviceBody supplies it; the clientId 3469
        // goes out as client_id.
        assertEquals("school_app_android", body["application"].asString)
        assertEquals("t1", body["device_token"].asString)
        assertEquals(3469, body["client_id"].asInt)
    }

    @Test
    fun schoolsMenuLabelsComeFromTheAppsStrings() {
        val labels = SchoolStrings(RuntimeEnvironment.getApplication())
        assertEquals("Schools", labels.defaultHeaderTitle())
        assertEquals("My schools", labels.defaultOrganizationName())
        // The footer is a format string whose placeholder takes a school name: "Lincoln" gives
        // "Lincoln and my schools".
        assertEquals("Lincoln and my schools", String.format(labels.footerTemplate(), "Lincoln"))
    }
}
