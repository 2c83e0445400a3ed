package com.zenvetro.hm.model.bean;

/**
 * 频道。
 */
public class PindaoBean {

}
