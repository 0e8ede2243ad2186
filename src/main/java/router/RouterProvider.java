package router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.router.QfRouterClass;

import callback.ResultCallback;

/**
 * What the app gives QfRouter: its pages and its ways of opening links. MyApplication.initRouter
 * installs the one implementation.
 */
public interface RouterProvider {

    void openPage(Context context, int type, String title, String content, String extra, int flag, String source);

    /**
     * The intent that opens url, or null when the url opens nothing.
     */
    Intent getJumpIntent(Context context, String url, Bundle bundle);

    /**
     * Opens the map picker; callback gets the chosen place.
     */
    void selectLocation(Context context, String name, String latitude, String longitude, boolean editable,
                        String title, ResultCallback<MapAddressResultData> callback);

    /**
     * The activity (or fragment) class of a route, or null for a route the app does not have.
     */
    Class getRouteClass(QfRouterClass routerClass);

    int jumpByUrl(Context context, String url, Boolean flag);

    void jumpWithCode(Context context, String url, int code, int extra);
}
