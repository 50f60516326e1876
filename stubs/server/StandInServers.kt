/*
 * Stand-in for servers that can't be had: the event backend (REST API and per-event content files),
 * its file storage, and the chat server. Runs on this machine (127.0.0.1, ephemeral ports) on
 * okhttp's MockWebServer, keeps its state in memory, and starts from the plain JSON seed in
 * stubs/server/seed. Tests and the start command point the app's base URLs at backendUrl, chatUrl
 * and filesUrl.
 */
package stubs.server

import okhttp3.mockwebserver.MockWebServer
import java.io.Closeable
import java.io.File
import java.net.InetAddress

class StandInServers private constructor(
    private val backendServer: MockWebServer,
    private val chatServer: MockWebServer,
    private val filesServer: MockWebServer,
    val state: StandInState
) : Closeable {

    /** The backend's base URL, with the trailing slash that Retrofit needs. */
    val backendUrl: String get() = rootOf(backendServer)

    /** The chat server's root, without a trailing slash: the app adds "/websocket". */
    val chatUrl: String get() = rootOf(chatServer).removeSuffix("/")

    /** File storage and content files, with a trailing slash. */
    val filesUrl: String get() = rootOf(filesServer)

    /** Codes (PINs and one-time codes) that the backend "sent" to a contact, newest last. */
    fun sentCodes(): List<StandInState.SentCode> = synchronized(state) { state.outbox.toList() }

    /** The last code sent to the given e-mail address or phone number, if any. */
    fun lastCodeSentTo(contact: String): String? =
        sentCodes().lastOrNull { it.contact.equals(contact, ignoreCase = true) }?.code

    override fun close() {
        backendServer.shutdown()
        chatServer.shutdown()
        filesServer.shutdown()
    }

    companion object {
        /**
         * Starts the three servers on 127.0.0.1 from the seed under stubs/server/seed, found from the
         * working directory upwards, or from the folder that the system property
         * "standin.seed" names.
         */
        @JvmStatic
        fun start(): StandInServers = start(findSeedDir())

        @JvmStatic
        fun start(seedDir: File): StandInServers {
            val backend = MockWebServer()
            val chat = MockWebServer()
            val files = MockWebServer()
            val localhost = InetAddress.getByName("127.0.0.1")
            backend.start(localhost, 0)
            chat.start(localhost, 0)
            files.start(localhost, 0)
            val urls = StandInState.Urls(backend = rootOf(backend), chat = rootOf(chat), files = rootOf(files))
            val state = StandInState.load(seedDir, urls)
            backend.dispatcher = BackendDispatcher(state)
            chat.dispatcher = ChatDispatcher(state)
            files.dispatcher = FilesDispatcher(state)
            return StandInServers(backend, chat, files, state)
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
            println("backendUrl=${servers.backendUrl}")
            println("chatUrl=${servers.chatUrl}")
            println("filesUrl=${servers.filesUrl}")
            Runtime.getRuntime().addShutdownHook(Thread { servers.close() })
            Thread.currentThread().join()
        }
    }
}
