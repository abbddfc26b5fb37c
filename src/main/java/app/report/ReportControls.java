package app.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.SearchView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import com.welratec.manager.R;
import export.ExcelExporter;
import export.PdfExporter;
import table.TableRowProvider;
import table.TitleItem;
import welratec.jalsavo.models.Header;
import welratec.jalsavo.widget.filter.datefilter.ReportDateDialogFilter;

/**
 * What the summary and the detail report screens share: the date range picker's intent and
 * result, the columns the user chose, the search box and the export.
 */
public final class ReportControls {

    private ReportControls() {
    }

    /** Told of each change of the search text. */
    public interface SearchListener {
        void onSearch(String text);
    }

    /** Opens the date range picker on the range shown. */
    public static Intent dateRangeIntent(Context context, Calendar start, Calendar end, int datePosition) {
        return new Intent(context, ReportDateDialogFilter.class)
                .putExtra("from", start.getTimeInMillis())
                .putExtra("to", end.getTimeInMillis())
                .putExtra("datePosition", datePosition);
    }

    /**
     * Applies a range picked in the date range picker to the two calendars and returns its
     * position, or null when the picker was left without a choice.
     */
    public static Integer readDateRange(ActivityResult result, Calendar start, Calendar end) {
        Intent data = result.getData();
        if (result.getResultCode() != Activity.RESULT_OK || data == null) return null;
        long now = System.currentTimeMillis();
        start.setTimeInMillis(data.getLongExtra("from", now));
        end.setTimeInMillis(data.getLongExtra("to", now));
        return data.getIntExtra("datePosition", 1);
    }

    /** The columns of a report as the user customised them: the shown ones, by their index. */
    public static ArrayList<Header> shownColumns(List<Header> headers) {
        ArrayList<Header> shown = new ArrayList<>();
        for (Header header : headers) {
            if (header.getShowable()) shown.add(header);
        }
        Collections.sort(shown, (a, b) -> Integer.compare(a.getIndex(), b.getIndex()));
        return shown;
    }

    public static void setupSearch(Menu menu, SearchListener listener) {
        MenuItem item = menu.findItem(R.id.menu_search);
        if (item == null || !(item.getActionView() instanceof SearchView)) return;
        ((SearchView) item.getActionView()).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                listener.onSearch(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                listener.onSearch(newText);
                return false;
            }
        });
    }

    /** Writes the rows shown as an Excel or PDF file, under the report's title and date range. */
    public static <T extends TableRowProvider> void export(Activity activity, boolean pdf, String title, Calendar start,
            Calendar end, String fileName, ArrayList<TitleItem> titleItems, ArrayList<T> items) {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        String duration = activity.getString(R.string.duration) + ": " + activity.getString(R.string.from) + " "
                + format.format(start.getTime()) + " " + activity.getString(R.string.to) + " " + format.format(end.getTime());
        if (pdf) {
            new PdfExporter<T>(activity).export(title, duration, fileName, titleItems, items);
        } else {
            new ExcelExporter<T>(activity).export(title, duration, fileName, titleItems, items);
        }
    }
}
