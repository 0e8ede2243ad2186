/*
 * Fetches image info from a per-call URL that overrides the base URL and parses it straight into
 * QiNiuImageInfo.
 */
package api;

import com.evvilia.activity.entity.QiNiuImageInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface QiNiuImageApi {
    /**
     * 获取图片信息
     */
    @GET
    Call<QiNiuImageInfo> getImageInfo(@Url String url);

}
