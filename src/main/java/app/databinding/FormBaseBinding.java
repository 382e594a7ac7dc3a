/*
 * Holds the views of a form layout as final fields for a binding subclass to fill. The constructor
 * stores eighteen of its twenty-one view parameters under one name each. It then stores fifteen of
 * those same objects again under a second name, so that, for example, etInformation1 and etName,
 * or tvAccount and tvLabelOne, refer to one view. Setting text or visibility through either name
 * affects the same widget. No state beyond these references is kept, and no values are bound here.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FormBaseBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final View divider;

    @NonNull
    public final EditText etName;

    @NonNull
    public final EditText etAmount;

    @NonNull
    public final EditText etNote;

    @NonNull
    public final EditText etRemark;

    @NonNull
    public final EditText etTag;

    @NonNull
    public final EditText etExtra;

    @NonNull
    public final ImageView ivIconLeft;

    @NonNull
    public final ImageView ivIconRight;

    @NonNull
    public final TextView tvLabelOne;

    @NonNull
    public final TextView tvLabelTwo;

    @NonNull
    public final TextView tvLabelThree;

    @NonNull
    public final TextView tvLabelFour;

    @NonNull
    public final TextView tvLabelFive;

    @NonNull
    public final TextView tvLabelSix;

    @NonNull
    public final TextView tvLabelSeven;

    @NonNull
    public final TextView tvLabelEight;

    /**
     * etInformation1 through etInformation6 are the same objects as etName, etAmount, etNote,
     * etRemark, etTag and etExtra, in that order.
     */
    @NonNull
    public final EditText etInformation1;

    @NonNull
    public final EditText etInformation2;

    @NonNull
    public final EditText etInformation3;

    @NonNull
    public final EditText etInformation4;

    @NonNull
    public final EditText etInformation5;

    @NonNull
    public final EditText etInformation6;

    /**
     * tvInformation1 through tvInformation5 map onto tvLabelFour through tvLabelEight, offset by
     * three. For example, tvInformation3 is tvLabelSix.
     */
    @NonNull
    public final TextView tvInformation1;

    @NonNull
    public final TextView tvInformation2;

    @NonNull
    public final TextView tvInformation3;

    @NonNull
    public final TextView tvInformation4;

    @NonNull
    public final TextView tvInformation5;

    /**
     * tvAccount, tvAccountNum and tvAddModify are the same views as tvLabelOne, tvLabelTwo and
     * tvLabelThree.
     */
    @NonNull
    public final TextView tvAccount;

    @NonNull
    public final TextView tvAccountNum;

    @NonNull
    public final TextView tvAddModify;

    /**
     * This is the same object as ivIconRight, while ivIconLeft has no second name.
     */
    @NonNull
    public final ImageView ivArrowRight;

    /**
     * Order is easy to break here. tvTitle sits between tvLabelOne and tvLabelTwo, and eleven
     * TextView parameters are told apart only by position. A caller that shifts one argument
     * compiles and puts each later label in the wrong field.
     */
    public FormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           ConstraintLayout container, ConstraintLayout layoutHeader, View divider, EditText etName,
                           EditText etAmount, EditText etNote, EditText etRemark, EditText etTag,
                           EditText etExtra, ImageView ivIconLeft, ImageView ivIconRight,
                           TextView tvLabelOne, TextView tvTitle, TextView tvLabelTwo, TextView tvLabelThree,
                           TextView tvLabelFour, TextView tvLabelFive, TextView tvLabelSix,
                           TextView tvLabelSeven, TextView tvLabelEight, TextView tvLabelNine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.divider = divider;
        this.etName = etName;
        this.etAmount = etAmount;
        this.etNote = etNote;
        this.etRemark = etRemark;
        this.etTag = etTag;
        this.etExtra = etExtra;
        this.ivIconLeft = ivIconLeft;
        this.ivIconRight = ivIconRight;
        this.tvLabelOne = tvLabelOne;
        this.tvLabelTwo = tvLabelTwo;
        this.tvLabelThree = tvLabelThree;
        this.tvLabelFour = tvLabelFour;
        this.tvLabelFive = tvLabelFive;
        this.tvLabelSix = tvLabelSix;
        this.tvLabelSeven = tvLabelSeven;
        this.tvLabelEight = tvLabelEight;
        // The names of the view ids, for the same views as the fields above.
        this.etInformation1 = etName;
        this.etInformation2 = etAmount;
        this.etInformation3 = etNote;
        this.etInformation4 = etRemark;
        this.etInformation5 = etTag;
        this.etInformation6 = etExtra;
        this.tvInformation1 = tvLabelFour;
        this.tvInformation2 = tvLabelFive;
        this.tvInformation3 = tvLabelSix;
        this.tvInformation4 = tvLabelSeven;
        this.tvInformation5 = tvLabelEight;
        // These three labels take their second names from the first three label parameters. The
        // tvInformation group continues from tvLabelFour.
        this.tvAccount = tvLabelOne;
        this.tvAccountNum = tvLabelTwo;
        this.tvAddModify = tvLabelThree;
        this.ivArrowRight = ivIconRight;
    }

}
