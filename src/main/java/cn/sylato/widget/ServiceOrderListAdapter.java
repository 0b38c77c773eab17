/*
 * Binds a list of service orders to rows of item_service_history, one order per row. setData
 * replaces the adapter's own copy of the list and redraws. getView then reads each order's base
 * info and its first product to fill the device name, ICCID, duration, order number, price, date,
 * status and service name. A click on the cancel view goes to the listener set with
 * setSelectItemListener, with the row position read from that view's tag. The nickName and
 * orderName fields are scratch text rewritten on each bind and hold no per-row state.
 */
package cn.sylato.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.interfaceManager.SelectItemClickListener;
import cn.sylato.util.DateUtil;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;

import com.cysatec.Device;
import com.cysatec.manager.DeviceManagerment;
import com.service.pay.json.order.OrderList;

import java.util.ArrayList;
import java.util.List;

public class ServiceOrderListAdapter extends BaseAdapter {
    /**
     * The adapter's own list of rows. setData copies the caller's elements into it, so adding to
     * or removing from the caller's list does not change the rows until setData is called again.
     */
    private List<OrderList.DataBean.InfosBean> orderListList = new ArrayList<OrderList.DataBean.InfosBean>();
    private Context mContext;
    /**
     * Scratch text reused for both the ICCID line and the device-name line on every bind; nothing
     * reads it between rows.
     */
    private String nickName;
    private String orderName;
    /**
     * May stay null; the cancel click handler checks it before calling.
     */
    private SelectItemClickListener mListener;

    public ServiceOrderListAdapter(Context context) {
        mContext = context;
    }


    /**
     * Clears before copying, so calling it twice with the same list does not duplicate rows. The
     * list must not be null, because addAll is called on it directly.
     */
    public void setData(List<OrderList.DataBean.InfosBean> list) {
        orderListList.clear();
        orderListList.addAll(list);


        notifyDataSetChanged();
    }

    public void setSelectItemListener(SelectItemClickListener listener) {
        this.mListener = listener;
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
        // The position doubles as the id, so an id names a slot rather than a particular order
        // once setData changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ViewHolder holder;

        // Only NumberFormatException and Resources.NotFoundException are caught here; either one
        // returns the row without binding any data.
        try {
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                holder = new ViewHolder();
                // Inflated with a null parent, so layout_ params on the layout's root are not
                // applied against the list view.
                convertView = View.inflate(mContext, R.layout.item_service_history, null);
                holder.deviceNameTv = (TextView) convertView.findViewById(R.id.device_name_tv);
                holder.deviceOrderTv = (TextView) convertView.findViewById(R.id.device_order_tv);
                holder.serviceNameTv = (TextView) convertView.findViewById(R.id.service_name_tv);
                holder.serviceDateTv = (TextView) convertView.findViewById(R.id.service_date_tv);
                holder.serviceNextDateTv = (TextView) convertView.findViewById(R.id.service_next_date_tv);
                holder.serviceCancelTv = (TextView) convertView.findViewById(R.id.service_cancel_tv);
                holder.servicePriceTv = (TextView) convertView.findViewById(R.id.service_price_tv);
                holder.serviceStateTv = (TextView) convertView.findViewById(R.id.service_state_tv);
                holder.serviceDurationTv = (TextView) convertView.findViewById(R.id.service_duration_tv);
                holder.serviceIccidTv = (TextView) convertView.findViewById(R.id.device_iccid_tv);
                // The position is read from the cancel view's tag, which is set on every bind,
                // so clicks report the row now shown.
                holder.serviceCancelTv.setOnClickListener(view -> {
                    if (mListener != null) {
                        mListener.clickButton(holder.serviceCancelTv, (Integer) view.getTag());
                    }
                });


                // Storing the holder as the row's tag lets later binds of this recycled row skip
                // all the findViewById calls.
                convertView.setTag(holder);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return convertView;
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return convertView;
        }

        try {

            // Set on every bind, including recycled rows, so the click handler attached once at
            // inflate time reads the current position.
            holder.serviceCancelTv.setTag(position);
            OrderList.DataBean.InfosBean.OrderBaseInfoBean order_base_info = orderListList.get(position).getOrder_base_info();
            List<OrderList.DataBean.InfosBean.ProductsBean> products = orderListList.get(position).getProducts();
            OrderList.DataBean.InfosBean.ProductsBean productsBean = null;
            // Hidden first and shown again only when the first product has an ICCID, so a recycled
            // row never keeps a previous order's ICCID.
            holder.serviceIccidTv.setVisibility(View.GONE);
            String productId = "";
            if (products != null) {
                // Only the first product of the order drives the device, ICCID, duration and
                // service-name text of the row.
                productsBean = products.get(0);


                if (!StringUtils.isEmpty(productsBean.getIcc_id())) {
                    holder.serviceIccidTv.setVisibility(View.VISIBLE);
                    nickName = "ICCID:" + productsBean.getIcc_id();
                    holder.serviceIccidTv.setText(nickName);
                }


                // A null or empty UID list hides the device name, one UID shows a single name, and
                // more than one UID shows the joined nicknames.
                if (productsBean.getDevice_uids() != null && productsBean.getDevice_uids().size() > 0) {
                    if (productsBean.getDevice_uids().size() == 1) {
                        productId = productsBean.getDevice_uids().get(0);
                        // When no device matches the UID, the raw UID follows the device_name text
                        // in place of a nickname.
                        Device device = DeviceManagerment.getDevice(productId);
                        if (device != null) {
                            DeviceInfo deviceInfo = device.deviceInfo;
                            nickName = mContext.getString(R.string.device_name) + deviceInfo.nickName;
                        } else {
                            nickName = mContext.getString(R.string.device_name) + productId;
                        }
                        holder.deviceNameTv.setVisibility(View.VISIBLE);
                        holder.deviceNameTv.setText(nickName);
                    } else {
                        StringBuilder uidBuilder = new StringBuilder();
                        StringBuilder nameBuilder = new StringBuilder();


                        for (String uid : productsBean.getDevice_uids()) {
                            uidBuilder.append(uid).append(",");


                            // UIDs with no matching device add nothing to nameBuilder, so the
                            // joined text lists only devices that were found.
                            Device device = DeviceManagerment.getDevice(uid);
                            if (device != null) {
                                nickName = device.deviceInfo.nickName;
                                nameBuilder.append(nickName).append(",");
                            }
                        }
                        // Drops the trailing comma. For devices "A" and "B" the builder holds
                        // "A,B," and the text becomes "A,B". If none of the UIDs resolve, the view
                        // is hidden.
                        if (nameBuilder.length() > 1) {
                            nickName = nameBuilder.substring(0, nameBuilder.length() - 1);
                            holder.deviceNameTv.setVisibility(View.VISIBLE);
                            holder.deviceNameTv.setText(nickName);
                        } else {
                            holder.deviceNameTv.setVisibility(View.GONE);
                        }

                    }
                } else {
                    holder.deviceNameTv.setVisibility(View.GONE);
                }
            }

            StringBuilder serviceDuration = new StringBuilder();

            // With no product list, the fixed setting_4g_iccid text is shown as the duration.
            if (productsBean == null || productsBean.getCategory().equals("cardflow")) {
                // A cardflow subscription shows only the subscription label, with no day count.
                if (productsBean != null && productsBean.isIs_subscription()) {
                    serviceDuration.append(mContext.getString(R.string.subscription));
                    holder.serviceDurationTv.setText(serviceDuration.toString());
                } else {
                    if (productsBean != null) {
                        // A cardflow product with zero or fewer days falls back to the
                        // setting_4g_iccid text; with 30 days the text is the service_duration
                        // string followed by ":30".
                        if (productsBean.getDays() < 1) {
                            holder.serviceDurationTv.setText(R.string.setting_4g_iccid);
                        } else {
                            serviceDuration.append(mContext.getString(R.string.service_duration)).append(":").append(productsBean.getDays());
                            holder.serviceDurationTv.setText(serviceDuration.toString());
                        }
                    } else {
                        holder.serviceDurationTv.setText(R.string.setting_4g_iccid);
                    }
                }
            } else {
                // Any category other than cardflow shows the day count, even for a subscription or
                // for zero days.
                serviceDuration.append(mContext.getString(R.string.service_duration)).append(":").append(productsBean.getDays());
                holder.serviceDurationTv.setText(serviceDuration.toString());
            }

            // The my_cloud_trade_no string is used as a format pattern, with the order id as its
            // one argument.
            orderName = String.format(mContext.getString(R.string.my_cloud_trade_no), order_base_info.getOrder_id());

            holder.deviceOrderTv.setText(orderName);

            // USD and CNY get a symbol in front of the amount; any other non-empty code is shown
            // before the amount, so EUR with 9.99 gives "EUR 9.99".
            String order_currency = String.valueOf(order_base_info.getOrder_currency());


            if (!StringUtils.isEmpty(order_currency)) {
                if ("USD".equals(order_currency)) {
                    holder.servicePriceTv.setText("$ " + order_base_info.getOrder_amount());
                } else if ("CNY".equals(order_currency)) {
                    holder.servicePriceTv.setText("￥ " + order_base_info.getOrder_amount());
                } else {
                    holder.servicePriceTv.setText(order_currency + " " + order_base_info.getOrder_amount());
                }
            } else {
                // Only when the currency text is empty does the app language choose between
                // amount_cny and amount_usd.
                if (UbiaUtil.isLanguageCns()) {
                    holder.servicePriceTv.setText("￥" + String.valueOf(order_base_info.getAmount_cny()));
                } else {
                    holder.servicePriceTv.setText("$" + String.valueOf(order_base_info.getAmount_usd()));
                }
            }


            // create_utc is treated as seconds and passed on as milliseconds; multiplying by the
            // long 1000L keeps the product in long arithmetic.
            String orderDate = DateUtil.formatToNormalStyle(order_base_info.getCreate_utc() * 1000L);
            holder.serviceDateTv.setText(orderDate);

            boolean isPay = order_base_info.isIs_paid();
            boolean isRefund = order_base_info.isIs_refunded();
            // False when the order has no products, so such orders take the one-off paid or unpaid
            // branch below.
            boolean isSubscription = productsBean != null && productsBean.isIs_subscription();
            boolean isInReview = order_base_info.isIs_review();

            // Refunded takes priority over in-review, which takes priority over paid or unpaid. In
            // the refunded and in-review branches, the next-date and cancel views are hidden.
            if (isRefund) {
                holder.serviceNextDateTv.setVisibility(View.GONE);
                holder.serviceCancelTv.setVisibility(View.GONE);
                holder.serviceStateTv.setText(R.string.refunded);
                holder.serviceStateTv.setTextColor(mContext.getResources().getColor(R.color.red));
            } else {
                if (isInReview) {
                    holder.serviceNextDateTv.setVisibility(View.GONE);
                    holder.serviceCancelTv.setVisibility(View.GONE);
                    holder.serviceStateTv.setText(R.string.pay_sub_in_review);
                    holder.serviceStateTv.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                } else {


                    // For a subscription the next-date view shows only for cardflow products, and
                    // the cancel view shows only while the order is unpaid.
                    if (isSubscription) {
                        // Reads the same first product as productsBean, which is non-null here
                        // because isSubscription is true only when productsBean is set.
                        if (orderListList.get(position).getProducts().get(0).getCategory().equals("cardflow")) {
                            holder.serviceNextDateTv.setVisibility(View.VISIBLE);
                        } else {
                            holder.serviceNextDateTv.setVisibility(View.GONE);
                        }

                        if (isPay) {
                            holder.serviceCancelTv.setVisibility(View.GONE);
                            holder.serviceStateTv.setText(R.string.camera_subscription_in_progress);
                            holder.serviceStateTv.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                        } else {
                            holder.serviceCancelTv.setVisibility(View.VISIBLE);
                            holder.serviceStateTv.setText(R.string.my_cloud_unpay);
                            holder.serviceStateTv.setTextColor(mContext.getResources().getColor(R.color.color_black));
                        }
                    } else {
                        // One-off orders never show the next date, and cancel is offered only
                        // while unpaid.
                        if (isPay) {
                            holder.serviceNextDateTv.setVisibility(View.GONE);
                            holder.serviceCancelTv.setVisibility(View.GONE);
                            holder.serviceStateTv.setText(R.string.my_cloud_payed);
                            holder.serviceStateTv.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                        } else {
                            holder.serviceNextDateTv.setVisibility(View.GONE);
                            holder.serviceCancelTv.setVisibility(View.VISIBLE);
                            holder.serviceStateTv.setText(R.string.my_cloud_unpay);
                            holder.serviceStateTv.setTextColor(mContext.getResources().getColor(R.color.color_black));
                        }
                    }
                }
            }


            // productsBean is null only when products is null. When the order is not an upgrade,
            // the service name keeps its recycled text.
            if (productsBean != null) {
                StringBuilder builder = new StringBuilder();
                // Built as the service_type text, a colon, then the product subject.
                builder.append(mContext.getString(R.string.service_type)).append(":").append(productsBean.getSubject());
                holder.serviceNameTv.setText(builder.toString());
            } else {

                if (order_base_info.isIs_upgrade()) {
                    holder.serviceNameTv.setText(mContext.getString(R.string.update_service));
                }

            }


        } catch (NumberFormatException e) {
            // Errors of these two kinds while binding are logged, and the partly bound row is
            // still returned.
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }


        return convertView;
    }


    /**
     * Holds the row's child views, found once when the row is inflated and kept as the row's tag.
     */
    class ViewHolder {
        TextView deviceNameTv, deviceOrderTv, serviceNameTv, serviceDateTv, serviceNextDateTv, serviceCancelTv, servicePriceTv, serviceStateTv, serviceDurationTv, serviceIccidTv;

    }
}
