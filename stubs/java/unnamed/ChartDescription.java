package unnamed;

/**
 * Stand-in for the chart library's description, which no registry serves: it keeps what is set.
 */
public class ChartDescription {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
