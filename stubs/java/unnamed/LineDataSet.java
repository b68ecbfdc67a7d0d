package unnamed;

import java.util.List;

/**
 * Stand-in for the chart library's line data set, which no registry serves. It keeps the entries
 * and what is set on it; nothing is drawn.
 */
public class LineDataSet {

    public enum Mode {
        STEPPED
    }

    private final List<ChartEntry> entries;
    private final String label;
    private int color;
    private float lineWidth;
    private boolean drawValues = true;
    private Mode mode;

    public LineDataSet(List<ChartEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }
}
