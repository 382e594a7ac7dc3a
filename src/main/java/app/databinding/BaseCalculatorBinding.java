/*
 * Holds a keypad layout's views as public final fields: a tab bar, a list, digit, point, add,
 * less, clear and finish keys, and rows for remarks, pay type, date and the calculation text. The
 * constructor stores every view it is given except remarksLayout and titleLayout. It then stores
 * nine of those again under fields named after their view ids. Both names in each pair refer to
 * the same view object, so setting a property through either one is seen through the other.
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

import com.flyco.tablayout.CommonTabLayout;

public abstract class BaseCalculatorBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout payLayout;

  /**
   * The layout's root, which the subclass passes from slot 0. The subclass clears the root's tag
   * through this field.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout recordingCalculationLayout;

  /**
   * A tab bar from the FlycoTabLayout library, cast directly from its slot.
   */
  @NonNull
  public final CommonTabLayout recordingTabLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView bookTypeImage;

  @NonNull
  public final ImageView payTypeImage;

  @NonNull
  public final ImageView remarkImage;

  @NonNull
  public final LinearLayout clearLayout;

  @NonNull
  public final RecyclerView recordingRecyclerView;

  @NonNull
  public final TextView addText;

  @NonNull
  public final TextView bookTypeText;

  @NonNull
  public final TextView calculationText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView eightText;

  @NonNull
  public final TextView finishText;

  @NonNull
  public final TextView fiveText;

  @NonNull
  public final TextView fourText;

  @NonNull
  public final TextView lessText;

  @NonNull
  public final TextView nineText;

  @NonNull
  public final TextView oneText;

  @NonNull
  public final TextView payTypeText;

  @NonNull
  public final TextView pointText;

  @NonNull
  public final TextView remarksText;

  @NonNull
  public final TextView sevenText;

  @NonNull
  public final TextView sixText;

  @NonNull
  public final TextView threeText;

  @NonNull
  public final TextView twoText;

  @NonNull
  public final TextView zeroText;

  /**
   * Alias of recordingCalculationLayout: both fields hold one reference, so clRecordingCalculation
   * == recordingCalculationLayout is true.
   */
  @NonNull
  public final ConstraintLayout clRecordingCalculation;

  @NonNull
  public final CommonTabLayout ctRecording;

  @NonNull
  public final RecyclerView rvRecording;

  @NonNull
  public final TextView tvBookType;

  @NonNull
  public final TextView tvCalculation;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvRemarks;

  /**
   * Arguments must follow this order exactly. Nineteen TextView parameters in a row mean a swap
   * still compiles but binds a field to the wrong view.
   */
  public BaseCalculatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout payLayout, ConstraintLayout rootLayout,
      ConstraintLayout recordingCalculationLayout, ConstraintLayout remarksLayout,
      ConstraintLayout titleLayout, CommonTabLayout recordingTabLayout, ImageView backImage,
      ImageView bookTypeImage, ImageView payTypeImage, ImageView remarkImage,
      LinearLayout clearLayout, RecyclerView recordingRecyclerView, TextView addText,
      TextView bookTypeText, TextView calculationText, TextView dateText, TextView eightText,
      TextView finishText, TextView fiveText, TextView fourText, TextView lessText,
      TextView nineText, TextView oneText, TextView payTypeText, TextView pointText,
      TextView remarksText, TextView sevenText, TextView sixText, TextView threeText,
      TextView twoText, TextView zeroText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.payLayout = payLayout;
    this.rootLayout = rootLayout;
    this.recordingCalculationLayout = recordingCalculationLayout;
    this.recordingTabLayout = recordingTabLayout;
    this.backImage = backImage;
    this.bookTypeImage = bookTypeImage;
    this.payTypeImage = payTypeImage;
    this.remarkImage = remarkImage;
    this.clearLayout = clearLayout;
    this.recordingRecyclerView = recordingRecyclerView;
    this.addText = addText;
    this.bookTypeText = bookTypeText;
    this.calculationText = calculationText;
    this.dateText = dateText;
    this.eightText = eightText;
    this.finishText = finishText;
    this.fiveText = fiveText;
    this.fourText = fourText;
    this.lessText = lessText;
    this.nineText = nineText;
    this.oneText = oneText;
    this.payTypeText = payTypeText;
    this.pointText = pointText;
    this.remarksText = remarksText;
    this.sevenText = sevenText;
    this.sixText = sixText;
    this.threeText = threeText;
    this.twoText = twoText;
    this.zeroText = zeroText;
    // The names of the view ids, for the same views as the fields above.
    this.clRecordingCalculation = recordingCalculationLayout;
    this.ctRecording = recordingTabLayout;
    this.rvRecording = recordingRecyclerView;
    this.tvBookType = bookTypeText;
    this.tvCalculation = calculationText;
    this.tvDate = dateText;
    this.tvFinish = finishText;
    this.tvPayType = payTypeText;
    this.tvRemarks = remarksText;
  }
}
