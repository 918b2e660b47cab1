/*
 * Holds fixed strings: WeChat app credentials and a script that hides the page header.
 */
package com.landavia.zbq.utils;

public final class Constant {

   
    // 微信的 APPID 和 AppSecret
    public static final String ZBQ_WX_APPID = "YOUR_WX_APPID";
    public static final String ZBQ_WX_APPSECRET = "YOUR_WX_APPSECRET";
    
    /**
     * Fails inside the page if no element has the id header.
     */
    public static final String HIDEHEADJS = "javascript:(function(){document.getElementById(\"header\").style.display=\"none\";})()";
   
}
