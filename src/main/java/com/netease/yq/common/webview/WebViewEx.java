/*
 * Web view that exposes Java objects to page JavaScript, either through the platform
 * addJavascriptInterface or through a prompt-based bridge, and also forces early redraws and
 * reports scroll direction. For the bridge, objects are kept by name in mJsInterfaceMap.
 * genJavascriptInterfacesString turns them into one javascript: URL that defines a window object
 * for each name, and each of its functions calls prompt with a header and JSON. The script is
 * cached in mJsStringCache, and handleJsInterface parses those prompts and calls the matching
 * public method by reflection. Touch and scroll callbacks share fields that tell a
 * WebViewScrollListener the drag direction and whether the bottom was reached.
 */
package com.netease.yq.common.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.netease.jsbridge.BridgeWebView;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebViewEx extends BridgeWebView {

    /**
     * Controls whether stack traces are printed in init and addJavascriptInterface.
     */
    private static final boolean DEBUG = true;

    private static final String TAG = "WebViewEx";

    /**
     * A prompt message that starts with this header is a bridge call, and the JSON after it uses
     * the three keys below.
     */
    private static final String MSG_PROMPT_HEADER = "MyApp:";
    private static final String KEY_INTERFACE_NAME = "obj";
    private static final String KEY_FUNCTION_NAME = "func";
    private static final String KEY_ARG_ARRAY = "args";


    /**
     * Generated JavaScript parameters are named arg0, arg1 and so on.
     */
    private static final String VAR_ARG_PREFIX = "arg";
    /**
     * These names are left out of the generated objects, since getMethods also returns the public
     * methods inherited from Object.
     */
    private static final String[] filteredMethods = {
            "getClass",
            "hashCode",
            "notify",
            "notifyAll",
            "equals",
            "toString",
            "wait",
            "finalize",
            "clone"
    };

    public boolean disallowParentInterceptTouch = false;

    /**
     * Bridge objects keyed by window name, and a put under an existing name replaces the earlier
     * object.
     */
    private HashMap<String, Object> mJsInterfaceMap = new HashMap();
    /**
     * Built injection script, which is null before it is built and after the map is found empty.
     */
    private String mJsStringCache = null;

    public WebViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Appends JavaScript that defines window.<name> only if it does not exist yet, with one
     * function for each public, non-filtered method of the object's class. Each function sends its
     * arguments as JSON to prompt and returns the prompt's answer when the method is not void. For
     * example, a public String getName(int) under "app" becomes getName:function(arg0) { return
     * prompt(header+JSON.stringify({obj:'app',func:'getName',args:[arg0]})); }. Overloads with the
     * same name write the same key, and in a JavaScript object literal the last one written wins.
     */
    private void createJsInstance(String name, Object object, StringBuilder sb) {
        // Nothing is written for an empty name, a null object or a null builder.
        if (TextUtils.isEmpty(name) || object == null || sb == null) {
            return;
        }

        Class<?> interfaceClass = object.getClass();
        sb.append("if(window.");
        sb.append(name + "!= null && typeof(window." + name + ")!='undefined'){" +
                "    console.log('window." + name + " is exist!!');" +
                "}else {");
        sb.append("    console.log('inject window." + name + "');");
        sb.append("    window.").append(name).append("={");
        // append methods
        for (Method method : interfaceClass.getMethods()) {
            if (isJavaScriptInterfaceMethod(method)) {
                String methodName = method.getName();
                if (!isFilteredMethod(methodName)) {
                    sb.append("        ").append(methodName).append(":function(");
                    int argCount = method.getParameterTypes().length;
                    // Writes arg0 through argN-1 with no trailing comma, and zero parameters leave
                    // the list empty.
                    if (argCount > 0) {
                        int max = argCount - 1;
                        for (int i = 0; i < max; i++) {
                            sb.append(VAR_ARG_PREFIX).append(i).append(",");
                        }
                        sb.append(VAR_ARG_PREFIX).append(max);
                    }
                    sb.append(") {");
                    if (method.getReturnType() != void.class) {
                        sb.append("            return ");
                        sb.append("prompt('" + MSG_PROMPT_HEADER + "'+");
                    } else {
                        sb.append("            prompt('" + MSG_PROMPT_HEADER + "'+");
                    }
                    sb.append("JSON.stringify({");
                    sb.append(KEY_INTERFACE_NAME).append(":'").append(name).append("',");
                    sb.append(KEY_FUNCTION_NAME).append(":'").append(methodName).append("',");
                    sb.append(KEY_ARG_ARRAY).append(":[");
                    if (argCount > 0) {
                        int max = argCount - 1;
                        for (int i = 0; i < max; i++) {
                            sb.append(VAR_ARG_PREFIX).append(i).append(",");
                        }
                        sb.append(VAR_ARG_PREFIX).append(max);
                    }
                    sb.append("]})");
                    sb.append(");");
                    // Each member ends with a comma, which a JavaScript object literal accepts
                    // before its closing brace.
                    sb.append("        }, ");
                }
            }
        }
        sb.append("    };");
        sb.append("}");
    }

    /**
     * Wraps every entry's definitions in one immediately invoked function inside a javascript:
     * URL, so that loadUrl runs it in the page. An empty map clears the cache and returns null,
     * and loadJavascriptInterfaces then loads nothing.
     */
    private String genJavascriptInterfacesString() {
        if (mJsInterfaceMap.size() == 0) {
            mJsStringCache = null;
            return null;
        }

        Iterator it = mJsInterfaceMap.entrySet().iterator();
        Map.Entry<String, Object> entry;
        StringBuilder script = new StringBuilder();
        script.append("javascript:(function JsAddJavascriptInterface_(){");
        // An exception ends the loop early and is only logged, and the closing wrapper is still
        // appended to whatever was written.
        try {
            while (it.hasNext()) {
                entry = (Map.Entry<String, Object>) it.next();
                createJsInstance(entry.getKey(), entry.getValue(), script);
            }
        } catch (Exception e) {
            Log.e(TAG, "创建js对象出现异常: " + e);
        }
        script.append("})()");
        return script.toString();
    }

    /**
     * Maps a JSON argument to the parameter type used in the getMethod lookup. Integer, Double and
     * Boolean become int, double and boolean, null becomes String, and other types such as Long
     * stay as they are. So an Integer argument matches only a method declared with an int
     * parameter.
     */
    private Class<?> getClassFromJsonObject(Object obj) {
        if (obj == null) {
            return String.class;
        }
        Class<?> type = obj.getClass();
        if (type == Integer.class) {
            type = Integer.TYPE;
        } else if (type == Double.class) {
            type = Double.TYPE;
        } else if (type == Boolean.class) {
            type = Boolean.TYPE;
        }
        return type;
    }

    /**
     * Failures while removing interfaces are caught so construction goes on, and the trace is
     * printed only when DEBUG is set.
     */
    private void init(Context context) {
        try {
            removeSystemExtraJavascriptInterfaces();
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reuses the cached script if there is one and otherwise builds it from the map first. Either
     * way it is loaded into the page, unless it is empty.
     */
    private void injectJavascriptInterfaces() {
        if (!TextUtils.isEmpty(mJsStringCache)) {
            loadJavascriptInterfaces();
            return;
        }

        mJsStringCache = genJavascriptInterfacesString();
        loadJavascriptInterfaces();
    }

    /**
     * Finds the object by window name and the method by name plus the argument types from
     * getClassFromJsonObject, where a null paramTypes array means a no-argument method. The return
     * value is sent back as its toString, or as an empty string for null, and becomes the value
     * the page's prompt call returns. An unknown name, a missing method or an invocation error
     * gives false.
     */
    private boolean invokeJSInterfaceMethod(JsPromptResult result, String obj, String func, Object[] args) {
        Object interfaceObj = mJsInterfaceMap.get(obj);
        boolean succeed = false;

        if (interfaceObj == null) {
            result.cancel();
            return false;
        }

        Class<?> paramTypes[] = null;
        int argLength = (args != null) ? args.length : 0;
        if (argLength > 0) {
            paramTypes = new Class<?>[argLength];
            for (int i = 0; i < paramTypes.length; i++) {
                paramTypes[i] = getClassFromJsonObject(args[i]);
            }
        }
        try {
            Method method = interfaceObj.getClass().getMethod(func, paramTypes);
            Object returnObj = method.invoke(interfaceObj, args);

            boolean getNullOrVoid = returnObj == null || returnObj.getClass() == void.class;
            // 返回值为null或void时回传空字符串
            result.confirm(getNullOrVoid ? "" : returnObj.toString());
            succeed = true;
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "js调用java对象" + interfaceObj + "." + func + "(" + args + ")方法不存在: " + e);
        } catch (Exception e) {
            Log.e(TAG, "js调用java对象" + interfaceObj + "." + func + "(" + args + ")发生异常: " + e);
        }

        result.cancel();
        return succeed;
    }

    private boolean hasJellyBeanMR1() {
        return true;
    }

    private boolean hasHoneycomb() {
        return true;
    }

    /**
     * Exact, case-sensitive match against filteredMethods.
     */
    private boolean isFilteredMethod(String methodName) {
        for (String filteredMethod : filteredMethods) {
            if (filteredMethod.equals(methodName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any public method qualifies, and no annotation is checked.
     */
    private boolean isJavaScriptInterfaceMethod(Method method) {
        if (method == null) {
            return false;
        }

        try {
            return Modifier.isPublic(method.getModifiers());
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Calling loadUrl with the javascript: URL runs the script in the page currently loaded.
     */
    private void loadJavascriptInterfaces() {
        if (!TextUtils.isEmpty(mJsStringCache)) {
            loadUrl(mJsStringCache);
        }
    }

    @SuppressLint("NewApi")
    private void removeSystemExtraJavascriptInterfaces() {
        if (hasHoneycomb() && !hasJellyBeanMR1()) {
            // for system searchHook
            super.removeJavascriptInterface("searchBoxJavaBridge_");
        }

        if (hasHoneycomb()) {
            // for accessibility
            super.removeJavascriptInterface("accessibility");
            super.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void addJavascriptInterface(Object object, String name) {
        // Empty names and null objects are ignored.
        if (TextUtils.isEmpty(name) || object == null) {
            return;
        }
        try {
            // In the first branch the object goes straight to the WebView. Otherwise it is stored
            // for the prompt bridge.
            if (hasJellyBeanMR1()) {
                super.addJavascriptInterface(object, name);
            } else {
                mJsInterfaceMap.put(name, object);
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false at once for a prompt without the header, which leaves it to the default
     * handling. Otherwise the JSON after the header must hold obj, func and args. JSON null
     * arguments become Java null, and an empty args array leaves parames null, which means a
     * no-argument call. For example, header+{"obj":"app","func":"getName","args":[7]} calls
     * getName(int) with 7. A parse failure or a failed call cancels the prompt and returns false.
     */
    public boolean handleJsInterface(WebView view, String url, String msg, String defaultValue, JsPromptResult result) {
        if (!msg.startsWith(MSG_PROMPT_HEADER)) {
            return false;
        }

        msg = msg.substring(MSG_PROMPT_HEADER.length());

        try {
            JSONObject jObj = new JSONObject(msg);
            String jsInterface = jObj.getString(KEY_INTERFACE_NAME);
            String methodName = jObj.getString(KEY_FUNCTION_NAME);
            if (methodName != null) {
                methodName = methodName.trim();
            }

            Object[] parames = null;
            JSONArray array = jObj.getJSONArray(KEY_ARG_ARRAY);
            if (array != null) {
                int size = array.length();
                if (size > 0) {
                    parames = new Object[size];
                    for (int j = 0; j < parames.length; j++) {
                        parames[j] = array.get(j);
                        if (parames[j] == JSONObject.NULL) {
                            parames[j] = null;
                        }
                    }
                }
            }

            if (invokeJSInterfaceMethod(result, jsInterface, methodName, parames)) {
                return true;
            }
        } catch (Exception e) {
            Log.e(TAG, "解析prompt.message发生异常: " + e);
        }
        result.cancel();
        return false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes pending redraws so they are not run after the view leaves the window.
        removeCallbacks(drawRunnable);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Setting this flag stops drawRunnable from scheduling itself again.
        isDrawed = true;
        super.onDraw(canvas);
    }

    /**
     * 在首次绘制之前每100ms触发一次重绘
     */
    private Runnable drawRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs again every 100 ms until onDraw has run. Each onMeasure posts it again, so more
            // than one pending run can be queued at once.
            if (!isDrawed) {
                invalidate();
                postDelayed(this, 100);
            }
        }
    };

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Posted on every measure pass, not only the first one.
        postDelayed(drawRunnable, 100);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private boolean isDrawed;

    private WebViewScrollListener scrollListener;

    private float scrollDistance, startX;

    private boolean downFlag = false;

    /**
     * Drags of 50 px or less along Y are not reported.
     */
    private float distanceThreshold = 50f;
    /**
     * 标示webview是否滑动到底部
     */
    private boolean scrollToBottom = false;

    public void setScrollListener(WebViewScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX,
                                   int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        // Content height is scaled to screen pixels before it is compared with the visible bottom
        // edge. For example, content 1000 at scale 2.0 is 2000, and height 800 plus scrollY 1199
        // leaves 1, which counts as the bottom.
        int webViewContentHeight = (int) (getContentHeight() * getScale());// webview内容的高度
        int webViewCurrentHeight = getHeight() + getScrollY();// 当前webview的高度
        int diffAbs = webViewContentHeight - webViewCurrentHeight;
        if (diffAbs <= 1) {
            scrollToBottom = true;
            if (scrollListener != null) {
                // Reports true for both arguments, and this can happen on many scroll events in a
                // row while at the bottom.
                scrollListener.onScroll(true, true);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scrollDistance = event.getY();
                break;

            case MotionEvent.ACTION_UP:
                // The result is positive when the finger moved down. For example, down at 300 and
                // up at 200 gives -100, which is past the threshold and is reported with the first
                // argument true. Dragging down while at the bottom clears scrollToBottom before
                // the listener is called.
                scrollDistance = event.getY() - scrollDistance;
                if (Math.abs(scrollDistance) > distanceThreshold) {
                    if (scrollDistance > 0 && scrollToBottom) {
                        scrollToBottom = false;
                    }
                    if (scrollListener != null) {
                        scrollListener.onScroll(scrollDistance < 0,
                                scrollToBottom);
                    }
                }
                break;

            default:
                break;
        }
        // Exceptions and NoSuchMethodError from the superclass touch handling are caught, and the
        // event is then reported as not handled.
        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
            return false;
        } catch (java.lang.NoSuchMethodError err) {
            return false;
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void removeJavascriptInterface(String name) {
        // In the bridge branch the cache is cleared and the script is rebuilt and reloaded without
        // the removed name. An object that is already defined in the page stays there, because the
        // script only skips names that exist and never deletes them.
        if (hasJellyBeanMR1()) {
            super.removeJavascriptInterface(name);
        } else {
            mJsInterfaceMap.remove(name);
            mJsStringCache = null;
            injectJavascriptInterfaces();
        }
    }

    /**
     * 给可能的新窗口注入Js接口
     */
    public void injectJavascriptInterfaces(WebView view) {
        if (view instanceof WebViewEx) {
            injectJavascriptInterfaces();
        } else {
            Log.e(TAG, "出现了未知的WebView" + view);
        }
    }

    /**
     * top is true when the finger moved up, and bottom carries the current bottom flag.
     */
    public interface WebViewScrollListener {
        void onScroll(boolean top, boolean bottom);
    }

    public WebViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WebViewEx(Context context) {
        super(context);
        init(context);
    }
}
