package unnamed;

/**
 * Stand-in for the chart library's marker offset, which no registry serves.
 */
public class MarkerOffset {
    public final float x;
    public final float y;

    public MarkerOffset(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
