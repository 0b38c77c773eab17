/*
 * Shows the payment history list, one row per order with trade number, product title, creation
 * time, CNY price and paid state. setData replaces the rows and refreshes the list, and getView
 * reuses row views through ViewHolder.
 */
package cn.sylato.activity.mtool;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.bean.json.MTool;

import java.util.ArrayList;
import java.util.List;

public class ServiceHistoryListAdapter extends BaseAdapter{

	/**
	 * Scratch text for the formatted trade number, overwritten on every getView call.
	 */
	private String nickName;
	private Context mContext;
	private List<MTool.OrderList.Result.DataBean.OrdersBean> orderListList = new ArrayList<>();
	public ServiceHistoryListAdapter(Context context){
		this.mContext = context;
	}
	
	/**
	 * Clears the held list, refills it from the given one and redraws; the caller's list object
	 * itself is not kept.
	 */
	public void setData(List<MTool.OrderList.Result.DataBean.OrdersBean> orderListList) {
		this.orderListList.clear();
		this.orderListList.addAll(orderListList);
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return orderListList.size();
	}
	@Override
	public Object getItem(int position) {
		return orderListList.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		try {
			// A null convertView inflates a new row and caches its text views in the tag; a
			// recycled row reuses the cached holder.
			if(convertView == null){
				holder = new ViewHolder();
				convertView = View.inflate(mContext, R.layout.item_service_history, null);
				holder.deviceNameTv = (TextView) convertView.findViewById(R.id.device_name_tv);
				holder.serviceNameTv = (TextView) convertView.findViewById(R.id.service_name_tv);
				holder.serviceDateTv = (TextView) convertView.findViewById(R.id.service_date_tv);
				holder.servicePriceTv = (TextView) convertView.findViewById(R.id.service_price_tv);
				holder.serviceStateTv = (TextView) convertView.findViewById(R.id.service_state_tv);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}

			//订单list

			MTool.OrderList.Result.DataBean.OrdersBean ordersBean = orderListList.get(position);
			//服务区 显示订单号 商品订单编号  是否支付
			nickName = String.format(mContext.getString(R.string.my_cloud_trade_no),ordersBean.getTrade_no());
			//订单号
			holder.deviceNameTv.setText(nickName);
			//服务区人民币显示
			holder.servicePriceTv.setText("￥" + ordersBean.getPrice_cny());
			//服务区 日期
			String end_utc = ordersBean.getCreate_utc();
			String remainDate = end_utc;
			holder.serviceDateTv.setText(remainDate);
			//服务  是否支付
				if(ordersBean.isIs_paid() == 1){
					// is_paid equal to 1 marks the row paid in the theme color; any other value
					// shows unpaid in black.
					holder.serviceStateTv.setText(R.string.my_cloud_payed);
					holder.serviceStateTv.setTextColor(mContext.getResources().getColor(R.color.theme_color));
				}else{
					holder.serviceStateTv.setText(R.string.my_cloud_unpay);
					holder.serviceStateTv.setTextColor(mContext.getResources().getColor(R.color.color_black));
				}

				//套餐名称
			holder.serviceNameTv.setText(ordersBean.getProduct_title());

		} catch (NumberFormatException e) {
			// A NumberFormatException while filling the row is only logged, and the row is still
			// returned.
			e.printStackTrace();
		}

		return convertView;
	}

	class ViewHolder {

		/**订单号**/
		TextView deviceNameTv;
		/**套餐名称**/
		TextView serviceNameTv;
		/**下单日期**/
		TextView serviceDateTv;
		TextView servicePriceTv;
		TextView serviceStateTv;
	}

}
