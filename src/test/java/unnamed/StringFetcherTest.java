/*
 * Runs StringFetcher against the pricestub PriceService on port 8765, started and stopped around
 * each test, and against a silent socket on the same port; the tests assume price_service_url
 * leads there.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import pricestub.PriceService;

@RunWith(RobolectricTestRunner.class)
public class StringFetcherTest {

    private PriceService service;
    private StringFetcher fetcher;

    @Before
    public void startService() throws IOException {
        service = new PriceService(Paths.get("stubs", "price-service", "items.txt")).start(8765);
        fetcher = new StringFetcher(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopService() {
        fetcher.destroy();
        service.stop();
    }

    @Test
    public void fetchesItemStatsAndHistoryOfAHeldItem() {
        // Answers are compared as raw text, trailing newline included.
        assertEquals("A1001\nDesk lamp\n109.0\npc\n", fetcher.getItem("1001").blockingFirst());
        assertEquals("A1001\n109.0\n139.0\n139.0\n", fetcher.getStats("1001").blockingFirst());
        assertEquals("1764547200000\n19.9\n1764720000000\n19.9\n", fetcher.getHistory("C3003").blockingFirst());
    }

    @Test
    public void unknownKeywordFails() {
        // The 404 answer reaches the subscriber as the IOException that fetch throws.
        Throwable error = fetcher.getItem("no such link").materialize().blockingFirst().getError();
        assertTrue(error instanceof IOException);
        assertTrue(error.getMessage().contains("404"));
    }

    @Test
    public void requestFailingAfterItsSubscriberLeftEndsSilently() throws Exception {
        // Frees port 8765 for a socket that accepts the connection but never answers.
        service.stop();
        ExecutorService io = Executors.newSingleThreadExecutor();
        List<Throwable> undelivered = new CopyOnWriteArrayList<>();
        // A single-thread executor as the io scheduler lets the test wait until the request's
        // thread has finished.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        // Errors RxJava cannot deliver go to this handler and are collected.
        RxJavaPlugins.setErrorHandler(undelivered::add);
        try {
            try (ServerSocket silent = new ServerSocket(8765, 1, InetAddress.getLoopbackAddress())) {
                // The fetch then blocks in getResponseCode on the silent socket.
                Disposable request = fetcher.getItem("1001").subscribe(answer -> { }, error -> { });
                Socket accepted = silent.accept();
                request.dispose();
                // Closing only after dispose makes the fetch fail once its subscriber has left.
                accepted.close();
            }
            io.shutdown();
            assertTrue(io.awaitTermination(5, TimeUnit.SECONDS));
        } finally {
            // Restores the default scheduler and error handler for the other tests.
            RxJavaPlugins.reset();
        }
        // An empty list shows the late failure was dropped rather than reported.
        assertEquals(List.of(), undelivered);
    }
}
