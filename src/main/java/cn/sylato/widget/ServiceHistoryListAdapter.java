/*
 * Binds order-history entries to rows that show the devices, order number, price, coupon discount,
 * purchase date, validity or duration, and payment state. setData replaces the backing list and
 * refreshes the list. getView reuses a ViewHolder kept in each row's tag, then reads the entry's
 * order base info and only its first product. Price text comes from calculateTotalAmount and
 * discount text from showDiscount, and both parse amounts with BigDecimal. A tap on the cancel
 * view goes to the listener from setSelectItemListener, together with the row position.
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ServiceHistoryListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Owned by the adapter: setData copies the caller's elements into it, so later changes to the
     * caller's list do not reach the rows until setData runs again.
     */
    private List<OrderList.DataBean.InfosBean> orderListList = new ArrayList<>();
    /**
     * Scratch text written during each bind (ICCID or device names), so after a bind it holds only
     * the last value built.
     */
    private String nickName;
    private String orderName;
    /**
     * May be null, in which case cancel taps are ignored.
     */
    private SelectItemClickListener mListener;

    public ServiceHistoryListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Clears and then copies, so the previous rows are dropped even if the new list is empty; a
     * null argument makes addAll throw NullPointerException.
     */
    public void setData(List<OrderList.DataBean.InfosBean> orderList) {
        orderListList.clear();
        orderListList.addAll(orderList);
        notifyDataSetChanged();
    }

    public void setSelectItemListener(SelectItemClickListener listener) {
        mListener = listener;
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
        // The position is the id, so ids describe slots rather than orders and change meaning
        // after setData.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        try {
            // A recycled row already carries its holder in the tag, so the twelve findViewById
            // lookups run only when a row is first inflated.
            if (view != null) {
                holder = (ViewHolder) view.getTag();
            } else {
                holder = new ViewHolder();
                view = View.inflate(mContext, R.layout.item_service_history, null);
                holder.deviceNameTv = (TextView) view.findViewById(R.id.device_name_tv);
                holder.deviceOrderTv = (TextView) view.findViewById(R.id.device_order_tv);
                holder.serviceNameTv = (TextView) view.findViewById(R.id.service_name_tv);
                holder.serviceDateTv = (TextView) view.findViewById(R.id.service_date_tv);
                holder.serviceNextDateTv = (TextView) view.findViewById(R.id.service_next_date_tv);
                holder.serviceCancelTv = (TextView) view.findViewById(R.id.service_cancel_tv);
                holder.servicePriceTv = (TextView) view.findViewById(R.id.service_price_tv);
                holder.serviceDiscountTv = (TextView) view.findViewById(R.id.service_discount_tv);
                holder.serviceStateTv = (TextView) view.findViewById(R.id.service_state_tv);
                holder.serviceDurationTv = (TextView) view.findViewById(R.id.service_duration_tv);
                holder.serviceIccidTv = (TextView) view.findViewById(R.id.device_iccid_tv);
                holder.serviceValidTv = (TextView) view.findViewById(R.id.service_valid_data_tv);
                view.setTag(holder);
            }
            OrderList.DataBean.InfosBean.OrderBaseInfoBean orderBaseInfoBean = orderListList.get(position).getOrder_base_info();

            List<OrderList.DataBean.InfosBean.ProductsBean> productsBeans = orderListList.get(position).getProducts();

            // Hidden on every bind because a recycled row may still show the previous entry's
            // ICCID; it is shown again only when the first product has one.
            holder.serviceIccidTv.setVisibility(View.GONE);
            OrderList.DataBean.InfosBean.ProductsBean productBean = null;
            final ViewHolder finalHolder = holder;
            // The cancel handler is attached on every bind, so a recycled row never keeps an old
            // listener and position.
            holder.serviceCancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.clickButton(finalHolder.serviceCancelTv, position);
                    }
                }
            });
            if (productsBeans != null) {
                // Only the first product is read; a non-null but empty list throws
                // IndexOutOfBoundsException, which neither catch clause at the end handles.
                productBean = productsBeans.get(0);
                if (!StringUtils.isEmpty(productBean.getIcc_id())) {
                    holder.serviceIccidTv.setVisibility(View.VISIBLE);
                    nickName = "ICCID:" + productBean.getIcc_id();
                    holder.serviceIccidTv.setText(nickName);
                }

                // One uid shows one name; several uids show a comma-joined list of the known
                // nicknames. Example: uids A and B with only A known as "Cam" gives names "Cam,",
                // length 4, which is trimmed to "Cam".
                if (productBean.getDevice_uids() != null && productBean.getDevice_uids().size() > 0) {
                    if (productBean.getDevice_uids().size() == 1) {
                        String devUid = productBean.getDevice_uids().get(0);
                        Device device = DeviceManagerment.getDevice(devUid);
                        if (device != null) {
                            DeviceInfo deviceInfo = device.deviceInfo;
                            // A known device gets the device_name label in front of its nickname;
                            // an unknown uid is shown as it is.
                            nickName = mContext.getString(R.string.device_name) + deviceInfo.nickName;
                        } else {
                            nickName = devUid;
                        }
                        holder.deviceNameTv.setVisibility(View.VISIBLE);
                        holder.deviceNameTv.setText(nickName);
                    } else {
                        StringBuilder uids = new StringBuilder();
                        StringBuilder names = new StringBuilder();
                        for (String uid : productBean.getDevice_uids()) {
                            uids.append(uid);
                            uids.append(",");
                            Device device = DeviceManagerment.getDevice(uid);
                            if (device != null) {
                                nickName = device.deviceInfo.nickName;
                                names.append(nickName).append(",");
                            }
                        }
                        // The trailing comma is removed. When no device is known, the names
                        // builder is empty, so the device name is hidden.
                        if (names.length() > 1) {
                            nickName = names.substring(0, names.length() - 1);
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

            StringBuilder validTime = new StringBuilder();
            // This reads the category of the first product, or null when the product list is null.
            String category = productBean != null ? productBean.getCategory() : null;
            // Both views start hidden, and the validity line appears only when days is at least 1.
            // Example: 30 days and 5 GB gives the keep-time text for "30" followed by "(", the
            // traffic_valid label, ":5GB)"; with 0 GB the bracket part is left out.
            if ("cardflow".equals(category)) {
                holder.serviceValidTv.setVisibility(View.GONE);
                holder.serviceDurationTv.setVisibility(View.GONE);
                if (productBean != null && productBean.getDays() >= 1) {
                    holder.serviceValidTv.setVisibility(View.VISIBLE);
                    String dateNum = "" + productBean.getDays();
                    String validTxt = String.format(mContext.getString(R.string.pay_sim_service_keep_time), dateNum);
                    int flowNum = productBean.getPackage_flow_gbytes();
                    validTime.append(validTxt);
                    if (flowNum > 0) {
                        validTime.append("(").append(mContext.getString(R.string.traffic_valid)).append(":").append(productBean.getPackage_flow_gbytes()).append("GB)");
                    }
                    holder.serviceValidTv.setText(validTime.toString());
                }
            } else if (productBean == null) {
                holder.serviceValidTv.setVisibility(View.GONE);
                holder.serviceDurationTv.setVisibility(View.GONE);
            } else {
                holder.serviceDurationTv.setVisibility(View.VISIBLE);
                // productBean is never null here; a null product list is handled above. The
                // non-cardflow path only reaches this line with a product.
                validTime.append(mContext.getString(R.string.service_duration)).append(":").append(productBean.getDays());
                holder.serviceDurationTv.setText(validTime.toString());
            }

            // The order id fills the placeholder of the my_cloud_trade_no format string.
            orderName = String.format(mContext.getString(R.string.my_cloud_trade_no), orderBaseInfoBean.getOrder_id());
            holder.deviceOrderTv.setText(orderName);
            // String.valueOf turns a null currency into the text "null", which is not empty, so it
            // falls through to the last branch; showDiscount leaves that text out explicitly.
            String currencyCode = String.valueOf(orderBaseInfoBean.getOrder_currency());
            String couponAmount = orderBaseInfoBean.getCoupon_discount_amount();
            // The order amount goes through calculateTotalAmount, so for example "12.50" is shown
            // as "12.5".
            String payAmount = calculateTotalAmount(String.valueOf(orderBaseInfoBean.getOrder_amount()), couponAmount);
            if (!StringUtils.isEmpty(currencyCode)) {
                if ("USD".equals(currencyCode)) {
                    holder.servicePriceTv.setText("$ " + payAmount);
                } else if ("CNY".equals(currencyCode)) {
                    holder.servicePriceTv.setText("CNY " + payAmount);
                } else {
                    holder.servicePriceTv.setText(currencyCode + " " + payAmount);
                }
            } else {
                // With an empty currency code, the app language chooses between the stored CNY and
                // USD amounts.
                if (UbiaUtil.isLanguageCns()) {
                    holder.servicePriceTv.setText("CNY " + String.valueOf(orderBaseInfoBean.getAmount_cny()));
                } else {
                    holder.servicePriceTv.setText("$" + String.valueOf(orderBaseInfoBean.getAmount_usd()));
                }
            }

            showDiscount(holder.serviceDiscountTv, String.valueOf(orderBaseInfoBean.getOrder_amount()), couponAmount, currencyCode);

            // create_utc is multiplied by 1000 to get milliseconds, and the long literal makes the
            // product long arithmetic.
            String orderTime = DateUtil.formatToNormalStyle(orderBaseInfoBean.getCreate_utc() * 1000L);
            holder.serviceDateTv.setText(orderTime);
            boolean isPay = orderBaseInfoBean.isIs_paid();
            boolean isCancel = orderBaseInfoBean.isIs_canceled();
            boolean isRefunded = orderBaseInfoBean.isIs_refunded();
            boolean isSubscription = productBean != null && productBean.isIs_subscription();
            boolean isInReview = orderBaseInfoBean.isIs_review();

            // Precedence is refunded, then in review, then subscription. The first two branches
            // keep the next-date and cancel views hidden.
            holder.serviceNextDateTv.setVisibility(View.GONE);
            holder.serviceCancelTv.setVisibility(View.GONE);
            if (isRefunded) {
                holder.serviceStateTv.setText(R.string.refunded);
                holder.serviceStateTv.setTextColor(mContext.getResources().getColor(R.color.red));
            } else if (isInReview) {
                holder.serviceStateTv.setText(R.string.pay_sub_in_review);
                holder.serviceStateTv.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            } else if (isSubscription) {
                // productBean is non-null here, because isSubscription requires it. A next-payment
                // date appears only for cardflow subscriptions with a non-zero next pay time.
                if (orderListList.get(position).getProducts().get(0).getCategory().equals("cardflow") && orderListList.get(position).getOrder_base_info().getNextPayTimeMs() != 0) {
                    long endTime = orderListList.get(position).getOrder_base_info().getNextPayTimeMs();
                    holder.serviceNextDateTv.setVisibility(View.VISIBLE);
                    holder.serviceNextDateTv.setText(mContext.getText(R.string.next_payment_time) + ":" + DateUtil.formatToEventDateStyle2(endTime));
                } else {
                    holder.serviceNextDateTv.setVisibility(View.GONE);
                }
                // A paid subscription shows paid when cancelled and in progress otherwise. An
                // unpaid one shows the cancel view so the listener can act on it.
                if (isPay) {
                    if (isCancel) {
                        holder.serviceNextDateTv.setVisibility(View.GONE); //隐藏下次支付时间
                        holder.serviceCancelTv.setVisibility(View.GONE);
                        holder.serviceStateTv.setText(R.string.my_cloud_payed);
                    } else {
                        holder.serviceCancelTv.setVisibility(View.GONE);
                        holder.serviceStateTv.setText(R.string.camera_subscription_in_progress);
                    }
                    holder.serviceStateTv.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                } else {
                    holder.serviceCancelTv.setVisibility(View.VISIBLE);
                    holder.serviceStateTv.setText(R.string.my_cloud_unpay);
                    holder.serviceStateTv.setTextColor(mContext.getResources().getColor(R.color.color_black));
                }
            } else {
                // Non-subscription orders: paid ones are shown in the theme colour, and unpaid
                // ones show the cancel view in black.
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

            // The service name is the service_type label plus the subject. Without a product, only
            // an upgrade order gets a name.
            if (productBean != null) {
                StringBuilder serviceName = new StringBuilder();
                serviceName.append(mContext.getString(R.string.service_type)).append(":");
                serviceName.append(productBean.getSubject());
                holder.serviceNameTv.setText(serviceName.toString());
            } else {
                if (orderBaseInfoBean.isIs_upgrade()) {
                    holder.serviceNameTv.setText(mContext.getString(R.string.update_service));
                }
            }
        } catch (NumberFormatException e) {
            // On these two exception types, the stack trace is printed and the partly bound row is
            // still returned; other runtime exceptions propagate to the list.
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Parses the amount, drops trailing zeros, and prints without an exponent. For example
     * "100.00" strips to 1E+2 and prints as "100". Text that does not parse, such as "null", is
     * returned unchanged.
     */
    private String calculateTotalAmount(String orderAmount, String couponAmount) {
        try {
            BigDecimal order = new BigDecimal(orderAmount);
            return order.stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return orderAmount;
        }
    }

    /**
     * Shows "-discount" plus the currency code only when the order amount is not negative, the
     * coupon is positive, and their sum is positive. Example: order "9.00", coupon "1.00", "USD"
     * gives "-1 USD".
     */
    private void showDiscount(TextView discountTextView, String orderAmount, String couponAmount, String currencyCode) {
        if (discountTextView == null) {
            return;
        }
        try {
            // A null coupon string makes the BigDecimal constructor throw NullPointerException,
            // and a non-numeric one throws NumberFormatException; the catch below hides the view
            // in both cases.
            BigDecimal orderValue = new BigDecimal(orderAmount);
            BigDecimal discountValue = new BigDecimal(couponAmount);
            BigDecimal totalValue = orderValue.add(discountValue);
            if (orderValue.compareTo(BigDecimal.ZERO) < 0 || discountValue.compareTo(BigDecimal.ZERO) <= 0 || totalValue.compareTo(BigDecimal.ZERO) <= 0) {
                discountTextView.setVisibility(View.GONE);
                return;
            }
            String discountAmount = discountValue.stripTrailingZeros().toPlainString();
            String discountDisplay = "-" + discountAmount;
            // The code is appended only when it is real text, so empty and "null" codes show only
            // the signed amount.
            if (!StringUtils.isEmpty(currencyCode) && !"null".equalsIgnoreCase(currencyCode)) {
                discountDisplay = discountDisplay + " " + currencyCode;
            }
            discountTextView.setText(discountDisplay);
            discountTextView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            discountTextView.setVisibility(View.GONE);
        }
    }

    /**
     * One holder per inflated row, stored in the view tag, which caches the child views that
     * getView fills on every bind.
     */
    class ViewHolder {
        TextView deviceNameTv;
        TextView deviceOrderTv;
        TextView serviceNameTv;
        TextView serviceDateTv;
        TextView serviceNextDateTv;
        TextView serviceCancelTv;
        TextView servicePriceTv;
        TextView serviceDiscountTv;
        TextView serviceStateTv;
        TextView serviceDurationTv;
        TextView serviceIccidTv;
        TextView serviceValidTv;
    }
}
