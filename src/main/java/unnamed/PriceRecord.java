/*
 * Immutable value object filled by Analyzer, which also builds the empty record; it only stores
 * and returns the eight values.
 */
package unnamed;

/**
 * The result of comparing an item with its price statistics. An empty code means there is
 * nothing to show.
 */
public class PriceRecord {
    private final String code;
    private final String title;
    private final double currentPrice;
    private final String unit;
    /**
     * Analyzer stores the stats' lowest price here.
     */
    private final double targetPrice;
    /**
     * Position of the current price, from 0 at the lowest to 8 at the highest, or 0 when the two
     * are equal.
     */
    private final int type;
    /**
     * True exactly when the current price is below the previous one, which matches a down trend.
     */
    private final boolean highlight;
    /**
     * up, down or flat; empty in the empty record.
     */
    private final String trend;

    public PriceRecord(String code, String title, double currentPrice, String unit,
                       double targetPrice, int type, boolean highlight, String trend) {
        this.code = code;
        this.title = title;
        this.currentPrice = currentPrice;
        this.unit = unit;
        this.targetPrice = targetPrice;
        this.type = type;
        this.highlight = highlight;
        this.trend = trend;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public String getUnit() {
        return unit;
    }

    public double getTargetPrice() {
        return targetPrice;
    }

    public int getType() {
        return type;
    }

    public boolean isHighlight() {
        return highlight;
    }

    public String getTrend() {
        return trend;
    }
}
