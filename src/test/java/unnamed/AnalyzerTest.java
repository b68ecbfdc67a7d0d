/*
 * Pins Analyzer's outputs for fixed answers: the empty record, the derived fields, and failure on
 * a price that does not parse.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import io.reactivex.Observable;

public class AnalyzerTest {

    private static PriceRecord compare(String stats, String item) {
        // wrap makes the ObservableSource an Observable; because compare uses no scheduler,
        // blockingFirst returns once analyze has run on this thread.
        return Observable.wrap(Analyzer.getInstance().compare(stats, item)).blockingFirst();
    }

    @Test
    public void differingCodesOrAnEmptyAnswerGiveAnEmptyCode() {
        // The codes B2 and A1 differ.
        assertEquals("", compare("B2\n1\n2\n1\n", "A1\nLamp\n1\npc\n").getCode());
        assertEquals("", compare("", "A1\nLamp\n1\npc\n").getCode());
    }

    @Test
    public void typeHighlightAndTrendFollowThePrices() {
        // Lowest 100, highest 200, previous 180, current 150: (150 - 100) / 100 * 8 = 4, and 150
        // below 180 gives highlight and down.
        PriceRecord fell = compare("A1\n100\n200\n180\n", "A1\nLamp\n150\npc\n");
        assertEquals("A1", fell.getCode());
        assertEquals("Lamp", fell.getTitle());
        assertEquals("pc", fell.getUnit());
        assertEquals(150, fell.getCurrentPrice(), 0);
        assertEquals(100, fell.getTargetPrice(), 0);
        assertEquals(4, fell.getType());
        assertTrue(fell.isHighlight());
        assertEquals("down", fell.getTrend());

        // 190 gives 0.9 * 8 = 7.2, rounded to 7, and lies above 180.
        PriceRecord rose = compare("A1\n100\n200\n180\n", "A1\nLamp\n190\npc\n");
        assertEquals(7, rose.getType());
        assertFalse(rose.isHighlight());
        assertEquals("up", rose.getTrend());

        // Equal bounds leave the type at 0.
        PriceRecord flat = compare("A1\n50\n50\n50\n", "A1\nLamp\n50\npc\n");
        assertEquals(0, flat.getType());
        assertFalse(flat.isHighlight());
        assertEquals("flat", flat.getTrend());
    }

    @Test
    public void aNumberThatDoesNotParseFails() {
        // materialize turns the error into a notification, so blockingFirst returns it instead of
        // throwing.
        Throwable error = Observable.wrap(Analyzer.getInstance().compare("A1\n100\n200\n180\n", "A1\nLamp\nabc\npc\n"))
                .materialize().blockingFirst().getError();
        assertTrue(error instanceof NumberFormatException);
    }
}
