/*
 * Exposes public static methods of a class to a page through prompt() rather than a JavaScript
 * interface object. The constructor indexes each such method whose first parameter is the WebView,
 * keyed by its name and its count of remaining parameters. getPreloadInterfaceJS gives the page
 * one stub per name. When the host passes a stub's prompt text to call, it matches the name and
 * argument count, converts the JSON arguments, invokes the method and answers {code, result}. The
 * stubs throw result in the page whenever code is not 200.
 */
package com.evvilia.activity.js;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * The page's way into Java: getPreloadInterfaceJS defines window[injectedName] with one function a
 * public static method of injectedCls (whose first parameter is the WebView); each function sends
 * {method, args} through prompt(), and call runs the method and answers {code, result} as JSON.
 */
public class JsWapCallJava {

    /**
     * Name of the window property the stubs are put under; JSONObject.quote turns it into a JS
     * string literal.
     */
    public final String injectedName;
    public final Map<String, Method> methods = new HashMap<>();

    public JsWapCallJava(String injectedName, Class injectedCls) {
        this.injectedName = injectedName;
        for (Method method : injectedCls.getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (Modifier.isStatic(method.getModifiers()) && Modifier.isPublic(method.getModifiers()) && types.length > 0 && types[0] == WebView.class) {
                // The key is the name plus the count of JS arguments: replyFloor(WebView, four
                // Strings) becomes replyFloor_4. Overloads with different counts coexist, but two
                // with the same name and count share one key and only one is kept.
                methods.put(method.getName() + "_" + (types.length - 1), method);
            }
        }
    }

    public String getPreloadInterfaceJS() {
        JSONArray names = new JSONArray();
        for (String key : methods.keySet()) {
            // lastIndexOf strips only the count, so setFilter_3 gives setFilter and a name
            // containing '_' stays whole. A name indexed under two counts is listed twice, and its
            // stub is simply set twice.
            names.put(key.substring(0, key.lastIndexOf('_')));
        }
        return "javascript:(function(){var o=window[" + JSONObject.quote(injectedName) + "]={};var names=" + names
                + ";names.forEach(function(m){o[m]=function(){var r=JSON.parse(prompt(JSON.stringify({method:m,args:Array.prototype.slice.call(arguments)})));"
                + "if(r.code!=200){throw r.result;}return r.result;};});})()";
    }

    /**
     * A malformed message or a missing "method" throws JSONException and ends in the 500 reply
     * below. With no args array, count is 0, so only a method taking just the WebView can match,
     * and args is never read as null.
     */
    public String call(WebView view, String message) {
        try {
            JSONObject request = new JSONObject(message);
            JSONArray args = request.optJSONArray("args");
            int count = args == null ? 0 : args.length();
            Method method = methods.get(request.getString("method") + "_" + count);
            if (method == null) {
                return answer(500, "no method " + request.getString("method") + " with " + count + " arguments");
            }
            Class<?>[] types = method.getParameterTypes();
            Object[] values = new Object[types.length];
            values[0] = view;
            for (int i = 1; i < types.length; i++) {
                values[i] = convert(args.get(i - 1), types[i]);
            }
            return answer(200, method.invoke(null, values));
        } catch (Exception e) {
            // invoke wraps the method's own exception in an InvocationTargetException; its cause
            // is the text the page's stub throws.
            return answer(500, String.valueOf(e.getCause() != null ? e.getCause() : e));
        }
    }

    /**
     * Numbers are narrowed or turned to text: 3.7 for an int parameter gives 3, and 5 for a String
     * gives "5". A string passed for an int throws ClassCastException, which call reports as 500.
     * JSONObject.NULL becomes null, which invoke rejects for a primitive parameter.
     */
    public static Object convert(Object value, Class<?> type) {
        if (value == JSONObject.NULL) {
            return null;
        }
        if (type == String.class) {
            return String.valueOf(value);
        }
        if (type == int.class || type == Integer.class) {
            return ((Number) value).intValue();
        }
        if (type == long.class || type == Long.class) {
            return ((Number) value).longValue();
        }
        if (type == double.class || type == Double.class) {
            return ((Number) value).doubleValue();
        }
        return value;
    }

    public static String answer(int code, Object result) {
        try {
            // null is stored as JSONObject.NULL so "result" is still present. A value that put
            // refuses, such as a NaN double, falls back to a bare 500 with no result.
            return new JSONObject().put("code", code).put("result", result == null ? JSONObject.NULL : result).toString();
        } catch (Exception e) {
            return "{\"code\":500}";
        }
    }
}
