package word.text.editor.wordpad

import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.Closeable
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.KeyStore
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory

/**
 * A web site on this machine for the app's fetcher: an HTTPS server with a certificate made at test
 * time for the documentation address [HOST], reached through a CONNECT proxy that the JVM's standard
 * proxy settings (https.proxyHost/https.proxyPort) point at. The proxy tunnels only to this server.
 */
class LocalWeb private constructor(private val ssl: SSLContext) : Closeable {
    /** The CONNECT targets the proxy was asked for. */
    val tunnels = CopyOnWriteArrayList<String>()
    /** The paths the server was asked for, in order. */
    val requests = CopyOnWriteArrayList<String>()
    /** The number of requests answered (or given up) so far. */
    val answered = AtomicInteger()

    /**
     * One served response; tooManyFirst is mutable because the first request clears it.
     */
    private class Page(val type: String, val body: ByteArray, val status: Int, val chunked: Boolean, val delayMillis: Long, var tooManyFirst: Boolean)

    private val pages = ConcurrentHashMap<String, Page>()
    /**
     * Daemon threads, so a leftover handler or pump never keeps the JVM from exiting.
     */
    private val pool = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
    /**
     * Port 0 on both sockets picks a free port, and both listen only on loopback.
     */
    private val server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val proxy = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    private val savedFactory: SSLSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory()
    private val savedVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()

    /** Serves [body] at [path]; [tooManyFirst] answers the first request 429 with Retry-After: 1. */
    fun serve(path: String, type: String, body: ByteArray, status: Int = 200, chunked: Boolean = false,
              delayMillis: Long = 0, tooManyFirst: Boolean = false) {
        // Serving a path again replaces its page, tooManyFirst included.
        pages[path] = Page(type, body, status, chunked, delayMillis, tooManyFirst)
    }

    private fun start(): LocalWeb {
        server.httpsConfigurator = HttpsConfigurator(ssl)
        server.executor = pool
        server.createContext("/") { exchange ->
            try {
                // Recorded before the lookup, so unknown paths that get 404 appear too.
                requests += exchange.requestURI.path
                val page = pages[exchange.requestURI.path]
                if (page == null) {
                    exchange.sendResponseHeaders(404, -1)
                } else {
                    Thread.sleep(page.delayMillis)
                    exchange.responseHeaders.add("Content-Type", page.type)
                    if (page.tooManyFirst) {
                        page.tooManyFirst = false
                        exchange.responseHeaders.add("Retry-After", "1")
                        exchange.sendResponseHeaders(429, -1)
                    } else if (page.status != 200) {
                        exchange.sendResponseHeaders(page.status, -1)
                    } else {
                        // A length of 0 makes the server use chunked encoding; otherwise
                        // Content-Length is the body size.
                        exchange.sendResponseHeaders(200, if (page.chunked) 0 else page.body.size.toLong())
                        exchange.responseBody.use { it.write(page.body) }
                    }
                }
            } catch (ignored: Exception) {
                // The client hung up (cancel, size limit).
            } finally {
                exchange.close()
                // Counted in finally, so a request whose client hung up still advances answered.
                answered.incrementAndGet()
            }
        }
        server.start()
        pool.execute {
            while (!proxy.isClosed) {
                // Closing the proxy in close makes accept throw, which ends this loop.
                val client = try { proxy.accept() } catch (closed: Exception) { break }
                pool.execute { tunnel(client) }
            }
        }
        // The factory trusts the key store's own certificate, so HTTPS to HOST succeeds with no
        // other trust setup.
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.socketFactory)
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", proxy.localPort.toString())
        return this
    }

    /** Answers one CONNECT: to [HOST]:443 it opens a tunnel to the server, anything else is refused. */
    private fun tunnel(client: Socket) = client.use {
        val input = client.getInputStream()
        val head = StringBuilder()
        // Reads the request head one byte at a time up to the blank line, so no byte of the
        // tunneled TLS stream is consumed.
        while (!head.endsWith("\r\n\r\n")) {
            val b = input.read()
            if (b < 0) return@use
            head.append(b.toChar())
        }
        val target = head.lineSequence().first().split(" ").getOrElse(1) { "" }
        tunnels += target
        val out = client.getOutputStream()
        if (target != "$HOST:443") {
            out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".toByteArray())
            return@use
        }
        Socket(InetAddress.getLoopbackAddress(), server.address.port).use { upstream ->
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".toByteArray())
            out.flush()
            // Server-to-client copying runs on a pool thread and client-to-server on this one;
            // when the latter ends, use closes upstream, and the client socket closes as tunnel
            // returns.
            pool.execute { pump(upstream.getInputStream(), out) }
            pump(input, upstream.getOutputStream())
        }
    }

    /**
     * Copies until end of stream or error, then closes the destination so the other side sees the
     * end.
     */
    private fun pump(from: InputStream, to: OutputStream) {
        try {
            from.copyTo(to)
        } catch (ignored: Exception) {
        } finally {
            try { to.close() } catch (ignored: Exception) {}
        }
    }

    override fun close() {
        System.clearProperty("https.proxyHost")
        System.clearProperty("https.proxyPort")
        HttpsURLConnection.setDefaultSSLSocketFactory(savedFactory)
        HttpsURLConnection.setDefaultHostnameVerifier(savedVerifier)
        // The proxy closes first so no new tunnel starts; shutdownNow then interrupts handlers
        // still sleeping or pumping.
        proxy.close()
        server.stop(0)
        pool.shutdownNow()
        pool.awaitTermination(2, TimeUnit.SECONDS)
    }

    companion object {
        /** A documentation address (RFC 5737): public to the fetcher, never routed anywhere. */
        const val HOST = "203.0.113.10"
        private const val PASSWORD = "localweb"

        /** A key store holding a self-signed certificate for [HOST], made once by the JDK's keytool. */
        private val keyStore: KeyStore by lazy {
            val dir = kotlin.io.path.createTempDirectory("localweb").toFile()
            val file = File(dir, "web.p12")
            val keytool = File(System.getProperty("java.home"), "bin/keytool").path
            // An EC P-256 key whose CN and IP subject alternative name are HOST, so hostname
            // checks against the IP address match; it is valid for two days.
            val process = ProcessBuilder(keytool, "-genkeypair", "-alias", "web", "-keyalg", "EC", "-groupname", "secp256r1",
                "-dname", "CN=$HOST", "-ext", "san=ip:$HOST", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", file.path, "-storepass", PASSWORD, "-keypass", PASSWORD)
                .redirectErrorStream(true).start()
            // Fails with keytool's output if it runs past 60 seconds or exits non-zero.
            check(process.waitFor(60, TimeUnit.SECONDS) && process.exitValue() == 0) { process.inputStream.bufferedReader().readText() }
            // The store is read into memory, after which its temporary file is no longer needed.
            KeyStore.getInstance("PKCS12").apply { file.inputStream().use { load(it, PASSWORD.toCharArray()) } }
                .also { dir.deleteRecursively() }
        }

        fun start(): LocalWeb {
            // One key store serves as both the server's key and the client's trust, all from the
            // SunJSSE provider.
            val keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE").apply { init(keyStore, PASSWORD.toCharArray()) }
            val trust = TrustManagerFactory.getInstance("PKIX", "SunJSSE").apply { init(keyStore) }
            val ssl = SSLContext.getInstance("TLS", "SunJSSE").apply { init(keys.keyManagers, trust.trustManagers, null) }
            return LocalWeb(ssl).start()
        }
    }
}
