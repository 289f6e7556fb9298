// Stand-in for the maker's com.commons.base library: a coded message (code + text) a failure result carries.
package com.commons.base.utils;

public interface MsgInterface {

    int getCode();

    String getMsg();
}
