package unnamed;

/**
 * Stand-in for the chart library's line data, which no registry serves.
 */
public class LineData {
    private final LineDataSet dataSet;

    public LineData(LineDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public void setDrawValues(boolean drawValues) {
        dataSet.setDrawValues(drawValues);
    }
}
