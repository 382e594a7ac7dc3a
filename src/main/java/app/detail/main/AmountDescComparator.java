/*
 * Comparator for the bill list's sort-by-amount option; each call parses both amount strings to
 * floats.
 */
package app.detail.main;

import com.tool.ellatix.detail.api.bean.GetBillResponse.GetBillDataDTO.BillListDTO;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/* Orders bills by amount, largest first. */
public final class AmountDescComparator<T> implements Comparator<T> {
  @Override
  public final int compare(T a, T b) {
    // Passing b before a reverses the order: amounts "5" and "12" give compareValues(12, 5) > 0,
    // so 12 sorts first.
    return ComparisonsKt.compareValues(Float.parseFloat(((BillListDTO) b).getAmount()), Float.parseFloat(((BillListDTO) a).getAmount()));
  }
}
