/*
 * Declares the Retrofit calls for multi-person bookkeeping groups on one path: POST creates a
 * group from a request body and GET lists groups, each returned as an RxJava Single that emits one
 * response or an error.
 */
package app.network.group;

import com.tool.ellatix.many_record.api.bean.CreateGroupRequest;
import com.tool.ellatix.many_record.api.bean.CreateGroupResponse;
import com.tool.ellatix.many_record.api.bean.ManyPeopleBooksResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface GroupApi {
    /**
     * 创建新的多人记账组
     * @param body CreateGroupRequest with group_name
     * @return CreateGroupResponse
     */
    @POST("/api/bill/v3/users/group")
    Single<CreateGroupResponse> createGroup(@Body CreateGroupRequest body);

    /**
     * 获取多人记账组列表
     * @return ManyPeopleBooksResponse
     */
    @GET("/api/bill/v3/users/group")
    Single<ManyPeopleBooksResponse> getGroups();
}
