/*
 * Calls MountainBackend.checkStatus against a BackendStub serving stubs/backend, started once for
 * the class on a free port and stopped after all its tests. The trial credentials must raise a
 * BackendException that mentions expiry, while the demo credentials must yield an active profile
 * with its name, host list, remaining days, contacts and notices.
 */
package com.dorvivel.tv.data.backend

import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import stub.BackendStub

class MountainBackendTest {
    @Test
    fun anExpiredAccountThrowsExpired() {
        try {
            // fail sits inside the try, and its AssertionError is not a BackendException, so a
            // call that returns normally fails the test instead of being caught.
            runBlocking { backend.checkStatus("trial", "trial") }
            fail("no BackendException")
        } catch (e: BackendException) {
            assertTrue(e.message, e.message!!.lowercase().contains("expired"))
        }
    }

    @Test
    fun anActiveAccountGivesItsProfile() {
        val profile = runBlocking { backend.checkStatus("demo", "demo") }
        assertTrue(profile.isActive)
        assertEquals("Mountain TV", profile.name)
        // The host list is the address the stub was built with, passed through into the profile.
        assertEquals(listOf("http://127.0.0.1:9/"), profile.orderedHosts)
        assertTrue(profile.daysLeft!! > 0)
        assertEquals("support@mountain.example", profile.contacts["email"])
        // Notice titles keep the backend's order.
        assertEquals(listOf("Welcome", "New channels"), profile.notices.map { it.title })
    }

    companion object {
        private val stub = BackendStub(Paths.get("stubs/backend"), "http://127.0.0.1:9/")
        private lateinit var backend: MountainBackend

        @BeforeClass
        @JvmStatic
        fun start() {
            // start(0) returns the stub's base URL, which the backend is built on.
            backend = MountainBackend(stub.start(0))
        }

        @AfterClass
        @JvmStatic
        fun stop() = stub.stop()
    }
}
