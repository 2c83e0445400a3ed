/*
 * An empty class with no fields or methods; its instances carry no data.
 */
package com.zenvetro.hm.model.bean;

public class NoDataBean {

}
