/*
 * Runs a foreground service that keeps a floating window and watches the clipboard for copied text
 * containing one of several markers. When a marker matches, it extracts a keyword, shows the
 * window, clears the clipboard and asks StringFetcher for two strings (getStats and getItem). Both
 * strings go to Analyzer.compare, and the code of the resulting PriceRecord is used to request a
 * history string. That history is parsed into timestamp and price points, which drive a stepped
 * line chart, a per-date text list, an average and a trend icon. View fields are filled once in
 * onCreate, and requestDisposable holds the latest request so that closing the window or
 * destroying the service can dispose it.
 */
package com.mx.dorretix.services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.LineChart;
import com.mx.dorretix.R;
import com.mx.dorretix.ui.activity.MainActivity;
import com.mx.stringobf.obf.MXEx;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ChartDescription;
import unnamed.AxisBase;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.MarkerOffset;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.FloatWindow;
import unnamed.DataPoint;
import unnamed.Highlight;
import unnamed.ValueFormatter;
import unnamed.LineDataSet;
import unnamed.LineData;
import unnamed.PriceRecord;
import unnamed.ChartEntry;
import unnamed.Analyzer;
import unnamed.YAxis;
import unnamed.XAxis;
import unnamed.MarkerView;
import unnamed.StringFetcher;

/**
 * The lint suppression covers the subscribe calls whose returned Disposable is ignored, as in
 * combineSources and createSource. Every subscription that touches views observes on
 * AndroidSchedulers.mainThread, and clip text reaches handleClipText through handler, so view
 * fields are only changed on the main thread.
 */
@SuppressLint("CheckResult")
public class WindowService extends Service {

    /**
     * The no-argument Handler binds to the looper of the thread that builds the service, which is
     * the main thread. onClipChanged uses it to delay and coalesce clip handling.
     */
    private Handler handler = new Handler();
    /**
     * Kept in a field so that onDestroy removes the same listener instance that
     * registerClipListener added. A method reference written again at removal time would be a
     * different object.
     */
    private ClipboardManager.OnPrimaryClipChangedListener clipListener = this::onClipChanged;

    /**
     * Created in onCreate and released with destroy() in onDestroy. It supplies the stats, item
     * and history observables.
     */
    private StringFetcher repository;
    private LineChart lineChart;
    private TextView summaryText;
    private TextView titleText;
    private TextView detailText;
    private FloatWindow floatWindow;
    private ImageView trendIcon;
    private ClipboardManager clipboardManager;
    private ProgressBar progressBar;
    /**
     * Reassigned by startLoading for the combined comparison chain, and by loadData for the
     * history request. Only the latest assignment is disposed by dismissWindow or onDestroy.
     */
    private Disposable requestDisposable;

    /**
     * The same id is passed to startForeground and appended to channelId. For example, channelId
     * is the decoded prefix followed by the digits 2171648.
     */
    private int notificationId = 2171648;
    private String channelId = MXEx.s("\u034c\u034f\u033f\u0363\u031f\u032c\u0355\u031e\u0359\u031a\u034b\u0318\u034f\u0316\u0312\u0320\u0356\u0354\u033f\u0336\u0314\u033b\u0485\u0485") + notificationId;
    /**
     * Used only in updateView, to turn a point's millisecond timestamp into the date key that
     * groups points.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(MXEx.s("\u0357\u0335\u0336\u035b\u031d\u0339\u0342\u0317\u034a\u0319\u030d\u034f\u0336\u031f\u031d\u0333\u0342\u034f\u030e\u033e\u034a\u031f\u0485\u0485"));


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind. The service is only started, and it lives
        // until stopped or destroyed.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The theme is set before createFloatWindow inflates its layout, so the window's views
        // resolve their attributes against this theme.
        setTheme(R.style.f);

        // Promotes the service to the foreground before the repository and window are built.
        startForegroundNotification();

        repository = new StringFetcher(this);

        // createFloatWindow assigns progressBar, lineChart and the text views. It must run before
        // registerClipListener, because handleClipText and startLoading use those fields as soon
        // as a clip change arrives.
        createFloatWindow();
        registerClipListener();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_NOT_STICKY, the system does not recreate the service after killing it unless
        // a new start intent is delivered.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Releases, in order, the window, the repository, any pending request and the clipboard
        // listener. Each step is null-guarded because onCreate may not have reached it.
        super.onDestroy();

        if (floatWindow != null) {
            floatWindow.dismiss();
        }

        if (repository != null) {
            repository.destroy();
        }

        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }

        if (clipboardManager != null) {
            clipboardManager.removePrimaryClipChangedListener(clipListener);
        }
    }


    /**
     * Takes the text of the first clip item and falls back to ClipboardManager.getText when that
     * text is empty or absent. Handling is debounced: removeCallbacksAndMessages(null) cancels any
     * handleClipText still waiting, so several changes within 100 ms lead to only the last text
     * being handled.
     */
    private void onClipChanged() {
        ClipData clip = clipboardManager.getPrimaryClip();
        CharSequence clipStr = null;
        if (clip != null && clip.getItemCount() > 0) {
            ClipData.Item item = clip.getItemAt(0);
            clipStr = item.getText();
        }

        if (TextUtils.isEmpty(clipStr)) {
            clipStr = clipboardManager.getText();
        }

        final CharSequence text = clipStr;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> handleClipText(text), 100);
    }

    /**
     * Picks one of two extraction rules. If the text contains the first marker, the keyword is
     * everything before the first occurrence of a second marker. Otherwise, the keyword runs from
     * a start marker up to two characters before the last occurrence of an end marker. Any text
     * without the needed markers, or giving an empty keyword, returns without showing the window
     * or touching the clipboard.
     */
    private void handleClipText(CharSequence clipStr) {
        if (clipStr == null) {
            return;
        }
        String content = clipStr.toString();
        String keyword = null;
        if (content.contains(MXEx.s("\u0329\u0354\u0363\u0348\u033f\u0350\u0314\u0350\u0321\u0312\u0336\u032a\u030e\u0332\u0335\u0351\u031f\u030d\u033e\u0305\u0318\u033b\u0485\u0485"))) {
            int index = content.indexOf(MXEx.s("\u032f\u0312\u031f\u0310\u0355\u0312\u031a\u032b\u0321\u0364\u0342\u0317\u0314\u0322\u0342\u032b\u0315\u0337\u032b\u0349\u0316\u033b\u0485\u0485"));
            if (index == -1) {
                return;
            }
            // The keyword is empty when the marker sits at index 0, and the isEmpty check below
            // then returns.
            keyword = content.substring(0, index);
        } else {
            int startIndex = content.indexOf(MXEx.s("\u031f\u034b\u0342\u0334\u0333\u034b\u032a\u0347\u030e\u033e\u031c\u031c\u0318\u0319\u0329\u0342\u031a\u0314\u030d\u0335\u0321\u034e\u0485\u0485"));
            // When the end marker is absent, lastIndexOf gives -1 and endIndex is -3. The check
            // after the next one then returns, because startIndex, being at least -1, is not below
            // -3.
            int endIndex = content.lastIndexOf(MXEx.s("\u031a\u0314\u030e\u0320\u033c\u030e\u0313\u034f\u0314\u0318\u0334\u034b\u032a\u0342\u031f\u0316\u0359\u031e\u0350\u031d\u0312\u0305\u0485\u0485")) - 2;
            if (endIndex == -1) {
                return;
            }
            // the start marker must be present and lie before the end marker
            if (startIndex == -1 || startIndex >= endIndex) {
                return;
            }
            // Worked example: if the end marker is found at 20, endIndex is 18, and the substring
            // keeps the characters from startIndex through 18 inclusive.
            keyword = content.substring(startIndex, endIndex + 1);
        }

        // clip has no target content
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        // show the float window if it isn't shown and clear the clipboard
        if (floatWindow != null) {
            if (!floatWindow.isShowing()) {
                floatWindow.show();
            }

            // Any failure while clearing is swallowed, so the lookup below still starts.
            try {
                if (clipboardManager != null) {
                    // clearPrimaryClip exists only from API 28, so older releases clear the clip
                    // by setting null text instead. Clearing the clip fires this listener again.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        clipboardManager.clearPrimaryClip();
                    } else {
                        clipboardManager.setText(null);
                    }
                }
            } catch (Throwable e) {
            }

            // Reached only when floatWindow exists, so views created with it are present for
            // startLoading.
            startLoading(keyword);
        }
    }

    /**
     * Resets the window to a loading state, then builds the lookup chain. The chain runs in this
     * order: combineSources, toList, createRangeRequest, then submitQuery.
     */
    private void startLoading(String keyword) {
        progressBar.setVisibility(View.VISIBLE);

        titleText.setText(MXEx.s("\u0353\u034c\u033d\u032a\u031e\u032c\u0346\u0350\u035b\u0337\u033f\u0322\u0354\u034f\u0355\u0356\u033b\u031f\u0316\u0329\u034c\u033b\u0485\u0485"));
        summaryText.setText("");
        detailText.setText("");
        detailText.setVisibility(View.GONE);

        // INVISIBLE keeps the chart's layout space, so the window size does not jump when the
        // chart reappears in updateView.
        lineChart.setVisibility(View.INVISIBLE);
        lineChart.clear();

        Observable<String> statsSource = repository.getStats(keyword);
        Observable<String> itemSource = repository.getItem(keyword);
        // Observable.create runs combineSources once per subscription. Each subscription starts
        // both repository sources anew.
        Observable<Object> source = Observable.create(emitter -> combineSources(statsSource, itemSource, emitter));
        // The sources are subscribed on the io scheduler, so repository work starts off the main
        // thread.
        source = source.subscribeOn(Schedulers.io());

        // toList only emits once emitSource calls onComplete after the second value, so
        // createRangeRequest always sees the complete pair. requestDisposable holds this chain
        // until loadData replaces it with the history request.
        requestDisposable = source.observeOn(AndroidSchedulers.mainThread())
                .toList()
                .toObservable()
                .flatMap(list -> createRangeRequest(list))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> submitQuery(s), e -> showError(e));
    }

    private void showError(Throwable e) {
        // Reports a failure of either repository source or of Analyzer.compare. The loading state
        // set by startLoading remains on screen.
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    private void submitQuery(PriceRecord result) {
        // The comparison result is forwarded unchanged, and the history lookup starts from it.
        loadData(result);
    }

    /**
     * The history request uses the record's code rather than the clipboard keyword. When that code
     * is empty, nothing further happens, and the progress bar and loading title stay as
     * startLoading left them.
     */
    private void loadData(PriceRecord result) {
        String keyword = result.getCode();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        // parseRecords runs inside map after observeOn. Parsing therefore happens on the main
        // thread, and a NumberFormatException it throws reaches showLoadError.
        requestDisposable = repository.getHistory(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> parseRecords(s))
                .subscribe(s -> updateView(result, s), e -> showLoadError(e));
    }

    private void showLoadError(Throwable e) {
        Toast.makeText(WindowService.this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Fills the window from the comparison result and the parsed history. The chart is rendered
     * first, then the title, summary, detail text and trend icon are set, and the progress bar is
     * swapped for the chart at the end.
     */
    private void updateView(PriceRecord result, List<DataPoint<Long, Double>> list) {
        renderChart(list);

        titleText.setText(result.getTitle());
        // The format receives, in order, the current price, the unit and the target price.
        summaryText.setText(String.format(Locale.CHINESE, MXEx.s("\u034c\u0357\u0320\u031c\u0336\u0319\u034b\u0353\u0314\u0355\u0333\u0339\u032b\u0352\u0339\u0316\u032f\u0321\u030e\u033c\u033b\u032b\u0359\u0314\u0349\u030e\u034e\u0322\u0352\u0355\u0333\u0364\u0318\u035b\u0359\u035a\u033c\u033e\u034d\u0319\u0345\u0349\u0321\u033d\u0345\u033f\u033e\u0345\u0354\u032f\u0345\u0346\u0358\u034b\u0348\u031e\u035a\u0349\u0337\u0345\u0350\u0313\u0359\u0336"), result.getCurrentPrice(), result.getUnit(), result.getTargetPrice()));

        String details = "";

        // Picks one fixed detail message per record type. Types 1, 2, 6 and 7 share a message, as
        // do types 3, 5 and 8. Type 4 splits on isHighlight. Any other type leaves details empty.
        switch (result.getType()) {
            case 0:
                details = MXEx.s("\u034c\u034a\u0335\u0355\u0355\u0314\u0363\u0363\u0346\u0333\u0352\u0356\u034c\u0312\u034e\u032f\u0343\u0356\u033e\u0321\u031d\u0339\u0342\u0320\u0339\u0364\u0319\u0359\u0305\u0314\u0320\u031a\u0332\u0337\u0322\u0314\u0318\u0357\u035b\u031f\u034b\u0350\u032b\u0343\u0313\u0321\u0363\u0319\u031e\u0350\u035a\u0351\u0334\u031e\u0342\u035a\u0322\u0313\u035b\u031a\u0321\u0305\u032a\u033f");
                break;
            case 1:
            case 2:
            case 6:
            case 7:
                details = MXEx.s("\u0346\u0358\u033f\u031e\u0321\u0345\u0347\u034a\u0347\u0336\u0329\u0353\u034e\u033f\u0352\u0345\u0363\u0363\u031a\u0314\u0339\u032f\u0346\u0345\u0335\u031d\u033e\u0355\u0356\u0342\u030d\u0310\u0346\u0343\u0353\u0319\u0347\u0356\u0346\u0314\u0359\u033f\u0316\u0485");
                break;
            case 3:
            case 5:
            case 8:
                details = MXEx.s("\u0352\u033d\u030d\u0336\u0312\u0322\u033c\u0310\u0357\u0335\u0355\u0320\u034e\u035b\u033e\u0348\u033d\u034d\u033f\u0364\u0359\u0333\u0364\u034a\u0333\u034f\u034a\u0355\u0345\u0350\u0339\u0305\u0318\u0317\u0316\u031c\u0310\u031e\u034a\u034e\u032c\u033c\u0322\u0316\u034b\u0345\u031f\u0350\u033e\u0337\u0339\u0342\u0350\u0359\u0313\u0358\u0355\u0356\u033c\u0348\u0354\u0322\u034f\u032a\u0353\u0317\u0310\u0345\u0333\u033c\u0354\u0349\u0316\u0352\u035a\u0359\u0356\u0349\u0336\u0364\u0335\u0354\u0350\u031d\u035b\u0305\u0485\u0485");
                break;
            case 4:
                if (result.isHighlight()) {
                    details = MXEx.s("\u031a\u0353\u0335\u0314\u032f\u0351\u0337\u0329\u0347\u034b\u0342\u0354\u0348\u0314\u0353\u0348\u032f\u035b\u035a\u031c\u034a\u0355\u0322\u0310\u0356\u035b\u0364\u0329\u0317\u0315\u0313\u031a\u0320\u0322\u034a\u0319\u0334\u033d\u0353\u0351\u032a\u0350\u0354\u033f\u031e\u0346\u032a\u0314\u032a\u0332\u0313\u0342\u032f\u0305\u0353\u0350\u0333\u035b\u0353\u0314\u034d\u0337\u0354\u0350\u0313\u0316\u030e\u0335\u0350\u0334\u0305\u0355\u0321\u034c\u033b\u0356\u031f\u0305\u030e\u0335\u0339\u0315\u0319\u0335\u0347\u033b\u0485\u0485");
                } else {
                    details = MXEx.s("\u0339\u0349\u0363\u0355\u0364\u0363\u0333\u0337\u0321\u0364\u034a\u0351\u033b\u0354\u034c\u0363\u0353\u0332\u030d\u033c\u0305\u0343\u034b\u0317\u0359\u0343\u033e\u034a\u033d\u0354\u033c\u0345\u0345\u0332\u0345\u030e\u0315\u0347\u033d\u0343\u0348\u031e\u0313\u033f\u031f\u0333\u030e\u034c\u0348\u033d\u033e\u030d\u034e\u033b\u032c\u0353\u034e\u0314\u034d\u031c\u031d\u031a\u0352\u030d");
                }
        }

        // startLoading set detailText to GONE. It becomes visible only when a type message was
        // chosen, so other types keep the text set at the end hidden.
        if (!TextUtils.isEmpty(details)) {
            detailText.setVisibility(View.VISIBLE);
        }

        StringBuilder sb = new StringBuilder();

        // total sums every point, including points whose date repeats, so the average covers all
        // points. Example: values 10, 12 and 14 give average = 12.0.
        double total = 0;
        // Holds the date strings already seen, so only the first point of each formatted date is
        // listed. Later points on that date still count toward total.
        List<String> listedDates = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            DataPoint<Long, Double> entry = list.get(i);
            String date = dateFormat.format(entry.getTimestamp());
            if (!listedDates.contains(date)) {
                listedDates.add(date);
                // only dates with one of the known endings are listed
                boolean matched = true;
                if (date.endsWith(MXEx.s("\u032c\u033d\u0345\u0354\u034f\u031d\u0350\u0352\u0355\u0355\u035b\u0343\u034b\u0322\u0352\u031a\u0312\u033d\u0317\u0336\u034a\u034e\u0485\u0485"))) {
                    date = date.replaceAll(MXEx.s("\u033d\u0364\u0363\u032f\u0332\u0353\u0305\u0350\u0314\u030e\u0352\u035a\u0310\u035b\u0314\u0334\u0357\u031a\u031f\u030e\u0329\u034e\u0485\u0485"), MXEx.s("\u0317\u034a\u0355\u0315\u0305\u0355\u0355\u0354\u0335\u0339\u032c\u034a\u0329\u0314\u034c\u0305\u0346\u033c\u0342\u0359\u034f\u033b\u0485\u0485"));
                } else if (date.endsWith(MXEx.s("\u033e\u0363\u0305\u031f\u0332\u034d\u0356\u0353\u0352\u0316\u0310\u0320\u0351\u0348\u033c\u0337\u032f\u0354\u031c\u0337\u0305\u0305\u0485\u0485"))) {
                    date = date.replaceAll(MXEx.s("\u030d\u0342\u0320\u0351\u034c\u035b\u0315\u031c\u0332\u0354\u032b\u0349\u032f\u0357\u0355\u0312\u034a\u033b\u031a\u034b\u034b\u034e\u0485\u0485"), MXEx.s("\u035a\u032f\u031c\u0347\u031a\u0314\u0321\u0313\u034a\u0342\u0345\u031c\u030e\u032c\u032c\u033e\u0310\u033b\u031f\u0359\u033c\u034e\u0485\u0485"));
                } else if (date.endsWith(MXEx.s("\u033e\u0329\u0339\u033c\u0334\u035a\u032a\u032f\u0347\u0334\u035b\u031d\u0357\u032f\u033e\u0316\u0314\u0349\u0357\u031c\u0347\u0305\u0485\u0485"))) {
                    date = date.replaceAll(MXEx.s("\u0329\u032b\u0318\u0339\u0318\u0317\u031e\u0321\u0314\u0337\u034c\u0343\u0333\u0318\u030e\u0339\u032c\u0335\u034e\u0345\u031c\u033b\u0485\u0485"), MXEx.s("\u0342\u034a\u032c\u0351\u0358\u0313\u034f\u032a\u031c\u0364\u0315\u031a\u0335\u033f\u033e\u0359\u0315\u0363\u0334\u0329\u031a\u0305\u0485\u0485"));
                } else {
                    matched = false;
                }
                if (matched) {
                    sb.append(date);

                    // Each listed line is the rewritten date, then a separator and that first
                    // point's value, then a closing text.
                    sb.append(MXEx.s("\u031d\u032c\u0337\u031c\u031a\u032b\u0352\u0348\u034e\u0348\u034f\u033e\u031a\u0333\u035b\u0355\u031e\u032f\u033b\u033b\u0335\u034e\u0485\u0485")).append(entry.getValue()).append(MXEx.s("\u031f\u034f\u0318\u033f\u031d\u033b\u0350\u0355\u0346\u030d\u031a\u0364\u030e\u0343\u0359\u0354\u032c\u0358\u0343\u0355\u034f\u034e\u0485\u0485"));
                }
            }
            total = total + entry.getValue();
        }

        sb.append(details);

        // The size guard keeps an empty history from dividing 0 by 0.
        if (list.size() > 0) {
            double average = total / list.size();
            sb.append(MXEx.s("\u031c\u0322\u031a\u032c\u0317\u0334\u030e\u0320\u031d\u0343\u0342\u0349\u0355\u0310\u031d\u0319\u0332\u0356\u0317\u031a\u0333\u0352\u0332\u0335\u031c\u0347\u0352\u0358\u0320\u0335\u0356\u0342\u0357\u033c\u032f\u035a\u031d\u0313\u0314\u0317\u0321\u033f\u035a\u0485")).append(String.format(Locale.ENGLISH, MXEx.s("\u0343\u0350\u0334\u0313\u0310\u0343\u031d\u0348\u0355\u0349\u0313\u0320\u034d\u0322\u031c\u034c\u0356\u0346\u032f\u0329\u0337\u034e\u0485\u0485"), average)).append(MXEx.s("\u031f\u034f\u0318\u033f\u031d\u033b\u0350\u0355\u0346\u030d\u031a\u0364\u030e\u0343\u0359\u0354\u032c\u0358\u0343\u0355\u034f\u034e\u0485\u0485"));
            // The first matching case picks the closing remark. Example with target 50: an average
            // of 48 takes the first case. An average of 52 with current 55 takes the second.
            // Current 50 with an average of 52 takes the third. Current, target and average all
            // equal add nothing.
            if (average < result.getTargetPrice()) {
                sb.append(MXEx.s("\u0354\u0364\u0316\u035b\u0313\u031f\u0356\u033c\u0355\u0358\u0334\u0313\u0351\u0310\u0356\u0347\u0336\u0348\u0329\u0305\u033e\u033e\u034f\u033e\u0316\u0316\u0357\u032b\u034a\u032b\u0353\u034f\u030d\u031f\u031f\u0336\u032f\u0359\u0339\u0312\u0347\u0332\u031d\u0321\u0332\u0319\u0363\u031f\u0313\u033b\u030e\u0339\u032f\u0322\u0348\u0348\u0312\u0313\u0348\u031a\u0337\u035b\u030d\u0315\u033d\u033b\u0305\u034e\u0349\u0345\u0321\u035a\u0352\u0349\u0357\u0359\u031a\u034a\u0343\u033b\u033f\u0321\u0313\u0354\u0335\u0332\u035a\u031d\u0333\u032f\u034a\u0315\u031a\u0314\u0329\u0305\u0353\u0348\u033d\u0316\u0352\u031f\u0351\u0349\u0337\u0332\u033b\u0485"));
            } else if (result.getCurrentPrice() != result.getTargetPrice()) {
                sb.append(MXEx.s("\u033e\u033f\u0329\u0335\u0334\u0355\u031e\u030e\u0353\u033f\u0345\u0346\u034a\u032f\u0343\u0335\u0305\u030e\u032f\u030d\u034c\u0364\u033b\u034c\u0343\u0337\u0364\u031e\u0315\u034c\u0316\u032a\u0332\u031d\u0333\u032f\u0329\u0363\u033e\u033e\u0332\u033b\u033e\u032f\u033d\u0316\u0351\u0321\u032c\u0316\u034e\u035a\u0363\u034b\u0321\u0321\u0349\u033f\u034c\u0339\u0358\u0334\u0354\u0352\u0314\u032c\u0316\u0357\u0354\u0350\u032f\u0336\u0346\u0312\u0319\u0358\u0347\u033c\u0333\u0356\u0332\u0319\u035a\u0316\u034e\u034c\u0321\u030e\u033f\u0335\u031a\u0345\u0355\u031e\u034e\u0321\u0334\u032f\u0335\u0349\u0333\u0334\u0332\u032c\u030d\u0351\u033c\u034b\u032c\u030d\u033b\u032c\u034d\u0350\u032f\u0321\u0332\u0348\u0310\u0345\u033f\u0312\u0305\u031f\u0317\u034b\u0364\u0354"));
            } else if (result.getCurrentPrice() != average) {
                sb.append(MXEx.s("\u033e\u033f\u0329\u0335\u0334\u0355\u031e\u030e\u0353\u033f\u0345\u0346\u034a\u032f\u0343\u0335\u0305\u030e\u032f\u030d\u034c\u0351\u034f\u0357\u0336\u0358\u0329\u0333\u0317\u0342\u0312\u0364\u0357\u0356\u0315\u0313\u035b\u0364\u035b\u0346\u030e\u0354\u034c\u033e\u034c\u030e\u0334\u0348\u032c\u0333\u0336\u0343\u031e\u0305\u0316\u031e\u0343\u031f\u031e\u0349\u0334\u035b\u0351\u0339\u0317\u034e\u0339\u034a\u031a\u0359\u032a\u0313\u032b\u0316\u030d\u034d\u034a\u034f\u0357\u0339\u0357\u034e\u0320\u034a\u033f\u0337\u0364\u032b\u0317\u0335\u0354\u0333\u033b\u0337\u0310\u0342\u0313\u0349\u0355\u0329\u034e\u0332\u0333\u0358\u0310\u0363\u031f\u0485"));
            }
        }

        // The built text, made of the listed dates, the type message, the average and the remark,
        // is inserted into a fixed template.
        detailText.setText(String.format(MXEx.s("\u0342\u0333\u035b\u033c\u0349\u034a\u035a\u0339\u0337\u0355\u0305\u033f\u0334\u035b\u033c\u0364\u0337\u0346\u034f\u0356\u0347\u0335\u0364\u0318\u0347\u033c\u0352\u033c\u033f\u0329\u0322\u0358\u033e\u0357\u0337\u0355\u0305\u0347\u0357\u0363\u0358\u0310\u031a\u0485"), sb));

        // The first contained keyword chooses the icon. If none matches, the icon from the
        // previous result stays.
        String direction = result.getTrend();
        if (direction.contains(MXEx.s("\u0349\u033f\u031d\u0354\u0335\u0345\u0312\u034c\u030e\u034c\u034d\u0329\u0315\u0322\u0342\u0352\u0334\u0343\u032c\u033e\u031c\u034e\u0485\u0485"))) {
            trendIcon.setImageResource(R.mipmap.c);
        } else if (direction.contains(MXEx.s("\u032c\u0342\u030e\u035b\u0349\u0320\u0336\u0352\u034e\u0332\u0357\u0334\u0335\u0347\u0346\u034c\u032b\u0339\u031d\u032a\u0355\u0305\u0485\u0485"))) {
            trendIcon.setImageResource(R.mipmap.e);
        } else if (direction.contains(MXEx.s("\u034d\u035b\u035a\u0329\u030d\u0352\u0313\u0337\u0337\u0356\u032c\u0354\u0346\u0313\u0355\u034f\u0342\u031f\u033b\u033d\u034c\u034e\u0485\u0485"))) {
            trendIcon.setImageResource(R.mipmap.d);
        }
        progressBar.setVisibility(View.INVISIBLE);
        lineChart.setVisibility(View.VISIBLE);

    }

    /**
     * Splits the history text and reads it two items at a time, as a timestamp and then a price.
     * The loop bound i + 1 < length drops a trailing unpaired item; for example, three items give
     * one point. A pair with an empty side is skipped but still advances by 2, so later pairs stay
     * aligned.
     */
    private static List<DataPoint<Long, Double>> parseRecords(String s) {
        List<DataPoint<Long, Double>> list = new ArrayList<>();

        // records come as alternating timestamp and price lines
        String[] items = s.split(MXEx.s("\u030d\u0352\u0359\u031d\u0305\u0315\u0349\u0312\u0321\u034e\u033d\u034e\u0357\u0313\u0332\u031c\u0321\u033e\u0316\u032c\u033b\u031f\u0485\u0485"));
        for (int i = 0; i + 1 < items.length; i = i + 2) {
            if (!(TextUtils.isEmpty(items[i]) || TextUtils.isEmpty(items[i + 1]))) {
                DataPoint<Long, Double> record = DataPoint.of(Long.parseLong(items[i]), Double.parseDouble(items[i + 1]));
                list.add(record);
            }
        }

        return list;
    }

    /**
     * Builds one entry per point, using the list index as x rather than the timestamp. The
     * DataPoint is attached as entry data, where the axis formatter and ChartMarkerView read it
     * back. min and max track the value range for the right axis.
     */
    private void renderChart(List<DataPoint<Long, Double>> list) {
        lineChart.setDrawBorders(true);

        final List<ChartEntry> points = new ArrayList<>();

        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (int i = 0; i < list.size(); i++) {
            DataPoint<Long, Double> dp = list.get(i);
            float value = (float) dp.getValue().doubleValue();
            ChartEntry entry = new ChartEntry(i, value, dp);
            points.add(entry);

            max = Math.max(max, value);
            min = Math.min(min, value);
        }

        LineDataSet dataSet = new LineDataSet(points, "");
        dataSet.setColor(Color.parseColor(MXEx.s("\u033b\u033f\u0355\u0321\u034a\u033b\u034e\u0363\u031f\u0359\u0317\u0313\u0317\u0353\u0359\u0333\u031e\u0346\u0355\u034a\u0355\u033b\u0485\u0485")));
        dataSet.setLineWidth(1.6f);
        dataSet.setDrawValues(false);
        // STEPPED mode draws each price as flat until the next point.
        dataSet.setMode(LineDataSet.Mode.STEPPED);


        LineData lineData = new LineData(dataSet);
        lineData.setDrawValues(false);


        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawGridLines(true);//网格线
        //标签在底部显示
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //标签之间间隔一个单位，即X轴点的间隔（level+1之间的间隔）
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(5,false);
        xAxis.setAxisMinimum(0f);
        // The axis runs from 0 to list.size(), one unit past the last index of size minus 1, which
        // leaves a blank step after the final point.
        xAxis.setAxisMaximum(list.size());
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                CharSequence s;
                int index = (int) value;
                try {
                    // Labels at or beyond the last index are clamped to the last point. For
                    // example, with 5 points the label at 5 shows the date of point 4.
                    ChartEntry entry = points.get(index >= points.size() ? points.size() - 1 : index);
                    DataPoint<Long, Double> dp = (DataPoint<Long, Double>) entry.getData();
                    s = DateFormat.format(MXEx.s("\u0363\u0322\u0359\u031f\u0346\u0364\u0318\u0332\u032a\u031c\u0322\u035a\u0317\u031d\u0318\u0310\u0346\u0305\u0348\u033d\u0320\u0305\u0485\u0485"), dp.getTimestamp());
                } catch (Exception e) {
                    e.printStackTrace();
                    s = String.valueOf(index);
                }
                return s.toString();
            }
        });

        YAxis axisRight = lineChart.getAxisRight();
        YAxis axisLeft = lineChart.getAxisLeft();
        axisLeft.setEnabled(false);
        axisRight.setAvoidFirstLastClipping(true);
        axisRight.setGranularity(1);
        axisRight.setLabelCount(5,false);
        // One unit of padding on each side keeps the line off the border. Values from 10 to 14
        // give an axis from 9 to 15.
        axisRight.setAxisMinimum(min - 1);
        axisRight.setAxisMaximum(max + 1);
        // Labels use the plain float text, through formatAxisValue.
        axisRight.setValueFormatter((value, axis) -> formatAxisValue(value, axis));
        lineChart.getLegend().setEnabled(false);

        ChartDescription description = new ChartDescription();
        description.setEnabled(false);
        lineChart.setDescription(description);

        // A new marker is attached on every render. Its refreshContent reads the DataPoint stored
        // in each entry.
        ChartMarkerView mv = new ChartMarkerView(this);
        // set the mark view to the lineView
        lineChart.setMarker(mv);
        lineChart.setData(lineData);
        lineChart.invalidate();
    }

    private void registerClipListener() {
        // The listener is added only after createFloatWindow, so the view fields it leads to are
        // already set.
        clipboardManager = (ClipboardManager) getSystemService(MXEx.s("\u0357\u0333\u0350\u0318\u0356\u0314\u0319\u034a\u0334\u034b\u035b\u0356\u033b\u0355\u0336\u0356\u0343\u0310\u034f\u0346\u0319\u033b\u0485\u0485"));
        clipboardManager.addPrimaryClipChangedListener(clipListener);
    }

    /**
     * Builds and posts the foreground notification that keeps the service alive. On API 26 and
     * later a silent, non-vibrating channel is created first and linked to the builder. Tapping
     * the notification opens MainActivity.
     */
    private void startForegroundNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(MXEx.s("\u0310\u0312\u035b\u0335\u0348\u0354\u031c\u0332\u035b\u0358\u034f\u0318\u031f\u0359\u0348\u0357\u031d\u032b\u0354\u0332\u032a\u0305\u0485\u0485"));
        Notification.Builder builder = new Notification.Builder(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //渠道ID创建，android O以上才支持的功能
            NotificationChannel notificationChannel = new NotificationChannel(channelId, String.format(Locale.CHINESE, MXEx.s("\u032f\u0335\u032a\u0339\u032a\u030d\u0339\u0339\u030e\u0359\u0312\u032f\u0364\u0346\u0352\u0322\u0312\u0321\u0364\u0350\u034c\u031d\u0343\u0332\u0356\u0305\u031f\u0363\u033c\u0320\u0335\u0352\u0318\u032a\u0343\u0343\u0319\u0359\u031d\u034b\u031d\u0353\u032f\u0485"), getString(R.string.ac)), NotificationManager.IMPORTANCE_DEFAULT);
            //创建渠道的闪光灯选项
            notificationChannel.enableLights(false);
            //创建渠道的震动效果
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
            //创建通知的时候，这个是必须的
            builder.setChannelId(channelId);
        }
        builder.setSmallIcon(R.mipmap.a);
        builder.setOngoing(false);
        builder.setVibrate(new long[]{});
        builder.setSound(null);
        builder.setShowWhen(true);
        builder.setContentTitle(String.format(Locale.CHINESE, MXEx.s("\u0318\u031c\u033b\u0357\u0339\u0332\u032a\u0318\u034b\u0305\u034a\u0351\u0355\u0348\u0312\u035b\u033f\u033c\u0350\u033e\u033e\u033e\u0314\u0359\u0357\u031d\u032a\u0316\u031c\u0339\u0345\u0354\u0364\u0359\u0346\u0318\u0332\u0335\u0359\u033f\u0321\u0305\u0346\u0485"), getString(R.string.ac)));
        builder.setContentText(MXEx.s("\u0345\u032a\u0359\u0345\u0337\u031e\u0336\u0358\u0364\u0343\u0333\u0329\u035b\u031a\u0305\u032a\u0322\u0355\u032f\u0316\u0354\u031c\u0335\u0317\u031a\u0347\u0345\u0347\u0351\u032b\u032c\u0346\u034e\u0345\u0364\u0320\u034e\u0337\u0314\u034d\u033d\u032c\u031a\u0310\u033c\u0359\u0337\u0314\u0312\u0345\u0332\u031f\u0305\u0336\u0305\u031d\u034a\u032f\u031a\u0329\u034b\u033c\u032a\u0319\u0315\u0320\u0315\u0329\u0335\u034e\u0352\u034a\u0347\u030d\u0349\u035a\u033d\u031d\u0321\u031e\u0339\u0351\u034b\u033e\u0313\u0336\u0314\u034b\u0316\u0310\u035b\u0318\u0351\u0315\u034e\u0333\u034e\u031c\u030d\u0322\u032c\u0318\u033e\u0342\u0350\u033d\u0359\u034c\u0358\u0349\u0347\u0336\u0339\u030e\u0352\u0364\u032f\u0351\u0339\u0305\u0313\u0315\u0337\u0329\u0314\u0359\u0336\u0336\u031e\u0347\u0349\u034d\u033f\u034c\u0322\u0317\u0343\u0316\u032a\u035b\u0348\u033f\u032b\u0315\u0364\u033b\u0320\u0312\u033c\u030e\u034d\u0305\u034f\u035a\u0352\u0310\u034e\u030d\u033d\u0305\u0333\u034a\u0345\u0319\u0348\u0339\u0314\u0337\u0352\u0334\u031e\u034b\u0349\u0363\u0357\u034b\u0312\u0349\u0320\u032c\u0349\u0343\u030d\u0357\u031a\u0336\u033f\u031f\u0315\u0343\u0357\u032c\u033b\u031a\u0356\u0353\u0363\u0347\u0312\u034d\u0334\u0321\u0333\u0312\u033c\u0333\u0315\u032a\u034c\u034a\u0320\u0352\u0347\u0305\u0485\u0485"));
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.a));

        Intent intent = new Intent(this, MainActivity.class);
        // Request code 0 and flags 0 create the PendingIntent for MainActivity.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
        builder.setContentIntent(contentIntent);
        // startForeground is called only when the NotificationManager lookup succeeded. Otherwise
        // the service continues as a regular started service.
        if (notificationManager != null) {
            Notification foregroundNotification = builder.build();
            // FLAG_NO_CLEAR and FLAG_FOREGROUND_SERVICE are added to the built notification after
            // build().
            foregroundNotification.flags |= Notification.FLAG_NO_CLEAR;
            foregroundNotification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
            //调用startforeground，绑定
            startForeground(notificationId, foregroundNotification);
        }
    }

    /**
     * Places a full-width window centred vertically, then caches its child views in fields for
     * later updates. The window is built here but not shown; handleClipText shows it.
     */
    private void createFloatWindow() {

        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        // The 0.8 × width value is used only to centre the window, while the real height is
        // WRAP_CONTENT. Example: with width 1080 and height 2340, windowHeight is 864 and posY is
        // 1170 - 432 = 738.
        int windowHeight = Math.round(0.8f * width);
        int posY = height / 2 - windowHeight / 2;


        floatWindow = new FloatWindow(
                this,
                0,
                posY,
                width,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                R.layout.ad

        );

        floatWindow.setIsAllowTouch(false);
        // The close view calls dismissWindow, which hides the window and disposes the current
        // request.
        floatWindow.findViewById(R.id.b_).setOnClickListener(this::dismissWindow);
        progressBar = (ProgressBar) floatWindow.findViewById(R.id.bu);
        lineChart = (LineChart) floatWindow.findViewById(R.id.be);
        titleText = (TextView) floatWindow.findViewById(R.id.dc);
        detailText = (TextView) floatWindow.findViewById(R.id.da);
        summaryText = (TextView) floatWindow.findViewById(R.id.db);
        trendIcon = (ImageView) floatWindow.findViewById(R.id.ba);

        // Chart setup is delayed 500 ms on the chart's own message queue rather than run during
        // construction.
        lineChart.postDelayed(this::setupChart, 500);
    }

    private void setupChart() {
        lineChart.setNoDataText(MXEx.s("\u0315\u0355\u0335\u031e\u0314\u0359\u031a\u0337\u030e\u032f\u0359\u0336\u031f\u0320\u034c\u0345\u0364\u0329\u0305\u0350\u032a\u0305\u0363\u034c\u0351\u0349\u0348\u034c\u035b\u0329\u0352\u0353\u0345\u0313\u0348\u034e\u0345\u0353\u0312\u0342\u0363\u0320\u0329\u034f\u031a\u0317\u0313\u0357\u0310\u031d\u0354\u035b\u0356\u0322\u031a\u034e\u0310\u0347\u031d\u034e\u034b\u0342\u0335\u035b\u034a\u031d\u0332\u0315\u0318\u034d\u0343\u0329\u033d\u035a\u0348\u0346\u034a\u0336\u032b\u0348\u032f\u0315\u0354\u0342\u031e\u033b\u0485\u0485"));

        // This ARGB value is an opaque red, shown while the chart has no data.
        lineChart.setNoDataTextColor(0xFFFF2222);
        // Double-tap zoom is disabled, so tapping the chart does not zoom it.
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.invalidate();
    }

    /**
     * Closing the window also disposes the pending request: the comparison started by
     * startLoading, or the history request started by loadData.
     */
    private void dismissWindow(View v) {
        if (floatWindow != null && floatWindow.isShowing()) {
            floatWindow.dismiss();
        }
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
    }


    /**
     * Shows a popup over the chart point the user selects. Its layout is inflated from
     * R.layout.a3, and the text goes into the view with id d_.
     */
    public class ChartMarkerView extends MarkerView {
        private TextView markerText;
        private DecimalFormat priceFormat = new DecimalFormat(MXEx.s("\u030d\u034f\u031a\u0347\u034a\u031a\u034e\u0335\u0342\u031d\u0339\u0315\u033c\u0357\u0355\u0353\u0329\u0354\u0329\u034f\u033d\u031f\u0485\u0485"));


        public ChartMarkerView(Context context) {
            super(context, R.layout.a3);
            markerText = findViewById(R.id.d_);
        }

        // shows the date and price of the selected entry
        @Override
        public void refreshContent(ChartEntry e, Highlight highlight) {
            // The cast holds because renderChart attaches each point's DataPoint as the entry
            // data.
            DataPoint<Long, Double> dp = (DataPoint<Long, Double>) e.getData();
            // The popup text is the formatted timestamp, then the raw price value, then a fixed
            // suffix.
            String content = DateFormat.format(MXEx.s("\u031e\u0335\u0329\u035b\u030e\u0316\u0329\u0317\u0352\u033b\u030e\u0342\u0363\u0351\u0357\u0322\u0358\u0351\u030e\u0317\u031e\u031f\u0485\u0485"), dp.getTimestamp()).toString() + dp.getValue() + MXEx.s("\u0342\u0349\u0305\u0364\u0315\u032c\u0347\u035b\u0315\u0314\u0359\u0359\u0354\u0358\u034a\u0359\u033e\u035b\u035b\u0314\u033e\u034e\u0485\u0485");
            markerText.setText(content);

            super.refreshContent(e, highlight);
        }

        @Override
        public MarkerOffset getOffset() {
            // Centres the marker horizontally on the point and puts its bottom edge at the point.
            // A 200 × 80 marker gets an offset of (-100, -80).
            return new MarkerOffset(-(getWidth() / 2), -getHeight());
        }
    }

    /**
     * The list order matters: index 0 is the getStats result and index 1 is the getItem
     * result. Both must be Strings, and the list needs at least two items.
     */
    private static ObservableSource<PriceRecord> createRangeRequest(List<Object> list) {
        return Analyzer.getInstance().compare((String) list.get(0), (String) list.get(1));
    }

    /**
     * firstValue is the value emitted by the first source, emitted before the second source's
     * value. The values reach downstream only through the emitter. The returned empty Observable
     * adds nothing to the flatMap.
     */
    private static ObservableSource<String> createSource(ObservableEmitter<Object> emitter,
                                                     Observable<String> secondSource,
                                                     String firstValue) {
        emitter.onNext(firstValue);
        // The Consumer forwards the first value from secondSource. emitSource then completes the
        // emitter, so toList in startLoading emits the two-item list.
        secondSource.subscribe(new Consumer<String>() {
            @Override
            public void accept(String data) {
                emitSource(emitter, data);
            }
        }, emitter::tryOnError);
        return Observable.empty();
    }

    /**
     * Completing right after the value makes the pair final. A created emitter ignores onNext once
     * it has completed.
     */
    private static void emitSource(ObservableEmitter<Object> emitter, String data) {
        emitter.onNext(data);
        emitter.onComplete();
    }

    // emits the first source's value, then the second source's value, then completes; a failing
    // source ends it with that error instead, or the error is dropped once it is disposed
    private static void combineSources(Observable<String> firstSource,
                                       Observable<String> secondSource,
                                       ObservableEmitter<Object> emitter) {
        // The subscriber ignores the values, because results travel only through emitter. Each
        // value from firstSource pushes itself and subscribes secondSource again, so a
        // single-value firstSource yields exactly the pair createRangeRequest reads.
        firstSource.flatMap(s -> createSource(emitter, secondSource, s)).subscribe(s -> { }, emitter::tryOnError);
    }


    /**
     * Returns the float as text with no rounding or unit. For example, 12.5f becomes "12.5" and
     * 12f becomes "12.0".
     */
    private static String formatAxisValue(float value, AxisBase axis) {
        return String.valueOf(value);
    }
}
