// Stand-in for Tencent X5 SDK's JsPromptResult (not served): the answer to a page's JS prompt.
package com.tencent.smtt.export.external.interfaces;

/**
 * The answer to a JavaScript prompt(): confirm(String) hands the text back to the page.
 */
public interface JsPromptResult extends JsResult {

    void confirm(String result);
}
