package com.evrovel.zhuyi.http.pojo;

/**
 * Attach item of BannerResult. No screen reads a banner yet, so it carries no fields.
 */
public class BannerPojo {
}
