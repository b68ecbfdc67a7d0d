/*
 * Immutable pair created only through of; it stores the timestamp and value as given, with no
 * parsing or checks, so nulls pass through.
 */
package unnamed;

/**
 * One point of a price history: when it was taken and its value.
 */
public class DataPoint<K, V> {
    private final K timestamp;
    private final V value;

    private DataPoint(K timestamp, V value) {
        this.timestamp = timestamp;
        this.value = value;
    }

    public static <K, V> DataPoint<K, V> of(K timestamp, V value) {
        return new DataPoint<>(timestamp, value);
    }

    public K getTimestamp() {
        return timestamp;
    }

    public V getValue() {
        return value;
    }
}
