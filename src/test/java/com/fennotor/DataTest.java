/*
 * Checks the SDK's date lookup and its saved-data calls. Every https URL the process opens is sent
 * to a local plain-HTTP server that only returns a fixed Date header. The server is first at a
 * port with no listener, to show that failed fetches report nothing, and then live.
 */
package com.fennotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DataTest extends GameTest {

    private static final String SERVED_DATE = "Tue, 14 Feb 2023 12:00:00 GMT";

    /** Answers every request on this machine with SERVED_DATE in its Date header. */
    private static int serveDate() throws IOException {
        final ServerSocket server = new ServerSocket(0);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Serves one connection at a time until an IOException ends the thread; the
                // request is read once and never parsed, and every reply is the same empty 200.
                while (true) {
                    try (Socket socket = server.accept()) {
                        socket.getInputStream().read(new byte[4096]);
                        OutputStream out = socket.getOutputStream();
                        out.write(("HTTP/1.1 200 OK\r\nDate: " + SERVED_DATE
                                + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes("US-ASCII"));
                        out.flush();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        return server.getLocalPort();
    }

    /**
     * Volatile because the rerouting handler may read it on a different thread from the test that
     * sets it.
     */
    private static volatile int datePort;

    @Test
    public void getDateReportsTheServedDateOnALaterCall() throws Exception {
        // The JVM takes a URL handler factory only once, so calling this again in the same run
        // throws an Error; a null return leaves other protocols on their default handlers.
        URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {
            @Override
            public URLStreamHandler createURLStreamHandler(String protocol) {
                if (!protocol.equals("https")) {
                    return null;
                }
                return new URLStreamHandler() {
                    @Override
                    protected URLConnection openConnection(URL url) throws IOException {
                        return new URL("http://127.0.0.1:" + datePort + "/").openConnection();
                    }
                };
            }
        });
        // nothing listens there yet: the fetches fail and report nothing
        ServerSocket closed = new ServerSocket(0);
        datePort = closed.getLocalPort();
        closed.close();
        FennoTorSdk.getDate();
        Thread.sleep(300);
        FennoTorSdk.getDate();
        assertNoCallback();

        datePort = serveDate();
        Calendar served = Calendar.getInstance();
        served.setTime(new Date(Date.parse(SERVED_DATE)));
        // Year times 1000 plus day of year, taken in the default time zone, so day 45 of year Y
        // gives Y*1000 + 45.
        long expected = served.get(Calendar.YEAR) * 1000 + served.get(Calendar.DAY_OF_YEAR);
        String call = null;
        // Up to 100 rounds of a call plus a 50 ms poll, about 5 s, since the served date may reach
        // the game only after several calls.
        for (int i = 0; i < 100 && call == null; i++) {
            FennoTorSdk.getDate();
            call = ShadowFennoTorSdk.calls.poll(50, TimeUnit.MILLISECONDS);
        }
        assertEquals("GetDateCallBack(" + expected + ")", call);
    }

    @Test
    public void savedDataComesBackThroughTheEnginesStore() {
        FennoTorSdk.firebaseSaveDate(1, 1, "coins", "250");
        FennoTorSdk.firebaseSaveDate(1, 1, "stage", "12");
        SharedPreferences engineStore = activity.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
        // Saving alone leaves the engine's file untouched until firebaseGetDate copies it over.
        assertNull(engineStore.getString("coins", null));
        FennoTorSdk.firebaseGetDate();
        assertEquals("250", engineStore.getString("coins", null));
        assertEquals("12", engineStore.getString("stage", null));
    }
}
