/*
 * Lists warehouse entries in a paged RecyclerView, using the same footer scheme: at least
 * Constant.PER_PAGE_COUNT entries add one load-more row, whose icon follows the loading flag.
 * Normal rows change their icon and labels by entry type. Type "4" shows a lease period with a
 * "needed services" label, and any other type shows rent with a "provided services" label. Service
 * tags come from StringUtil.stringsToArray applied to the entry's flag string and are shown in a
 * TagFlowLayout through an anonymous TagAdapter. Clicks are passed to the OnItemClickListener by
 * layout position.
 */
package com.telvatra.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvatra.app.Constant;
import com.telvatra.app.R;
import com.telvatra.app.bean.CloundWareHouseBean;
import com.telvatra.app.util.StringUtil;
import com.telvatra.app.view.FlowLayout;
import com.telvatra.app.view.OnItemClickListener;
import com.telvatra.app.view.TagAdapter;
import com.telvatra.app.view.TagFlowLayout;

import java.util.List;

/**
 * 云仓库适配器
 * 类名称：CloundWareHouseAdapter
 */
public class CloundWareHouseAdapter extends RecyclerView.Adapter<CloundWareHouseAdapter.ViewHolder> {
    private List<CloundWareHouseBean> mCloundWareHouseBeans;
    private LayoutInflater inflater;
    private Context context;
    private OnItemClickListener clickListener;
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_LOAD_MORE = 1;
    /**
     * True while the next page is being fetched. It is read by canLoadMore and by the footer
     * holder.
     */
    private boolean loading = false;

    /**
     * Does not notify the adapter, so the footer changes only on its next bind.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * The list is stored as given and must be non-null, because every count method calls size on
     * it.
     */
    public CloundWareHouseAdapter(Context context, List<CloundWareHouseBean> CloundWareHouseBeans) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mCloundWareHouseBeans = CloundWareHouseBeans;
    }

    /**
     * True only when a full page is loaded and no fetch is in progress.
     */
    public boolean canLoadMore() {
        return mCloundWareHouseBeans.size() >= Constant.PER_PAGE_COUNT && !loading;
    }

    /**
     * 设置item监听
     *
     * @param clickListener OnItemClickListener
     */
    public void setItemClickListen(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // If PER_PAGE_COUNT were 10, 12 entries give 13 rows and 5 entries give 5 rows with no
        // footer.
        return mCloundWareHouseBeans.size() >= Constant.PER_PAGE_COUNT ? mCloundWareHouseBeans.size() + 1 : mCloundWareHouseBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at position size(), the slot just after the last entry.
        return (mCloundWareHouseBeans.size() >= Constant.PER_PAGE_COUNT) && position == getItemCount() - 1 ? TYPE_LOAD_MORE : TYPE_NORMAL;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        // Any view type other than the footer gets a normal row.
        switch (viewType) {
            case TYPE_LOAD_MORE:
                holder = new LoadMoreViewHolder(inflater.inflate(R.layout.activity_item_load_more, parent, false));
                break;
            case TYPE_NORMAL:
            default:
                holder = new NormalViewHolder(inflater.inflate(R.layout.item_warehouse_cloud_list, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.update(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        protected ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * No-op default; the footer and normal holders each override it.
         */
        protected void update(int position) {
        }
    }

    public class NormalViewHolder extends ViewHolder implements View.OnClickListener {
        private ImageView ivType;
        private TextView tvAddress;
        private final TextView tvService;
        private TextView tvArea;
        private TextView tvAddressgreetime;
        private TagFlowLayout flService;

        protected NormalViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ivType = (ImageView) itemView.findViewById(R.id.item_warehouse_iv_type);
            tvAddress = (TextView) itemView.findViewById(R.id.item_cloud_warehouse_tv_address);
            tvService = (TextView) itemView.findViewById(R.id.item_cloud_warehouse_tv_service);
            tvArea = (TextView) itemView.findViewById(R.id.item_cloud_warehouse_tv_area);
            tvAddressgreetime = (TextView) itemView.findViewById(R.id.item_cloud_warehouse_tv_agreetime);
            flService = (TagFlowLayout) itemView.findViewById(R.id.item_cloud_warehouse_fl_service);
        }

        protected void update(int position) {
            // A null entry skips all binding, so the recycled row keeps whatever it showed before.
            CloundWareHouseBean bean = mCloundWareHouseBeans.get(position);
            if (bean != null) {
                // TextUtils.equals accepts null, so a null type takes the else branch.
                if (TextUtils.equals("4", bean.getType())) {
                    ivType.setImageResource(R.mipmap.ic_cloud_warehouse_find);
                    // Joins start and end times with "至". By string concatenation, a null value
                    // shows as "null".
                    tvAddressgreetime.setText("租赁时间:  " + bean.getStartTime() + "至" + bean.getEndTime());
                    tvService.setText("需要服务:");
                } else {
                    ivType.setImageResource(R.mipmap.ic_cloud_warehouse_use);
                    // Price and unit are joined with no separator between them.
                    tvAddressgreetime.setText("租金:  " + bean.getRentPrice() + bean.getRentUnit());
                    tvService.setText("提供服务:");
                }
                tvAddress.setText("地点:  " + bean.getAddress());
                tvArea.setText("面积:  " + bean.getArea() + "㎡");
                // Looks up the same view by the same id as the constructor did.
                flService = (TagFlowLayout) itemView.findViewById(R.id.item_cloud_warehouse_fl_service);
                dispayTag(flService, bean.getFlagIds());
            }
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                int index = getLayoutPosition();
                if (index != -1) {
                    clickListener.onItemClick(itemView, index);
                }
            }
        }
    }

    public class LoadMoreViewHolder extends ViewHolder {

        protected View iconFinish;
        protected View iconLoading;

        protected LoadMoreViewHolder(View itemView) {
            super(itemView);
            iconFinish = itemView.findViewById(R.id.item_load_more_icon_finish);
            iconLoading = itemView.findViewById(R.id.item_load_more_icon_loading);
        }

        @Override
        protected void update(int position) {
            iconLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
            iconFinish.setVisibility(!loading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 三级标签分割
     *
     * @param mFlowLayout
     */
    private void dispayTag(final TagFlowLayout mFlowLayout, String flagDsp) {
        mFlowLayout.removeAllViews();

        if (StringUtil.stringsToArray(flagDsp) != null) {
            mFlowLayout.setAdapter(new TagAdapter<String>(StringUtil.stringsToArray(flagDsp)) {
                @Override
                public View getView(FlowLayout parent, int position, String tag) {
                    // Inflating with the flow layout as parent but not attaching keeps the XML
                    // layout params, and the view is returned for the flow layout to place.
                    TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_cloud_warehouse_tags,
                            mFlowLayout, false);
                    tv.setText(tag);
                    return tv;
                }
            });
        }
    }
}
