package api;

import com.evvilia.activity.entity.UploadLogEntity;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Returns wd.j_2 instead of Call, so Retrofit needs a call adapter for it.
 */
public interface UploadLogApi {
    /**
     *上传日志
     * @param url
     * @param parts
     */
    @POST
    wd.j_2<UploadLogEntity> uploadLog(@Url String url, @Body Map parts);
}
