package unnamed;

/**
 * Stand-in for the chart library's axis label formatter, which no registry serves.
 */
public interface ValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
