package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Before;

import java.util.function.BooleanSupplier;

import stubs.StartApp;
import stubs.StubServer;

/**
 * Starts the stand-in server for each test and points the app's settings at it: the HTTP DNS
 * service, the JVM's http and https proxies for named hosts, and the API base URL.
 */
public abstract class StubTest {
    protected StubServer stub;

    @Before
    public void startStub() throws Exception {
        SPUtils.getInstance().clear(true);
        stub = StubServer.start(0);
        StartApp.pointAt(stub);
        AppSettings.getInstance().setBaseUrl("http://" + stub.host());
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    /**
     * Runs the main looper until the condition holds, for up to thirty seconds.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
