/*
 * Accessors a template message type supplies: id, header, title, remark and their colours.
 */
package com.my.wechat.interfaces;

/**
 * 公众号模板消息
 */
public interface WxPbTempMsgInt {

    String getTid();

    String getHeader();

    String getTitle();

    String getTitleColor();

    String getRemark();

    String getRemarkColor();
}
