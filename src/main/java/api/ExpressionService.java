package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.wedgit.expression.entity.EveryBigSmileExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionCollectionState;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The user's collected expressions (pictures saved from chats).
 */
public interface ExpressionService {

    /**
     * Whether the picture at url is already collected.
     */
    @FormUrlEncoded
    @POST("expression/check-collected")
    Call<BaseEntity<ExpressionCollectionState>> checkCollected(@Field("url") String url);

    /**
     * Collects the picture at url.
     */
    @FormUrlEncoded
    @POST("expression/collect")
    Call<BaseEntity<EveryBigSmileExpression>> collect(@Field("url") String url);
}
