package app.network.api;

import app.api.ApiService;
import app.network.group.GroupApi;
import app.welfare.api.WelfareApi;
import bill.api.AccountApi;
import bill.api2.BillApi;
import f.f_2;
import f.v.c.a;
import f.v.d.k;
import f.v.d.n;
import f.v.d.r;
import f.x.e_2;

/**
 * Holds one Retrofit-created instance per backend interface. Each getter returns the object built
 * from the provider paired with its field in the static block.
 */
public final class ApiServices {
    public static final e_2[] apiProperties;
    public static final f.e_2 mineApi;
    public static final f.e_2 detailApi;
    public static final f.e_2 welfareApi;
    public static final f.e_2 manyRecordApi;
    public static final f.e_2 assetsApi;

    public static final ApiServices INSTANCE;

    /**
     * The index into apiProperties must match the array order built in the static block: 0 mine, 1
     * detail, 2 welfare, 3 manyRecord, 4 assets.
     */
    public final ApiService getMineApi() {
        f.e_2 lazy = mineApi;
        e_2 property = apiProperties[0];
        // The cast must match the interface its provider creates. Swapping providers between
        // fields fails here with a ClassCastException.
        return (ApiService) lazy.getValue();
    }

    public final BillApi getDetailApi() {
        f.e_2 lazy = detailApi;
        e_2 property = apiProperties[1];
        return (BillApi) lazy.getValue();
    }

    public final WelfareApi getWelfareApi() {
        f.e_2 lazy = welfareApi;
        e_2 property = apiProperties[2];
        return (WelfareApi) lazy.getValue();
    }

    public final GroupApi getManyRecordApi() {
        f.e_2 lazy = manyRecordApi;
        e_2 property = apiProperties[3];
        return (GroupApi) lazy.getValue();
    }

    public final AccountApi getAssetsApi() {
        f.e_2 lazy = assetsApi;
        e_2 property = apiProperties[4];
        return (AccountApi) lazy.getValue();
    }

    /**
     * Builds the service from RetrofitClient's shared Retrofit, so it throws if initRetrofit has
     * not run yet. The other providers behave the same way.
     */
    public static final class MineApiProvider extends k<ApiService> implements a<ApiService> {
        public static final ApiServices.MineApiProvider INSTANCE = new ApiServices.MineApiProvider();

        @Override
        public final ApiService invoke() {
            return RetrofitClient.INSTANCE.getRetrofit().create(ApiService.class);
        }

        public MineApiProvider() {
            super(0);
        }
    }

    public static final class DetailApiProvider extends k<BillApi> implements a<BillApi> {
        public static final ApiServices.DetailApiProvider INSTANCE = new ApiServices.DetailApiProvider();

        @Override
        public final BillApi invoke() {
            return RetrofitClient.INSTANCE.getRetrofit().create(BillApi.class);
        }

        public DetailApiProvider() {
            super(0);
        }
    }

    public static final class WelfareApiProvider extends k<WelfareApi> implements a<WelfareApi> {
        public static final ApiServices.WelfareApiProvider INSTANCE = new ApiServices.WelfareApiProvider();

        @Override
        public final WelfareApi invoke() {
            return RetrofitClient.INSTANCE.getRetrofit().create(WelfareApi.class);
        }

        public WelfareApiProvider() {
            super(0);
        }
    }

    public static final class ManyRecordApiProvider extends k<GroupApi> implements a<GroupApi> {
        public static final ApiServices.ManyRecordApiProvider INSTANCE = new ApiServices.ManyRecordApiProvider();

        @Override
        public final GroupApi invoke() {
            return RetrofitClient.INSTANCE.getRetrofit().create(GroupApi.class);
        }

        public ManyRecordApiProvider() {
            super(0);
        }
    }

    public static final class AssetsApiProvider extends k<AccountApi> implements a<AccountApi> {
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
        n mineProperty = new n(r.a(ApiServices.class), "MINE_API", "getMINE_API()Lcom/tool/ellatix/mine/api/MineApi;");
        r.c(mineProperty);
        n detailProperty = new n(r.a(ApiServices.class), "DETAIL_API", "getDETAIL_API()Lcom/tool/ellatix/detail/api/DetailApi;");
        r.c(detailProperty);
        n welfareProperty = new n(r.a(ApiServices.class), "WELFARE_API", "getWELFARE_API()Lcom/tool/ellatix/welfare/api/WelfareApi;");
        r.c(welfareProperty);
        n manyRecordProperty = new n(r.a(ApiServices.class), "MANY_RECORD_API", "getMANY_RECORD_API()Lcom/tool/ellatix/many_record/api/ManyRecordApi;");
        r.c(manyRecordProperty);
        n assetsProperty = new n(r.a(ApiServices.class), "ASSETS_API", "getASSETS_API()Lcom/tool/ellatix/assets/api/AssetsApi;");
        r.c(assetsProperty);
        // This order fixes the indexes the getters read.
        apiProperties = new e_2[]{mineProperty, detailProperty, welfareProperty, manyRecordProperty, assetsProperty};
        INSTANCE = new ApiServices();
        // Keep each field paired with the provider for the interface its getter casts to.
        mineApi = f_2.a(ApiServices.MineApiProvider.INSTANCE);
        detailApi = f_2.a(ApiServices.DetailApiProvider.INSTANCE);
        welfareApi = f_2.a(ApiServices.WelfareApiProvider.INSTANCE);
        manyRecordApi = f_2.a(ApiServices.ManyRecordApiProvider.INSTANCE);
        assetsApi = f_2.a(ApiServices.AssetsApiProvider.INSTANCE);
    }
}
