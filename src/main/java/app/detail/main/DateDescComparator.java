/*
 * Comparator for the bill list's sort-by-time option; each call parses both create_date strings
 * with a new yyyy-MM-dd formatter.
 */
package app.detail.main;

import com.tool.ellatix.detail.api.bean.GetBillResponse.GetBillDataDTO.BillListDTO;

import kotlin.comparisons.ComparisonsKt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;

/* Orders bills by creation date, newest first. */
public final class DateDescComparator<T> implements Comparator<T> {
  @Override
  public final int compare(T a, T b) {
    try {
      // Passing b before a puts later dates first; parsing uses only the date part, so bills from
      // the same day compare equal.
      return ComparisonsKt.compareValues(
          (new SimpleDateFormat("yyyy-MM-dd")).parse(((BillListDTO) b).getCreate_date()),
          (new SimpleDateFormat("yyyy-MM-dd")).parse(((BillListDTO) a).getCreate_date()));
    } catch (ParseException e) {
      // The ParseException escapes undeclared and unwrapped, through the sort call and up to the
      // caller.
      throw sneakyThrow(e);
    }
  }

  /* Rethrows a checked exception without declaring it. */
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
    throw (E) thrown;
  }
}
