/*
 * Logs the code of each payment callback. On success (code 0) it joins the order id, amount, pay
 * way and pay-way name with commas and prints the line to standard output; other codes are only
 * logged.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LogUtil;
import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.info.OrderInfo;

@SuppressWarnings("unchecked")
class UcPayListener implements UCCallbackListener {
	final UcSdkAdapter owner;
	
	UcPayListener(UcSdkAdapter sdkAdapter) {
		this.owner = sdkAdapter;
	}
	
	public void callback(int code, Object msg) {
		onPay(code, (OrderInfo) msg);
	}

    public void onPay(int code, OrderInfo orderInfo) {
        LogUtil.log("pay" + code);
        switch (code) {
            case 0:
                String s = orderInfo.getOrderId()
                + "," + orderInfo.getOrderAmount()
                + "," + orderInfo.getPayWay()
                + "," + orderInfo.getPayWayName();
                System.out.print(s);
                break;
        }
    }
}
