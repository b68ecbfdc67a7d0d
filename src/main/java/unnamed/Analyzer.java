/*
 * Turns the two text answers into one PriceRecord: compare defers analyze until subscription, and
 * analyze splits both answers into lines, requires matching codes, parses four prices and derives
 * position, highlight and trend. Empty answers or differing codes give the empty record, not an
 * error.
 */
package unnamed;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * Compares the price service's stats answer (code, lowest, highest, previous price) with its item
 * answer (code, title, latest price, unit), one value a line.
 */
public class Analyzer {

    /**
     * Analyzer keeps no per-call state, so one shared instance serves every caller.
     */
    private static final Analyzer instance = new Analyzer();

    /** The current price's place between the lowest and the highest runs from 0 to this. */
    private static final int TYPE_SCALE = 8;

    public static Analyzer getInstance() {
        return instance;
    }

    /**
     * A number that does not parse, or a missing line, makes the returned source fail.
     */
    public ObservableSource<PriceRecord> compare(String statsAnswer, String itemAnswer) {
        // fromCallable runs analyze on the subscribing thread at subscription time and turns any
        // exception into onError.
        return Observable.fromCallable(() -> analyze(statsAnswer, itemAnswer));
    }

    private PriceRecord analyze(String statsAnswer, String itemAnswer) {
        if (TextUtils.isEmpty(statsAnswer) || TextUtils.isEmpty(itemAnswer)) {
            return emptyRecord();
        }
        String[] stats = statsAnswer.split("\n");
        String[] item = itemAnswer.split("\n");
        if (!stats[0].equals(item[0])) {
            return emptyRecord();
        }
        double lowest = Double.parseDouble(stats[1]);
        double highest = Double.parseDouble(stats[2]);
        double previous = Double.parseDouble(stats[3]);
        double current = Double.parseDouble(item[2]);

        int type = 0;
        // Equal bounds would divide by zero, so the type stays 0.
        if (highest != lowest) {
            // With lowest 100, highest 200 and current 190: 90 / 100 * 8 = 7.2, rounded to 7.
            type = (int) Math.round((current - lowest) / (highest - lowest) * TYPE_SCALE);
        }
        String trend = current > previous ? "up" : current < previous ? "down" : "flat";
        return new PriceRecord(item[0], item[1], current, item[3], lowest, type, current < previous, trend);
    }

    private static PriceRecord emptyRecord() {
        return new PriceRecord("", "", 0, "", 0, 0, false, "");
    }
}
