/*
 * Backs a two-level expandable list in which groups are service categories and children are their
 * purchasable products. setData replaces the categories, records the pay type, upgrade flag and
 * current service, and rebuilds a per-product checked map keyed by product id with every entry set
 * to false. Group rows show the name, the description, an expansion indicator, and a "free" or
 * upgrade label whose clicks go to the two listeners given to the constructor, with the group
 * position in the view tag. Child rows show price, day count, a coupon marker and a checkbox that
 * only mirrors statusHashMap, a public map callers can change before refreshing.
 */
package cn.sylato.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.util.UbiaUtil;

import com.service.pay.PayType;
import com.service.pay.json.product.Products;
import com.service.pay.json.product.ServiceList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ServiceListAdapter extends BaseExpandableListAdapter {
    private List<ServiceList> serviceLists = new ArrayList<>();

    private Context mContext;
    /**
     * Maps product id to its checked state. setData replaces it with a new map, so a reference
     * taken earlier no longer reaches the rows; duplicate ids share one entry.
     */
    public HashMap<String, Boolean> statusHashMap;
    /**
     * setData only ever sets these flags to true, so once set they stay true unless a caller
     * writes the public fields.
     */
    public boolean cloudFree = false;
    public boolean aiFree = false;
    public boolean alexFree = false;
    public boolean needUpgrade = false;
    public View.OnClickListener freeOnClickListener;
    public View.OnClickListener updateOnClickListener;
    public int bindTime;
    private int currService;
    private PayType payType;

    public ServiceListAdapter(Context mContext, View.OnClickListener freeOnClickListener,
            View.OnClickListener updateOnClickListener) {
        this.mContext = mContext;
        statusHashMap = new HashMap<>();
        this.freeOnClickListener = freeOnClickListener;
        this.updateOnClickListener = updateOnClickListener;

    }

    public void setData(List<ServiceList> serviceLists, PayType payType, boolean showCloudFree, boolean showFaceFree, boolean needUpdate, int currService) {
        this.currService = currService;
        this.payType = payType;
        this.needUpgrade = needUpdate;
        this.serviceLists.clear();
        this.serviceLists.addAll(serviceLists);
        statusHashMap = new HashMap<>();
        for (ServiceList serviceList : serviceLists) {
            List<Products> products = serviceList.getProducts();
            // Each product starts unchecked; a category with a null product list would throw
            // NullPointerException here.
            for (Products product : products) {
                statusHashMap.put(product.getId(), false);
            }
        }
        // One flag turns on all three free labels at once.
        if (showCloudFree) {
            this.cloudFree = true;
            this.aiFree = true;
            this.alexFree = true;
        }
        notifyDataSetChanged();
    }
    @Override
    public int getGroupCount() {
        return serviceLists.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return serviceLists.get(groupPosition).getProducts().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return serviceLists.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return serviceLists.get(groupPosition).getProducts().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child position is returned, so children at the same index in different groups
        // share an id.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        try {
            HolderGroup holderGroup;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_servicelist_title, null);
                holderGroup = new HolderGroup(convertView);
                convertView.setTag(holderGroup);
            } else {
                holderGroup = (HolderGroup) convertView.getTag();
            }

            // Only the first group keeps the note text from its layout; every other group gets a
            // single blank space.
            if (groupPosition != 0) {
                holderGroup.noteTv.setText(" ");
            }
            // Reset first because a recycled header may still show the label from another group.
            holderGroup.freeTv.setVisibility(View.GONE);
            // Ucloud and Bird categories show the free label when cloudFree is set. needUpgrade
            // then takes over non-Bird ones, changing the text and the click target to the upgrade
            // listener.
            if (serviceLists.get(groupPosition).getIdent().contains("Ucloud") || serviceLists.get(groupPosition).getIdent().contains("Bird")) {
                if (cloudFree) {
                    holderGroup.freeTv.setVisibility(View.VISIBLE);
                    holderGroup.freeTv.setOnClickListener(freeOnClickListener);
                    // The listener reads the group position from the tag to know which category
                    // was tapped.
                    holderGroup.freeTv.setTag(groupPosition);
                }else{
                    holderGroup.freeTv.setVisibility(View.GONE);
                }
                if(needUpgrade && !serviceLists.get(groupPosition).getIdent().contains("Bird")){
                    holderGroup.freeTv.setVisibility(View.VISIBLE);
                    holderGroup.freeTv.setText(R.string.update_service);
                    holderGroup.freeTv.setOnClickListener(updateOnClickListener);
                    holderGroup.freeTv.setTag(groupPosition);
                }
            }
            holderGroup.serviceNameTv.setText(serviceLists.get(groupPosition).getName());
            holderGroup.serviceDescTv.setText(serviceLists.get(groupPosition).getDesc());
            holderGroup.checkImg.setBackgroundResource(R.mipmap.duoxuan);
            // FaceID shows the label when aiFree is set, but no click listener is attached here,
            // so it keeps whatever listener the recycled view had.
            if (serviceLists.get(groupPosition).getIdent().equals("FaceID") && aiFree) {
                holderGroup.freeTv.setVisibility(View.VISIBLE);
            }
            // The expanded image is set first and replaced only when the group is collapsed.
            if (!isExpanded) {
                holderGroup.checkImg.setBackgroundResource(R.mipmap.duoxuan2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        try {
            final HolderChild holderChild;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_servicelist_details, null);
                holderChild = new HolderChild(convertView);
                convertView.setTag(holderChild);
            } else {
                holderChild = (HolderChild) convertView.getTag();
            }
            try {
                String currency = serviceLists.get(groupPosition).getProducts().get(childPosition).getCurrency();
                float amountUSD = serviceLists.get(groupPosition).getProducts().get(childPosition).getAmount_usd();
                float amountCNY = serviceLists.get(groupPosition).getProducts().get(childPosition).getAmount_cny();
                // A known code picks the symbol prefix, and other codes show only number and code.
                // For example "EUR" with 9.9 gives "€ 9.9 EUR".
                if (currency != null) {
                    if ("USD".equals(currency)) {
                        holderChild.priceTv.setText(String.format("$ %s %s", amountCNY, currency));
                    } else if ("CNY".equals(currency)) {
                        holderChild.priceTv.setText(String.format("￥ %s %s", amountCNY, currency));
                    } else if ("JPY".equals(currency)) {
                        holderChild.priceTv.setText(String.format("￥ %s %s", amountCNY, currency));
                    } else if ("GBP".equals(currency)) {
                        holderChild.priceTv.setText(String.format("￡ %s %s", amountCNY, currency));
                    } else if ("EUR".equals(currency)) {
                        holderChild.priceTv.setText(String.format("€ %s %s", amountCNY, currency));
                    } else {
                        holderChild.priceTv.setText(String.format("%s %s", amountCNY, currency));
                    }
                } else {
                    // Without a currency, the app language decides between dollars and yuan. When
                    // the getter returns 0, the public field is read directly instead.
                    if (!UbiaUtil.isLanguageCns()) {
                        holderChild.priceTv.setText("$ " + amountUSD + " USD");
                        if (amountUSD == 0) {
                            holderChild.priceTv.setText("$ " + serviceLists.get(groupPosition).getProducts().get(childPosition).amount_usd + " USD");
                        }
                    } else {
                        holderChild.priceTv.setText("￥" + amountCNY);
                        if (amountCNY == 0) {
                            holderChild.priceTv.setText("￥" + serviceLists.get(groupPosition).getProducts().get(childPosition).amount_cny);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The day count fills the placeholder of the day string.
            String dayNum = String.format(mContext.getString(R.string.day), serviceLists.get(groupPosition).getProducts().get(childPosition).getDay_num());
            holderChild.daynumTv.setText(dayNum);
            // The coupon image is null-checked, so layouts without that view still bind.
            if (holderChild.couponImg != null) {
                holderChild.couponImg.setVisibility(serviceLists.get(groupPosition).getProducts().get(childPosition).isHasUsableCoupon() ? View.VISIBLE : View.GONE);
            }
            String key = serviceLists.get(groupPosition).getProducts().get(childPosition).getId();
            Boolean value = statusHashMap.get(key);
            // A product id missing from the map, for example one added without calling setData,
            // shows as unchecked.
            if (value == null) {
                value = false;
            }
            holderChild.checkBox.setChecked(value);
            // The checkbox cannot be clicked, so a tap reaches the row and the box only displays
            // statusHashMap.
            holderChild.checkBox.setClickable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Caches the header views once per inflated row, and getGroupView reads it back from the tag.
     */
    class HolderGroup {
        ImageView checkImg;
        TextView serviceNameTv;
        TextView serviceDescTv;
        TextView freeTv;
        TextView noteTv;

        public HolderGroup(View view) {
            checkImg = (ImageView) view.findViewById(R.id.service_check_img);
            serviceNameTv = (TextView) view.findViewById(R.id.service_name_tv);
            serviceDescTv = (TextView) view.findViewById(R.id.service_desc_tv);
            noteTv = (TextView) view.findViewById(R.id.note_tv);
            freeTv = (TextView) view.findViewById(R.id.free_tv);
        }
    }

    class HolderChild {
        TextView daynumTv;
        TextView priceTv;
        ImageView couponImg;
        CheckBox checkBox;

        public HolderChild(View view) {
            daynumTv = (TextView) view.findViewById(R.id.service_daynum_tv);
            priceTv = (TextView) view.findViewById(R.id.service_price_tv);
            couponImg = (ImageView) view.findViewById(R.id.service_coupon_img);
            checkBox = (CheckBox) view.findViewById(R.id.service_detail_checkbox);
        }
    }
}
