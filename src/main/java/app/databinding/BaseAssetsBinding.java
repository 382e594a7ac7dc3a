/*
 * Holds the assets screen's views as public final fields that callers read after the layout is
 * inflated. The constructor receives all 37 mapped views in a fixed order and stores 18 of them.
 * The rest, such as the plain labels, arrow images, the book-assets panel and the three divider
 * views, are passed in but not kept. No field is reassigned after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.tool.ellatix.assets.widget.AssetsView;

public abstract class BaseAssetsBinding extends ViewDataBinding {

  @NonNull
  public final AssetsView assetsView;

  @NonNull
  public final ConstraintLayout haveBudgetLayout;

  @NonNull
  public final ConstraintLayout noBudgetLayout;

  /**
   * A ConstraintLayout Group applies one visibility setting to every view it references, so
   * changing assetsGroup or vipGroup affects a whole block at once.
   */
  @NonNull
  public final Group assetsGroup;

  @NonNull
  public final Group vipGroup;

  @NonNull
  public final TextView assetsText;

  @NonNull
  public final TextView beenSpendingNumText;

  @NonNull
  public final TextView bookAssetsText;

  @NonNull
  public final TextView budgetMonthText;

  @NonNull
  public final TextView budgetNumText;

  @NonNull
  public final TextView consumedDailyNumText;

  @NonNull
  public final TextView consumedTodayNumText;

  @NonNull
  public final TextView liabilitiesAssetsNumText;

  @NonNull
  public final TextView remainingDayNumText;

  @NonNull
  public final TextView residueNumText;

  @NonNull
  public final TextView settingText;

  @NonNull
  public final TextView totalAssetsNumText;

  @NonNull
  public final TextView vipBuyText;

  /**
   * Callers must pass views in exactly this order. With 24 TextView parameters in a row, swapping
   * two of them still compiles but wires the wrong view to a field. _localFieldCount is the number
   * of observable fields the binding watches, and the subclass passes 0.
   */
  public BaseAssetsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AssetsView assetsView, ConstraintLayout bookAssetsLayout,
      ConstraintLayout haveBudgetLayout, ConstraintLayout noBudgetLayout,
      Group assetsGroup, Group vipGroup, ImageView arrowImage,
      ImageView arrowRightImage, ImageView noBudgetImage, ImageView vipPigImage, TextView assetsText,
      TextView beenSpendingText, TextView beenSpendingNumText, TextView bookAssetsText,
      TextView budgetText, TextView budgetMonthText, TextView budgetNumText,
      TextView consumedDailyText, TextView consumedDailyNumText, TextView consumedTodayText,
      TextView consumedTodayNumText, TextView contentText, TextView liabilitiesAssetsText,
      TextView liabilitiesAssetsNumText, TextView noBudgetText, TextView noBudget2Text,
      TextView remainingDayText, TextView remainingDayNumText, TextView residueText,
      TextView residueNumText, TextView settingText, TextView totalAssetsText,
      TextView totalAssetsNumText, TextView vipBuyText, View firstDividerView,
      View secondDividerView, View thirdDividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assetsView = assetsView;
    this.haveBudgetLayout = haveBudgetLayout;
    this.noBudgetLayout = noBudgetLayout;
    this.assetsGroup = assetsGroup;
    this.vipGroup = vipGroup;
    this.assetsText = assetsText;
    this.beenSpendingNumText = beenSpendingNumText;
    this.bookAssetsText = bookAssetsText;
    this.budgetMonthText = budgetMonthText;
    this.budgetNumText = budgetNumText;
    this.consumedDailyNumText = consumedDailyNumText;
    this.consumedTodayNumText = consumedTodayNumText;
    this.liabilitiesAssetsNumText = liabilitiesAssetsNumText;
    this.remainingDayNumText = remainingDayNumText;
    this.residueNumText = residueNumText;
    this.settingText = settingText;
    this.totalAssetsNumText = totalAssetsNumText;
    this.vipBuyText = vipBuyText;
  }
}
