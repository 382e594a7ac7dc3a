/*
 * Holds lazily created Retrofit service proxies for five API interfaces in static kotlin.Lazy
 * fields. Each getter reads its Lazy, whose provider calls
 * RetrofitClient.INSTANCE.getRetrofit().create on first access; later calls return the cached
 * proxy. RetrofitClient.initRetrofit must run before the first getter call, or getRetrofit throws.
 * A Lazy whose initializer throws tries again on the next access, so a getter can still succeed
 * once Retrofit is initialized. The static initializer builds one property reference per getter
 * and stores them in apiProperties in getter order.
 */
package app.network.api;

import app.api.ApiService;
import app.network.group.GroupApi;
import app.welfare.api.WelfareApi;
import bill.api.AccountApi;
import bill.api2.BillApi;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ApiServices {
    /**
     * Five references in the order mine, detail, welfare, many-record, assets; each getter reads
     * the entry at its own index.
     */
    public static final KProperty[] apiProperties;
    /**
     * Created with LazyKt.lazy in its default synchronized mode, so concurrent first calls share
     * one proxy.
     */
    public static final kotlin.Lazy mineApi;
    public static final kotlin.Lazy detailApi;
    public static final kotlin.Lazy welfareApi;
    public static final kotlin.Lazy manyRecordApi;
    public static final kotlin.Lazy assetsApi;

    public static final ApiServices INSTANCE;

    /**
     * Returns the ApiService proxy, created by MineApiProvider on the first call. The four getters
     * below follow the same pattern with their own Lazy and index.
     */
    public static ApiService getMineApi() {
        kotlin.Lazy lazy = mineApi;
        KProperty property = apiProperties[0];
        return (ApiService) lazy.getValue();
    }

    public static BillApi getDetailApi() {
        kotlin.Lazy lazy = detailApi;
        KProperty property = apiProperties[1];
        return (BillApi) lazy.getValue();
    }

    public static WelfareApi getWelfareApi() {
        kotlin.Lazy lazy = welfareApi;
        KProperty property = apiProperties[2];
        return (WelfareApi) lazy.getValue();
    }

    public static GroupApi getManyRecordApi() {
        kotlin.Lazy lazy = manyRecordApi;
        KProperty property = apiProperties[3];
        return (GroupApi) lazy.getValue();
    }

    public static AccountApi getAssetsApi() {
        kotlin.Lazy lazy = assetsApi;
        KProperty property = apiProperties[4];
        return (AccountApi) lazy.getValue();
    }

    /**
     * Initializer for mineApi, shared as a single instance. The 0 passed to Lambda is the arity,
     * matching an invoke that takes no arguments.
     */
    public static final class MineApiProvider extends Lambda<ApiService> implements Function0<ApiService> {
        public static final ApiServices.MineApiProvider INSTANCE = new ApiServices.MineApiProvider();

        @Override
        public final ApiService invoke() {
            // create builds a proxy for the interface against whatever Retrofit instance is
            // current on the first access; the Lazy keeps that proxy afterwards.
            return RetrofitClient.INSTANCE.getRetrofit().create(ApiService.class);
        }

        public MineApiProvider() {
            super(0);
        }
    }

    public static final class DetailApiProvider extends Lambda<BillApi> implements Function0<BillApi> {
        public static final ApiServices.DetailApiProvider INSTANCE = new ApiServices.DetailApiProvider();

        @Override
        public final BillApi invoke() {
            return RetrofitClient.INSTANCE.getRetrofit().create(BillApi.class);
        }

        public DetailApiProvider() {
            super(0);
        }
    }

    public static final class WelfareApiProvider extends Lambda<WelfareApi> implements Function0<WelfareApi> {
        public static final ApiServices.WelfareApiProvider INSTANCE = new ApiServices.WelfareApiProvider();

        @Override
        public final WelfareApi invoke() {
            return RetrofitClient.INSTANCE.getRetrofit().create(WelfareApi.class);
        }

        public WelfareApiProvider() {
            super(0);
        }
    }

    public static final class ManyRecordApiProvider extends Lambda<GroupApi> implements Function0<GroupApi> {
        public static final ApiServices.ManyRecordApiProvider INSTANCE = new ApiServices.ManyRecordApiProvider();

        @Override
        public final GroupApi invoke() {
            return RetrofitClient.INSTANCE.getRetrofit().create(GroupApi.class);
        }

        public ManyRecordApiProvider() {
            super(0);
        }
    }

    public static final class AssetsApiProvider extends Lambda<AccountApi> implements Function0<AccountApi> {
        public static final ApiServices.AssetsApiProvider INSTANCE = new ApiServices.AssetsApiProvider();

        @Override
        public final AccountApi invoke() {
            return RetrofitClient.INSTANCE.getRetrofit().create(AccountApi.class);
        }

        public AssetsApiProvider() {
            super(0);
        }
    }

    static {
        // Each reference is registered through Reflection.property1 before it is stored; the name
        // and signature strings are only recorded as metadata here.
        PropertyReference1Impl mineProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiServices.class), "MINE_API", "getMINE_API()Lcom/tool/ellatix/mine/api/MineApi;");
        Reflection.property1(mineProperty);
        PropertyReference1Impl detailProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiServices.class), "DETAIL_API", "getDETAIL_API()Lcom/tool/ellatix/detail/api/DetailApi;");
        Reflection.property1(detailProperty);
        PropertyReference1Impl welfareProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiServices.class), "WELFARE_API", "getWELFARE_API()Lcom/tool/ellatix/welfare/api/WelfareApi;");
        Reflection.property1(welfareProperty);
        PropertyReference1Impl manyRecordProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiServices.class), "MANY_RECORD_API", "getMANY_RECORD_API()Lcom/tool/ellatix/many_record/api/ManyRecordApi;");
        Reflection.property1(manyRecordProperty);
        PropertyReference1Impl assetsProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiServices.class), "ASSETS_API", "getASSETS_API()Lcom/tool/ellatix/assets/api/AssetsApi;");
        Reflection.property1(assetsProperty);
        apiProperties = new KProperty[]{mineProperty, detailProperty, welfareProperty, manyRecordProperty, assetsProperty};
        INSTANCE = new ApiServices();
        // Building a Lazy does not call its provider, so loading this class touches neither
        // RetrofitClient nor the network.
        mineApi = LazyKt.lazy(ApiServices.MineApiProvider.INSTANCE);
        detailApi = LazyKt.lazy(ApiServices.DetailApiProvider.INSTANCE);
        welfareApi = LazyKt.lazy(ApiServices.WelfareApiProvider.INSTANCE);
        manyRecordApi = LazyKt.lazy(ApiServices.ManyRecordApiProvider.INSTANCE);
        assetsApi = LazyKt.lazy(ApiServices.AssetsApiProvider.INSTANCE);
    }
}
