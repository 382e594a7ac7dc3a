/*
 * Holds final references to the views of a main screen layout. These are a SmartRefreshLayout, a
 * custom scroll view, a RecordAudioButton, three RecyclerViews, several image views, a no-data
 * container and four text views for the calendar and the totals. A subclass resolves each view
 * from the inflated hierarchy and passes all of them to the single constructor in positional
 * order. The fields are final, so each keeps the same view for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tool.jizhang.detail.widget.MyScrollView;
import com.tool.jizhang.detail.widget.RecordAudioButton;

public abstract class BaseMainBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clNoData;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBookFrame;

    @NonNull
    public final ImageView ivCalendar;

    @NonNull
    public final ImageView ivManual;

    @NonNull
    public final ImageView ivStatisticalBtn;

    /**
     * A MyScrollView from the app's own widgets; casting it to a plain ScrollView type elsewhere
     * would depend on its unshown superclass.
     */
    @NonNull
    public final MyScrollView myScrollView;

    @NonNull
    public final RecordAudioButton recordAudioVoice;

    /**
     * In MainBinding this is the layout root itself rather than a child view.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvGroup;

    @NonNull
    public final RecyclerView rvGroupBook;

    @NonNull
    public final RecyclerView rvRecentRecord;

    @NonNull
    public final TextView tvCalendarContent;

    @NonNull
    public final TextView tvIncomeNum;

    @NonNull
    public final TextView tvPayNum;

    @NonNull
    public final TextView tvSurplusNum;

    /**
     * Takes twenty-three views positionally. The MaterialHeader, the no-data image, the pay-info
     * frame image and the income, pay, recent-record and surplus label texts are received but not
     * stored, which leaves sixteen fields.
     */
    public BaseMainBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout clNoData, MaterialHeader header, ImageView ivBack, ImageView ivBookFrame, ImageView ivCalendar, ImageView ivManual, ImageView ivNoData, ImageView ivPayInfoFrame, ImageView ivStatisticalBtn, MyScrollView myScrollView, RecordAudioButton recordAudioVoice, SmartRefreshLayout refreshLayout, RecyclerView rvGroup, RecyclerView rvGroupBook, RecyclerView rvRecentRecord, TextView tvCalendarContent, TextView tvIncome, TextView tvIncomeNum, TextView tvPay, TextView tvPayNum, TextView tvRecentRecord, TextView tvSurplus, TextView tvSurplusNum) {
        super(bindingComponent, view, localFieldCount);
        this.clNoData = clNoData;
        this.ivBack = ivBack;
        this.ivBookFrame = ivBookFrame;
        this.ivCalendar = ivCalendar;
        this.ivManual = ivManual;
        this.ivStatisticalBtn = ivStatisticalBtn;
        this.myScrollView = myScrollView;
        this.recordAudioVoice = recordAudioVoice;
        this.refreshLayout = refreshLayout;
        this.rvGroup = rvGroup;
        this.rvGroupBook = rvGroupBook;
        this.rvRecentRecord = rvRecentRecord;
        this.tvCalendarContent = tvCalendarContent;
        this.tvIncomeNum = tvIncomeNum;
        this.tvPayNum = tvPayNum;
        this.tvSurplusNum = tvSurplusNum;
    }
}
