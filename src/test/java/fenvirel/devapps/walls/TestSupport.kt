/*
 * Helpers shared by the tests. StubServer runs the wallpaper server as a separate java process and
 * blocks until it accepts connections. waitUntil polls a condition while advancing Robolectric's
 * paused main looper, so posted UI work runs while background threads finish.
 */
package fenvirel.devapps.walls

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.Socket
import java.time.Duration

/** Starts and stops the stand-in wallpaper server (stubs/server) as its own process. */
object StubServer {
    private var process: Process? = null

    init {
        // Kills a server that is still running when the JVM exits.
        Runtime.getRuntime().addShutdownHook(Thread { process?.destroy() })
    }

    fun start() {
        // A live process means the server is already up, so a second start does nothing.
        if (process?.isAlive == true) return
        process = ProcessBuilder("java", "stubs/server/WallServer.java", "serve", "target/stub-server")
            .redirectErrorStream(true).redirectOutput(File("target/stub-server/server.log")).start()
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            try {
                // Readiness means a connection to localhost port 443 succeeds; the probe runs
                // every 100 ms and fails after 30 seconds.
                Socket("127.0.0.1", 443).close()
                return
            } catch (e: Exception) {
                check(System.currentTimeMillis() < deadline) { "wallpaper server did not start" }
                Thread.sleep(100)
            }
        }
    }

    fun stop() {
        process?.destroy()
        // Waits for the process to exit, so a later start's probe cannot reach the old server.
        process?.waitFor()
    }
}

/** Runs the main looper, while other threads work, until [done] or the time is up. */
fun waitUntil(seconds: Long = 20, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + seconds * 1000
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        // Each round moves the main looper's clock on 50 ms, running what falls due, then sleeps
        // 20 ms for other threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}
