package com.iflytek.smartzone.domain;

/**
 * A followed or popular community as the server lists it; the community picker shows it like any
 * other ZoneNameBean.
 */
public class Community extends ZoneNameBean {
}
