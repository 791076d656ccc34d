package com.evrorex.tp005.activity;

import com.evrorex.tp005.Constant;

/**
 * Lists the goods of the order being filled in (Constant.orderList).
 */
public class FillinOrder extends ShopCar1 {

	@Override
	protected void processLogic() {
		show(Constant.orderList);
	}
}
