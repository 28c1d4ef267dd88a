package com.dalnelia.goshort.http.bean;

/**
 * 无数据内容的接口返回
 */
public class BaseBean {
}
