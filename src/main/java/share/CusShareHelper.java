package share;

import com.qianfanyun.base.entity.CusShareEntity;

import java.util.ArrayList;
import java.util.List;

import webview.WebviewInterface;

/**
 * The share entries a page added itself (CusShareEvent) and the page they belong to (its
 * callbackName is called when one is chosen).
 */
public class CusShareHelper {

    public final List<CusShareEntity> shareList = new ArrayList<>();
    public WebviewInterface webview;

    public void setShareList(List<CusShareEntity> list) {
        shareList.clear();
        if (list != null) {
            shareList.addAll(list);
        }
    }

    public void bindWebView(WebviewInterface webview) {
        this.webview = webview;
    }
}
