/*
 * Lists a user's published shop and accommodation listings in a RecyclerView, and adds one
 * load-more footer row once at least a full page is loaded. Each normal row shows the picture, a
 * rent/sell/transfer icon, the title, the check status, the time and any reason text; which
 * buttons show depends on the check status. Refresh and delete build a JSON body of propertyId and
 * propertyType, send it through HttpDataRequest with the shared Handler, then start the shared
 * loading dialog. The edit button sends a cancel-review request the same way when the status is
 * "0", and otherwise opens the edit activity that matches the listing's type and rental kind. The
 * host calls setLoading to switch the footer icons and setPropertyType to choose which analytics
 * event IDs are logged.
 */
package com.telvatra.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;
import com.tallevo.communication.HttpDataRequest;
import com.telvatra.app.Constant;
import com.telvatra.app.EventId;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.activity.PropertyPublishAccommodationRentActivity;
import com.telvatra.app.activity.PropertyPublishAccommodationSellingActivity;
import com.telvatra.app.activity.ShopsLeaseActivity;
import com.telvatra.app.activity.ShopsSellActivity;
import com.telvatra.app.activity.ShopsTransferActivity;
import com.telvatra.app.bean.PublishPropertyListBean;
import com.telvatra.app.model.CancelPropertyInfoModel;
import com.telvatra.app.model.PropertyDeleteModel;
import com.telvatra.app.model.UniversalModel;
import com.telvatra.app.view.LoadingDataDialog;

import java.util.List;

/**
 * 房屋发布管理页的适配器
 *
 */
public class PropertyPublishAdapter extends RecyclerView.Adapter<PropertyPublishAdapter.ViewHolder> {

    /**
     * View type for listing rows; any type other than TYPE_LOAD_MORE is inflated as a listing row.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_LOAD_MORE = 1;

    /**
     * Footer state: while true the footer shows its loading icon and canLoadMore returns false.
     */
    private boolean loading = false;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Only picks analytics events: "3" logs the house events, and any other value, null included,
     * logs the shop events.
     */
    private String propertyType;
    private LayoutInflater inflater;
    private List<PublishPropertyListBean> mList;
    private Handler mHandler;
    private LoadingDataDialog dialog;

    /**
     * Shared by every row: the default picture shows while loading and on failure, and RGB_565
     * uses 2 bytes per pixel instead of the 4 of ARGB_8888.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.icon_default_pic).showImageOnFail(R.mipmap.icon_default_pic).cacheInMemory(true)
            .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    public String getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    /**
     * ItemAdapter
     *
     * @param context     上下文
     * @param mList        每项数据
     * @param handler     Handler
     * @param dataDialog
     */
    public PropertyPublishAdapter(Context context, List<PublishPropertyListBean> mList, Handler handler,
                                  LoadingDataDialog dataDialog) {
        // dataDialog may be null; each send method creates a LoadingDataDialog on first use and
        // keeps it in this field.
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.mList = mList;
        // Receives the responses of the refresh, delete and cancel-review requests sent from the
        // rows.
        this.mHandler = handler;
        this.dialog = dataDialog;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean canLoadMore() {
        // True only with a full page and no load running; if PER_PAGE_COUNT were 10, a list of 10
        // items can load more, and one of 9 items cannot.
        return mList.size() >= Constant.PER_PAGE_COUNT && !loading;
    }

    @Override
    public int getItemCount() {
        // Adds one footer slot when the list holds at least a page; with PER_PAGE_COUNT 10 and 20
        // items this returns 21, and the footer sits at position 20.
        return mList.size() >= Constant.PER_PAGE_COUNT ? mList.size() + 1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer exists only in the same case that getItemCount adds it, so every other
        // position maps to a real mList index.
        return mList.size() >= Constant.PER_PAGE_COUNT && position == getItemCount() - 1 ? TYPE_LOAD_MORE : TYPE_NORMAL;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        // The default branch comes first but still only catches types other than TYPE_LOAD_MORE.
        switch (viewType) {
            default:
                holder = new NormalViewHolder(inflater.inflate(R.layout.release_manage_item, parent, false));
                break;
            case TYPE_LOAD_MORE:
                holder = new LoadMoreViewHolder(inflater.inflate(R.layout.activity_item_load_more, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Dispatches to the holder's own update, so the footer and listing rows bind differently.
        holder.update(position);
    }

    private View.OnClickListener clickListener;

    /**
     * The listener gets the whole row view with its adapter position stored as the view's tag.
     */
    public void setItemClickListen(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Common base for both row kinds; its update does nothing and is overridden by each subclass.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        protected ViewHolder(View itemView) {
            super(itemView);

        }

        protected void update(int position) {

        }
    }

    public class NormalViewHolder extends ViewHolder implements View.OnClickListener {

        private ImageView imgReleaseItem;
        private ImageView imgRental;
        private TextView txtTitle;
        private TextView txtCheckstatus, txtShowtime, txtRefreash, txtReleaseItem, txtEdit, txtDelete;
        private ImageView imgPropertyType;

        protected NormalViewHolder(View itemView) {
            super(itemView);
            // A tap on the row itself goes to this holder's onClick, which forwards it to the
            // adapter's listener.
            itemView.setOnClickListener(this);
            imgReleaseItem = (ImageView) itemView.findViewById(R.id.iv_img_releaseitem);
            imgRental = (ImageView) itemView.findViewById(R.id.iv_rental_releaseitem);
            txtTitle = (TextView) itemView.findViewById(R.id.tv_title_releaseitem);
            txtCheckstatus = (TextView) itemView.findViewById(R.id.tv_checkstatus_releaseitem);
            txtShowtime = (TextView) itemView.findViewById(R.id.tv_showtime_releaseitem);
            txtReleaseItem = (TextView) itemView.findViewById(R.id.tv_reason_releaseitem);

            txtRefreash = (TextView) itemView.findViewById(R.id.tv_refreash_releaseitem);
            txtEdit = (TextView) itemView.findViewById(R.id.tv_edit_releaseitem);
            txtDelete = (TextView) itemView.findViewById(R.id.tv_delete_releaseitem);
            imgPropertyType = (ImageView) itemView.findViewById(R.id.iv_property_type);
        }

        @Override
        protected void update(int position) {
            // position is always below mList.size() here, because the footer position is bound by
            // LoadMoreViewHolder; a null entry skips binding altogether.
            final PublishPropertyListBean propertyBean = mList.get(position);
            if (propertyBean != null) {
                showView(propertyBean);

                // The listeners are set again on every bind, so that a recycled row acts on the
                // bean at its current position and not on the one it showed before.
                txtRefreash.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @SuppressLint("NewApi")
                    public void onClick(View v) {
                        sendRefreshRequest(propertyBean);
                        if (TextUtils.equals(propertyType, "3")) {
                            MobclickAgent.onEvent(context, EventId.ASSISTANT_MY_RELEASE_HOUSE_REFRESH_CLICK);
                        } else {
                            MobclickAgent.onEvent(context, EventId.ASSISTANT_MY_RELEASE_SHOPS_REFRESH_CLICK);
                        }
                    }
                });
                txtDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendDeleteRequest(propertyBean);
                        if (TextUtils.equals(propertyType, "3")) {
                            MobclickAgent.onEvent(context, EventId.ASSISTANT_MY_RELEASE_HOUSE_DELETE_CLICK);
                        } else {
                            MobclickAgent.onEvent(context, EventId.ASSISTANT_MY_RELEASE_SHOPS_DELETE_CLICK);
                        }

                    }
                });
                txtEdit.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        gotoActivity(propertyBean);
                    }
                });

            }
        }

        @Override
        public void onClick(View view) {
            if(clickListener != null) {
                // The position is set as the tag first so that one shared listener can tell which
                // item was tapped.
                view.setTag(getPosition());
                clickListener.onClick(view);
            }
        }

        /**
         * 加载数据
         *
         * @param propertyBean
         */
        private void showView(PublishPropertyListBean propertyBean) {
            // An empty picUrl cancels any pending load and sets the default picture directly.
            if (!TextUtils.isEmpty(propertyBean.getPicUrl())) {
                imageLoader.displayImage(propertyBean.getPicUrl(), imgReleaseItem, options);
            } else {
                // Cancelling stops a load started for an earlier item from later replacing the
                // default picture in this recycled view.
                imageLoader.cancelDisplayTask(imgReleaseItem);
                imgReleaseItem.setImageResource(R.mipmap.icon_default_pic);
            }
            // "1" is rent, "2" is sell and "3" is transfer; any other value leaves whatever icon
            // an earlier bind set.
            if (propertyBean.getRental().equals("1")) {
                imgRental.setImageResource(R.mipmap.ic_property_rent);
            } else if (propertyBean.getRental().equals("2")) {
                imgRental.setImageResource(R.mipmap.ic_property_sell);
            } else if (propertyBean.getRental().equals("3")) {
                imgRental.setImageResource(R.mipmap.ic_property_transfer);
            }
            txtTitle.setText(propertyBean.getTitle());
            txtCheckstatus.setText(propertyBean.getCheckStatusDsp());
            txtShowtime.setText(propertyBean.getShowTime());
            if (!TextUtils.isEmpty(propertyBean.getCheckReason())) {
                // The reason line is cleared when there is no reason, so a recycled row does not
                // keep another item's text.
                txtReleaseItem.setText("原因：" + propertyBean.getCheckReason());
            } else {
                txtReleaseItem.setText("");
            }
            // "0" marks a shop and "3" an accommodation listing, the same codes choosePropertyType
            // uses.
            if ("0".equals(propertyBean.getPropertyType())) {
                imgPropertyType.setImageResource(R.mipmap.shop_icon);
            } else if ("3".equals(propertyBean.getPropertyType())) {
                imgPropertyType.setImageResource(R.mipmap.zhu_icon);
            }

            // Status "-1", "0", "1" and "2" each set all three buttons; refresh shows only for
            // "1", and any other status keeps the previous row's settings.
            if (propertyBean.getCheckStatus().equals("-1")) {
                txtRefreash.setVisibility(View.GONE);
                txtEdit.setVisibility(View.VISIBLE);
                txtDelete.setVisibility(View.VISIBLE);
                txtEdit.setText("编辑信息");
                txtEdit.setBackgroundResource(R.drawable.white_orange_circle);
                txtEdit.setTextColor(context.getResources().getColor(R.color.zall_orange));

            } else if (propertyBean.getCheckStatus().equals("0")) {
                txtRefreash.setVisibility(View.GONE);
                txtEdit.setVisibility(View.VISIBLE);
                txtDelete.setVisibility(View.VISIBLE);
                // This label matches the branch in gotoActivity, which sends a cancel-review
                // request instead of opening an editor when the status is "0".
                txtEdit.setText("撤销审核");
                txtEdit.setBackgroundResource(R.drawable.white_gray_circle);
                txtEdit.setTextColor(context.getResources().getColor(R.color.text_color));
            } else if (propertyBean.getCheckStatus().equals("1")) {
                txtRefreash.setVisibility(View.VISIBLE);
                txtEdit.setVisibility(View.VISIBLE);
                txtDelete.setVisibility(View.VISIBLE);
                txtEdit.setText("编辑信息");
                txtEdit.setBackgroundResource(R.drawable.white_orange_circle);
                txtEdit.setTextColor(context.getResources().getColor(R.color.zall_orange));
            } else if (propertyBean.getCheckStatus().equals("2")) {
                txtRefreash.setVisibility(View.GONE);
                txtEdit.setVisibility(View.VISIBLE);
                txtDelete.setVisibility(View.VISIBLE);
                txtEdit.setText("编辑信息");
                txtEdit.setBackgroundResource(R.drawable.white_gray_circle);
                // Status "2" pairs the gray background with orange text, unlike the gray text used
                // for "0".
                txtEdit.setTextColor(context.getResources().getColor(R.color.zall_orange));
            }
        }

    }

    /**
     * The footer row; it shows no data from mList and ignores the position it is given.
     */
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
            // Exactly one of the two icons is visible; setLoading does not notify, so the icons
            // change only when this row is bound again.
            iconLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
            iconFinish.setVisibility(!loading ? View.VISIBLE : View.GONE);

        }
    }

    /**
     * 再次刷新数据
     *
     * @param propertyBean
     */
    private void sendRefreshRequest(PublishPropertyListBean propertyBean) {

        // The dialog is created only when none was passed in or made before, and all three
        // requests then reuse it.
        if (dialog == null) {
            dialog = new LoadingDataDialog();
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("propertyId", propertyBean.getPropertyId());
        jsonObject.addProperty("propertyType", propertyBean.getPropertyType());
        UniversalModel mUniversalModel = new UniversalModel(URLConstant.REFRESH_PROPERTY_INFO, jsonObject);
        // The request goes out before the dialog starts; nothing in this adapter stops the dialog,
        // and the reply goes to mHandler.
        HttpDataRequest.request(mUniversalModel, mHandler);
        dialog.startProgressDialog(context);
    }

    /**
     * 删除相应的数据
     *
     * @param propertyBean
     */
    private void sendDeleteRequest(PublishPropertyListBean propertyBean) {
        if (dialog == null) {
            dialog = new LoadingDataDialog();
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("propertyId", propertyBean.getPropertyId());
        jsonObject.addProperty("propertyType", propertyBean.getPropertyType());

        // Same body as the refresh request, but sent with PropertyDeleteModel to the delete URL.
        PropertyDeleteModel mPropertyDeleteModel = new PropertyDeleteModel(URLConstant.DELETE_PROPERTY_INFO,
                jsonObject);
        HttpDataRequest.request(mPropertyDeleteModel, mHandler);
        dialog.startProgressDialog(context);
    }

    /**
     * 撤销审核
     *
     * @param bean
     */
    private void sendCancelPropertyInfo(PublishPropertyListBean bean) {
        // Reached only from gotoActivity when the listing's check status is "0".
        if (dialog == null) {
            dialog = new LoadingDataDialog();
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("propertyId", bean.getPropertyId());
        jsonObject.addProperty("propertyType", bean.getPropertyType());
        CancelPropertyInfoModel mCancelPropertyInfoModel = new CancelPropertyInfoModel(
                URLConstant.PROPERTY_CANCEL_PROPERTY_INFO, jsonObject);
        HttpDataRequest.request(mCancelPropertyInfoModel, mHandler);
        dialog.startProgressDialog(context);
    }

    /**
     * 审核中则撤销审核，否则跳转到编辑页
     *
     * @param holder
     */
    private void gotoActivity(PublishPropertyListBean holder) {

        // Status "0" is the row whose edit button reads "撤销审核", so this branch cancels the review
        // rather than editing.
        if ("0".equals(holder.getCheckStatus())) {
            sendCancelPropertyInfo(holder);
            if (TextUtils.equals(propertyType, "3")) {
                MobclickAgent.onEvent(context, EventId.ASSISTANT_MY_RELEASE_HOUSE_ENDO_CLICK);
            } else {
                MobclickAgent.onEvent(context, EventId.ASSISTANT_MY_RELEASE_SHOPS_ENDO_CLICK);
            }
        } else {
            choosePropertyType(holder);
            if (TextUtils.equals(propertyType, "3")) {
                MobclickAgent.onEvent(context, EventId.ASSISTANT_MY_RELEASE_HOUSE_EDITOR_CLICK);
            } else {
                MobclickAgent.onEvent(context, EventId.ASSISTANT_MY_RELEASE_SHOPS_EDITOR_CLICK);
            }

        }
    }

    /**
     * Shop listings ("0") open the lease, sell or transfer editor for rental "1", "2" or anything
     * else, with the ID under "propertyId"; accommodation ("3") opens the rent or selling editor
     * under "stayId", and other combinations start nothing.
     */
    private void choosePropertyType(PublishPropertyListBean holder) {
        Intent intent = new Intent();
        if ("0".equals(holder.getPropertyType())) {
            if ("1".equals(holder.getRental())) {
                intent.setClass(context, ShopsLeaseActivity.class);
                intent.putExtra("propertyId", holder.getPropertyId());
                context.startActivity(intent);
            } else if ("2".equals(holder.getRental())) {
                intent.setClass(context, ShopsSellActivity.class);
                intent.putExtra("propertyId", holder.getPropertyId());
                context.startActivity(intent);
            } else {
                intent.setClass(context, ShopsTransferActivity.class);
                intent.putExtra("propertyId", holder.getPropertyId());
                context.startActivity(intent);
            }

        } else if ("3".equals(holder.getPropertyType())) {
            if ("1".equals(holder.getRental())) {
                intent.setClass(context, PropertyPublishAccommodationRentActivity.class);
                intent.putExtra("stayId", holder.getPropertyId());
                context.startActivity(intent);
            } else if ("2".equals(holder.getRental())) {
                intent.setClass(context, PropertyPublishAccommodationSellingActivity.class);
                intent.putExtra("stayId", holder.getPropertyId());
                context.startActivity(intent);
            }
        }
    }

}
