package com.dalnoria.integritytraining.bean;

/**
 * Customer-resource categories, the same reply as CommonCateBean; cateid goes to CustomerResourceFragment.
 */
public class CustomerCateBean extends CommonCateBean {
}
