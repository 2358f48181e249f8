/*
 * Gives a WebView whose context has been rebuilt through createConfigurationContext with a freshly
 * constructed Configuration. Every constructor routes its context through getFixedContext before
 * calling the matching WebView constructor, so no instance is built on the caller's context
 * directly.
 */
package com.eldarix.earth.ui.customerview;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(getFixedContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyle) {
        super(getFixedContext(context), attrs, defStyle);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(getFixedContext(context), attrs, defStyle, privateBrowsing);
    }

    /**
     * 使用默认配置创建新的Context
     */
    public static Context getFixedContext(Context context) {
        // Builds a new Context from the given one with an empty Configuration passed as the
        // override; the caller's context is left unchanged, and context must not be null.
        Context contextPort = context.createConfigurationContext(new Configuration());
        return contextPort;
    }
}
