/*
 * Fetches the three price-service answers as one-shot Observables: each getter builds a path with
 * an encoded argument, request wraps fetch in an Observable on the io scheduler, and fetch reads
 * the whole body over HTTP. Open connections sit in inFlight so destroy, called from another
 * thread, can disconnect them, and fetch removes its own when done.
 */
package unnamed;

import android.content.Context;

import com.mx.dorretix.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the price service, whose address is the string resource price_service_url. Each answer is
 * UTF-8 text with one value a line.
 */
public class StringFetcher {

    private final String baseUrl;
    /**
     * A concurrent set, because io threads add and remove connections while destroy iterates over
     * them.
     */
    private final Set<HttpURLConnection> inFlight = ConcurrentHashMap.newKeySet();

    public StringFetcher(Context context) {
        baseUrl = context.getString(R.string.price_service_url);
    }

    /** The item answer: code, title, latest price, unit. */
    public Observable<String> getItem(String keyword) {
        // URLEncoder turns "no such link" into no+such+link, so spaces and reserved characters
        // cannot break the query.
        return request("/item?q=" + encode(keyword));
    }

    /** The stats answer: code, lowest, highest, the price before the latest. */
    public Observable<String> getStats(String keyword) {
        return request("/stats?q=" + encode(keyword));
    }

    /** The history answer: timestamp and price lines, alternating, oldest first. */
    public Observable<String> getHistory(String code) {
        return request("/history?code=" + encode(code));
    }

    /** Stops the requests still in flight; they fail, or end silently once disposed. */
    public void destroy() {
        for (HttpURLConnection connection : inFlight) {
            connection.disconnect();
        }
        inFlight.clear();
    }

    private Observable<String> request(String path) {
        // Emits exactly one answer and then completes, or fails; nothing runs until subscription.
        return Observable.<String>create(emitter -> {
            try {
                String answer = fetch(path);
                emitter.onNext(answer);
                emitter.onComplete();
            } catch (IOException e) {
                // Once the subscriber has disposed, the failure (destroy causes one) is dropped.
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }

    private String fetch(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        inFlight.add(connection);
        try {
            // getResponseCode sends the request and waits for the status line.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                // A 404, for instance, fails with a message holding "HTTP 404" and the path.
                throw new IOException("HTTP " + code + " for " + path);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                // Decoding once, after the whole body is read, keeps a multi-byte UTF-8 character
                // that straddles two 4096-byte reads intact.
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs on success and failure alike, so inFlight only holds connections still in use.
            inFlight.remove(connection);
            connection.disconnect();
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
