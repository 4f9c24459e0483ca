package com.music.tunerradio;

import android.os.Looper;

import com.music.tunerradio.mvc.common.ApiListener;
import com.music.tunerradio.server.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the tests that talk to the server stand-in: one server for the whole run. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    private static String url;

    @BeforeClass
    public static void startServer() throws Exception {
        if (url == null) url = StubServer.start(0, new File("stubs/server/data")).url();
        System.setProperty("tunerradio.server", url);
    }

    /** Tests of other classes run without a server. */
    @AfterClass
    public static void forgetServer() {
        System.clearProperty("tunerradio.server");
    }

    /** An ApiListener that keeps what it gets. */
    public static class Answer implements ApiListener {
        public volatile String body;
        public volatile Integer failed;
        public volatile boolean onMainThread;

        @Override
        public void onSuccess(int code, String body) {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            this.body = body;
        }

        @Override
        public void onFailed(int code, String msg) {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            failed = code;
        }

        public boolean done() {
            return body != null || failed != null;
        }
    }

    /** Runs the main looper until done() holds, for up to 30 seconds. */
    public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!done.getAsBoolean()) fail("no answer in time");
    }

    /** Waits for the answer and returns its body, failing when the call failed. */
    public static String body(Answer answer) throws InterruptedException {
        await(answer::done);
        if (answer.failed != null) fail("failed with " + answer.failed);
        return answer.body;
    }
}
