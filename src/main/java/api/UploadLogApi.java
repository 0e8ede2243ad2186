/*
 * Posts a raw Map body to a per-call URL and returns an RxJava Observable, so nothing is sent
 * until it is subscribed to.
 */
package api;

import com.evvilia.activity.entity.UploadLogEntity;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface UploadLogApi {
    /**
     *上传日志
     * @param url
     * @param parts
     */
    @POST
    Observable<UploadLogEntity> uploadLog(@Url String url, @Body Map parts);
}
