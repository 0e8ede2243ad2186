package com.evvilia.activity.js;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Scripts put into the app's web pages once they have loaded: QF(method, ...) calls the app's
 * QFH5 bridge and QFWap(method, ...) the post page's QFNewPost bridge; the video script tells the
 * app the size of a video going full screen; vConsole (debug builds) shows the page's console.
 */
public class AndroidJsUtil {

    public static String getAndroidJs(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "window.QF=function(method){var args=Array.prototype.slice.call(arguments,1);"
                + "if(window.QFH5&&typeof QFH5[method]=='function'){return QFH5[method].apply(QFH5,args);}};"
                + "QF.appVersion='" + version + "';";
    }

    public static String getAndroidWapJs(Context context) {
        return "window.QFWap=function(method){var args=Array.prototype.slice.call(arguments,1);"
                + "if(window.QFNewPost&&typeof QFNewPost[method]=='function'){return QFNewPost[method].apply(QFNewPost,args);}};";
    }

    public static String getAndroidVideoJs(Context context) {
        return "document.addEventListener('webkitfullscreenchange',function(){var v=document.webkitFullscreenElement;"
                + "if(v&&v.tagName=='VIDEO'&&window.QFH5){QFH5.fullVideoSize(v.videoWidth,v.videoHeight);}});";
    }

    public static String getVConsoleJs() {
        return "(function(){var s=document.createElement('script');s.src='https://unpkg.com/vconsole/dist/vconsole.min.js';"
                + "s.onload=function(){new VConsole();};document.head.appendChild(s);})();";
    }
}
