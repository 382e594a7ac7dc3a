/*
 * Holds the statistics screen's views as public final fields: a pull-to-refresh container,
 * calendar and category lists, a no-data panel and the income, pay and surplus figure labels. The
 * constructor keeps 20 of the 27 views it receives. It then stores 13 of those again under fields
 * named after their view ids, so each pair refers to one view object. The header, two containers,
 * the no-data image and the income, pay and surplus captions are passed in but not kept.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class BaseStatisticsBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout noDataLayout;

  @NonNull
  public final ImageView vipImage;

  @NonNull
  public final LinearLayout calendarLayout;

  /**
   * In the subclass this is the layout's root view, so every other view here sits inside it.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * calendarRecyclerView and categoryRecyclerView are separate lists, aliased as rvCalendar and
   * rvCategoryRecord.
   */
  @NonNull
  public final RecyclerView calendarRecyclerView;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final TextView booksText;

  @NonNull
  public final TextView calendarDateText;

  @NonNull
  public final TextView dateUnitText;

  @NonNull
  public final TextView incomeDateUnitText;

  @NonNull
  public final TextView incomeNumText;

  @NonNull
  public final TextView incomeRankingText;

  @NonNull
  public final TextView payDateUnitText;

  @NonNull
  public final TextView payNumText;

  @NonNull
  public final TextView payRankingText;

  @NonNull
  public final TextView statisticalTitleText;

  @NonNull
  public final TextView surplusDateUnitText;

  @NonNull
  public final TextView surplusNumText;

  /**
   * These two ranking views are typed as plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View incomeRankingView;

  @NonNull
  public final View payRankingView;

  /**
   * Alias of noDataLayout: both fields hold the same object, so a visibility change made through
   * either name shows through the other.
   */
  @NonNull
  public final ConstraintLayout clNoData;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RecyclerView rvCalendar;

  @NonNull
  public final RecyclerView rvCategoryRecord;

  @NonNull
  public final TextView tvBooks;

  @NonNull
  public final TextView tvCalendarDate;

  @NonNull
  public final TextView tvDateUnit;

  @NonNull
  public final TextView tvIncomeDateUnit;

  @NonNull
  public final TextView tvIncomeNum;

  @NonNull
  public final TextView tvPayDateUnit;

  @NonNull
  public final TextView tvPayNum;

  @NonNull
  public final TextView tvSurplusDateUnit;

  @NonNull
  public final TextView tvSurplusNum;

  /**
   * Arguments must follow this order. The subclass passes slots out of sequence to fit it; for
   * example, slot 13 (incomeDateUnitText) comes before slot 12 (incomeNumText). A MaterialHeader
   * is accepted, but no field holds it.
   */
  public BaseStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout calendarContainer, ConstraintLayout calendarChartContainer,
      ConstraintLayout noDataLayout, MaterialHeader header, ImageView noDataImage,
      ImageView vipImage, LinearLayout calendarLayout, SmartRefreshLayout refreshLayout,
      RecyclerView calendarRecyclerView, RecyclerView categoryRecyclerView, TextView booksText,
      TextView calendarDateText, TextView dateUnitText, TextView incomeText,
      TextView incomeDateUnitText, TextView incomeNumText, TextView incomeRankingText,
      TextView payText, TextView payDateUnitText, TextView payNumText, TextView payRankingText,
      TextView statisticalTitleText, TextView surplusText, TextView surplusDateUnitText,
      TextView surplusNumText, View incomeRankingView, View payRankingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noDataLayout = noDataLayout;
    this.vipImage = vipImage;
    this.calendarLayout = calendarLayout;
    this.refreshLayout = refreshLayout;
    this.calendarRecyclerView = calendarRecyclerView;
    this.categoryRecyclerView = categoryRecyclerView;
    this.booksText = booksText;
    this.calendarDateText = calendarDateText;
    this.dateUnitText = dateUnitText;
    this.incomeDateUnitText = incomeDateUnitText;
    this.incomeNumText = incomeNumText;
    this.incomeRankingText = incomeRankingText;
    this.payDateUnitText = payDateUnitText;
    this.payNumText = payNumText;
    this.payRankingText = payRankingText;
    this.statisticalTitleText = statisticalTitleText;
    this.surplusDateUnitText = surplusDateUnitText;
    this.surplusNumText = surplusNumText;
    this.incomeRankingView = incomeRankingView;
    this.payRankingView = payRankingView;
    // The names of the view ids, for the same views as the fields above.
    this.clNoData = noDataLayout;
    this.ivVip = vipImage;
    this.rvCalendar = calendarRecyclerView;
    this.rvCategoryRecord = categoryRecyclerView;
    this.tvBooks = booksText;
    this.tvCalendarDate = calendarDateText;
    this.tvDateUnit = dateUnitText;
    this.tvIncomeDateUnit = incomeDateUnitText;
    this.tvIncomeNum = incomeNumText;
    this.tvPayDateUnit = payDateUnitText;
    this.tvPayNum = payNumText;
    this.tvSurplusDateUnit = surplusDateUnitText;
    this.tvSurplusNum = surplusNumText;
  }
}
