package unnamed;

/**
 * Stand-in for the chart library's y axis, which no registry serves.
 */
public class YAxis extends AxisBase {
}
