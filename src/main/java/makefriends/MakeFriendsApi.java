package makefriends;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.MakeFriendsData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The server's dating (make-friends) profiles.
 */
public interface MakeFriendsApi {

    /**
     * User uid's dating profile, with what the viewer may see of it.
     */
    @GET("make-friends/user")
    Call<BaseEntity<MakeFriendsData>> setUserId(@Query("uid") int uid);
}
