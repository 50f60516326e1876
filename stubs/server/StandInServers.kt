/*
 * Stand-in for servers that can't be had: the event backend (REST API and per-event content files),
 * its file storage, and the chat server. Runs on this machine (127.0.0.1, one ephemeral port) on
 * okhttp's MockWebServer, keeps its state in memory, and starts from the plain JSON seed in
 * stubs/server/seed, all three on one address. Tests and the start command point the app's one server
 * setting (the system property app.server.url) at url.
 */
package stubs.server

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.util.concurrent.TimeUnit

class StandInServers private constructor(
    private val server: MockWebServer,
    val state: StandInState
) : Closeable {

    /** The one address of all three, with a trailing slash: the value of the app's app.server.url. */
    val url: String get() = rootOf(server)


    /** Codes (PINs and one-time codes) that the backend "sent" to a contact, newest last. */
    fun sentCodes(): List<StandInState.SentCode> = synchronized(state) { state.outbox.toList() }

    /** The last code sent to the given e-mail address or phone number, if any. */
    fun lastCodeSentTo(contact: String): String? =
        sentCodes().lastOrNull { it.contact.equals(contact, ignoreCase = true) }?.code

    /** The requests answered since the last call, oldest first, as MockWebServer recorded them. */
    fun takeRequests(): List<RecordedRequest> = generateSequence { server.takeRequest(0, TimeUnit.MILLISECONDS) }.toList()

    override fun close() {
        server.shutdown()
    }

    companion object {
        /**
         * Starts the servers on one port of 127.0.0.1 from the seed under stubs/server/seed, found from the
         * working directory upwards, or from the folder that the system property
         * "standin.seed" names.
         */
        @JvmStatic
        fun start(): StandInServers = start(findSeedDir())

        @JvmStatic
        fun start(seedDir: File): StandInServers {
            val server = MockWebServer()
            server.start(InetAddress.getByName("127.0.0.1"), 0)
            val root = rootOf(server)
            val state = StandInState.load(seedDir, StandInState.Urls(backend = root, chat = root, files = root))
            // The seed's files (event images) are served from the file host like uploaded ones.
            val files = File(seedDir, "files")
            files.walkTopDown().filter { it.isFile }.forEach {
                state.storeFile(it.relativeTo(files).invariantSeparatorsPath, it.readBytes(), java.net.URLConnection.guessContentTypeFromName(it.name) ?: "application/octet-stream")
            }
            // A seed folder named like an archive (web/venue-guide.zip/) is served as that ZIP archive of its files,
            // '{files}' in its pages standing for the file host's URL as in the seed.
            files.walkTopDown().filter { it.isDirectory && it.name.endsWith(".zip") }.forEach { folder ->
                val zip = java.io.ByteArrayOutputStream()
                java.util.zip.ZipOutputStream(zip).use { out ->
                    folder.walkTopDown().filter { it.isFile }.forEach {
                        out.putNextEntry(java.util.zip.ZipEntry(it.relativeTo(folder).invariantSeparatorsPath))
                        out.write(if (it.extension == "html") it.readText().replace("{files}", state.urls.files).toByteArray() else it.readBytes())
                        out.closeEntry()
                    }
                }
                state.storeFile(folder.relativeTo(files).invariantSeparatorsPath, zip.toByteArray(), "application/zip")
            }
            server.dispatcher = Routes(BackendDispatcher(state), ChatDispatcher(state), FilesDispatcher(state))
            return StandInServers(server, state)
        }

        /**
         * The app's one server setting (app.server.url) points the backend, the chat server and the
         * file host at one address, so one server routes each request by its path.
         */
        private class Routes(
            private val backend: Dispatcher,
            private val chat: Dispatcher,
            private val files: Dispatcher
        ) : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.cleanPath()
                return when {
                    path.startsWith("api/v1/") || path == "websocket" || path.startsWith("avatar/") -> chat
                    path.startsWith("api/") -> backend
                    else -> files
                }.dispatch(request)
            }
        }

        private fun rootOf(server: MockWebServer) = "http://127.0.0.1:${server.port}/"

        private fun findSeedDir(): File {
            System.getProperty("standin.seed")?.let { return File(it) }
            var dir: File? = File("").absoluteFile
            while (dir != null) {
                val seed = File(dir, "stubs/server/seed")
                if (seed.isDirectory) return seed
                dir = dir.parentFile
            }
            error("stubs/server/seed not found from ${File("").absolutePath}")
        }

        /** Runs the stand-in until the process is stopped, printing its URLs. */
        @JvmStatic
        fun main(args: Array<String>) {
            val servers = start()
            println("app.server.url=${servers.url}")
            Runtime.getRuntime().addShutdownHook(Thread { servers.close() })
            Thread.currentThread().join()
        }
    }
}
