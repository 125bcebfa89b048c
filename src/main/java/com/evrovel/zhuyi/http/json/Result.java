/*
 * Shared contract of the response holders here: a numeric code and an info text.
 */
package com.evrovel.zhuyi.http.json;

public interface Result {

    public int getCode();
    public String getInfo();
}
