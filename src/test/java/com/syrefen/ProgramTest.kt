package com.syrefen

import org.junit.AfterClass
import org.junit.BeforeClass
import stubs.server.StandInServers

/** A test class of the program's jobs: the stand-in servers run for the whole class, each test starts the program anew. */
abstract class ProgramTest {
    companion object {
        lateinit var servers: StandInServers

        @BeforeClass @JvmStatic
        fun startServers() {
            servers = StandInServers.start()
        }

        @AfterClass @JvmStatic
        fun stopServers() = servers.close()
    }

    /** The program started against this class's servers. */
    fun program() = ProgramRun(servers, ownsServers = false)
}
