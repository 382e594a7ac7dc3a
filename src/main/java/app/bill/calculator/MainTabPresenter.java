/*
 * Supplies the main screen with tab entries for the tab layout, built from parallel title and icon
 * arrays. It also runs three network requests: app configuration, app version, and uploading text
 * as a voice bill. The requests subscribe on the io scheduler, deliver on the Android main thread
 * and report through the one ApiCallback passed to the constructor. Code 10000 goes to onSuccess,
 * other codes go to onNext, and failures go to onError. The tab builders do only local work, and
 * each call replaces mTabEntities with a fresh list, so the field holds whichever build ran last.
 */
package app.bill.calculator;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.tool.ellatix.R;
import com.tool.ellatix.detail.api.bean.VoiceBillRequest;
import com.tool.ellatix.detail.api.bean.VoiceBillResponse;

import app.base.ApiCallback;
import app.base.ApiResponse;
import app.tab.TabItem;
import app.network.api.ApiServices;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public final class MainTabPresenter {
    public ApiCallback callback;

    public MainTabPresenter(ApiCallback networkCallback) {
        this.callback = networkCallback;
    }

    /**
     * Null until buildTabEntities or buildShortTabEntities runs; both store their new list here
     * and return that same list.
     */
    public ArrayList<CustomTabEntity> mTabEntities;
    // The five-tab layout keeps an empty placeholder tab in the middle
    public String[] tabTitles = new String[]{"个人", "资产", "", "统计", "我的"};
    /**
     * Four-entry variant without the middle placeholder; the short icon arrays below are indexed
     * in this same order.
     */
    public String[] shortTabTitles = new String[]{"个人", "资产", "统计", "我的"};
    /**
     * Each icon array is read at the same index as its title array, so entry i of the titles,
     * selected icons and unselected icons describes one tab; the placeholder slot uses the same
     * drawable in both states.
     */
    public int[] unselectedIcons = new int[]{R.mipmap.main_tabs_one_icon_noselect, R.mipmap.main_tabs_assets_icon_noselect, R.drawable.img_home_kongbai,
            R.mipmap.main_tabs_five_icon_noselect, R.mipmap.main_tabs_four_icon_noselect};
    public int[] selectedIcons = new int[]{R.mipmap.main_tabs_one_icon_select, R.mipmap.main_tabs_assets_icon_select, R.drawable.img_home_kongbai,
            R.mipmap.main_tabs_five_icon_select, R.mipmap.main_tabs_four_icon_select};
    public int[] shortUnselectedIcons = new int[]{R.mipmap.main_tabs_one_icon_noselect, R.mipmap.main_tabs_assets_icon_noselect,
            R.mipmap.main_tabs_five_icon_noselect, R.mipmap.main_tabs_four_icon_noselect};
    public int[] shortSelectedIcons = new int[]{R.mipmap.main_tabs_one_icon_select, R.mipmap.main_tabs_assets_icon_select,
            R.mipmap.main_tabs_five_icon_select, R.mipmap.main_tabs_four_icon_select};

    public final void loadAppConfiguration() {
        ApiServices.INSTANCE.getMineApi().getAppConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(ApiResponse response) {
                        response.setResponseName("getAppConfiguration");
                        if (response.getCode() == 10000) {
                            callback.onSuccess(response);
                        } else {
                            callback.onNext(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }
                });
    }


    public final void loadAppVersion() {
        ApiServices.INSTANCE.getDetailApi().getAppVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(ApiResponse response) {
                        response.setResponseName("getAppVersion");
                        if (response.getCode() == 10000) {
                            callback.onSuccess(response);
                        } else {
                            callback.onNext(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }
                });
    }


    /**
     * Loops over tabTitles' length and reads both icon arrays at that index, so an icon array
     * shorter than the titles throws ArrayIndexOutOfBoundsException; with the current arrays it
     * yields five TabItems, the third being the placeholder.
     */
    public final ArrayList<CustomTabEntity> buildTabEntities() {
        mTabEntities = new ArrayList<>();
        int i = 0;
        int length = tabTitles.length;
        while (i < length) {

            mTabEntities.add(new TabItem(tabTitles[i], selectedIcons[i], unselectedIcons[i]));
            i++;
        }
        return mTabEntities;
    }


    /**
     * Same loop over the four short arrays, yielding four TabItems; calling it after
     * buildTabEntities discards the five-entry list held in mTabEntities.
     */
    public final ArrayList<CustomTabEntity> buildShortTabEntities() {
        mTabEntities = new ArrayList<>();
        int i = 0;
        int length = shortTabTitles.length;
        while (i < length) {
            mTabEntities.add(new TabItem(shortTabTitles[i], shortSelectedIcons[i], shortUnselectedIcons[i]));
            i++;
        }
        return mTabEntities;
    }


    /**
     * Wraps the text in a VoiceBillRequest; as in VoiceBillPresenter, "voiceBill" is set only when
     * the code is 10000, so responses sent to onNext are left untagged here.
     */
    public final void sendVoiceBill(String words) {
        VoiceBillRequest request = new VoiceBillRequest();
        request.setWords(words);
        ApiServices.INSTANCE.getDetailApi().uploadVoiceBill(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<VoiceBillResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(VoiceBillResponse response) {
                        if (response.getCode() == 10000) {
                            response.setResponseName("voiceBill");
                            callback.onSuccess(response);
                        } else {
                            callback.onNext(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }
                });
    }
}
