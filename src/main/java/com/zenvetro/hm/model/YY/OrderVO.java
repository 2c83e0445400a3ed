/*
 * Carries either a single OrderBO or a paged ModelPageList of them. The two fields are
 * independent, and either may stay null.
 */
package com.zenvetro.hm.model.YY;

import com.zenvetro.hm.model.ModelPageList;

public class OrderVO {
	private OrderBO order;
	private ModelPageList<OrderBO> orders;

	public OrderBO getOrder() {
		return order;
	}

	public ModelPageList<OrderBO> getOrders() {
		return orders;
	}

	public void setOrder(OrderBO order) {
		this.order = order;
	}

	public void setOrders(ModelPageList<OrderBO> orders) {
		this.orders = orders;
	}
}
