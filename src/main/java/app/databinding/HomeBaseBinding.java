/*
 * Holds seven views of a layout as final fields, which HomeBinding fills from its mapped views: a
 * CustomView, two ImageViews, a CommonTabLayout, a ViewPager, a RecordAudioButton and a TextView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.tool.jizhang.detail.widget.RecordAudioButton;
import com.tool.jizhang.welfare.widget.CustomView;

public abstract class HomeBaseBinding extends ViewDataBinding {

    @NonNull
    public final CustomView custom;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final ImageView ivManual;

    @NonNull
    public final CommonTabLayout mTabLayout;

    @NonNull
    public final ViewPager mainViewPager;

    @NonNull
    public final RecordAudioButton recordAudioVoice;

    @NonNull
    public final TextView tvRedOval;

    /**
     * ivAdd and ivManual share a type, so swapping them in the call would compile and bind the
     * wrong views. HomeBinding passes slot 4 and then slot 6 in that order.
     */
    public HomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           CustomView custom, ImageView ivAdd, ImageView ivManual,
                           CommonTabLayout mTabLayout, ViewPager mainViewPager,
                           RecordAudioButton recordAudioVoice, TextView tvRedOval, View viewBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.custom = custom;
        this.ivAdd = ivAdd;
        this.ivManual = ivManual;
        this.mTabLayout = mTabLayout;
        this.mainViewPager = mainViewPager;
        this.recordAudioVoice = recordAudioVoice;
        this.tvRedOval = tvRedOval;
    }

}
