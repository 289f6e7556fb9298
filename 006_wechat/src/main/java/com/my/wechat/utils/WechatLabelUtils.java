package com.my.wechat.utils;

public final class WechatLabelUtils {


    /**
     * Uses "1" as the menu id.
     */
    public static String  get(final  String sendName,final String doc){
        return get(sendName,doc,"1");
    }

    public static String  get(final  String sendName,final String doc,final  String id){
        // Arguments are concatenated without URL or HTML escaping.
        return "<a href=\"weixin://bizmsgmenu?msgmenucontent="+sendName+"&msgmenuid="+id+"\">"+doc+"</a>";
    }
}
