/*
 * Abstract binding for the welfare layout. The constructor receives 22 views in alphabetical
 * parameter order and keeps 13 as fields: the task group and both task lists, the back image and
 * four action images, the refresh container, the three gold number texts and tvWithdraw. cvTask1,
 * cvTask2, header, ivWelfare and the five label texts are passed in but not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class WelfareBinding extends ViewDataBinding {
    @NonNull
    public final Group groupTask1;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivGuaGuaBtn;
    @NonNull
    public final ImageView ivInvitationBtn;
    @NonNull
    public final ImageView ivSignIn;
    @NonNull
    public final ImageView ivWalletBtn;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvTask1;
    @NonNull
    public final RecyclerView rvTask2;
    @NonNull
    public final TextView tvCurrentGoldNum;
    @NonNull
    public final TextView tvTodayGoldNum;
    @NonNull
    public final TextView tvTotalGoldNum;
    @NonNull
    public final TextView tvWithdraw;

    public WelfareBinding(Object component, View root, int localFieldCount, ConstraintLayout cvTask1, ConstraintLayout cvTask2, Group groupTask1, MaterialHeader header, ImageView ivBack, ImageView ivGuaGuaBtn, ImageView ivInvitationBtn, ImageView ivSignIn, ImageView ivWalletBtn, ImageView ivWelfare, SmartRefreshLayout refreshLayout, RecyclerView rvTask1, RecyclerView rvTask2, TextView tvCurrentGold, TextView tvCurrentGoldNum, TextView tvTask1, TextView tvTask2, TextView tvTodayGold, TextView tvTodayGoldNum, TextView tvTotalGold, TextView tvTotalGoldNum, TextView tvWithdraw) {
        super(component, root, localFieldCount);
        this.groupTask1 = groupTask1;
        this.ivBack = ivBack;
        this.ivGuaGuaBtn = ivGuaGuaBtn;
        this.ivInvitationBtn = ivInvitationBtn;
        this.ivSignIn = ivSignIn;
        this.ivWalletBtn = ivWalletBtn;
        this.refreshLayout = refreshLayout;
        this.rvTask1 = rvTask1;
        this.rvTask2 = rvTask2;
        this.tvCurrentGoldNum = tvCurrentGoldNum;
        this.tvTodayGoldNum = tvTodayGoldNum;
        this.tvTotalGoldNum = tvTotalGoldNum;
        this.tvWithdraw = tvWithdraw;
    }
}
