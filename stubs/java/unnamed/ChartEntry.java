package unnamed;

/**
 * Stand-in for the chart library's entry, which no registry serves: a point and its data object.
 */
public class ChartEntry {
    private final float x;
    private final float y;
    private final Object data;

    public ChartEntry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
