/*
 * Binds a list of warehouse listings to reusable rows, each showing a listing-type badge, title,
 * area, price, zone, category, a few tags and a thumbnail. getView inflates a row or reuses a
 * recycled one through its ViewHolder, stores that holder in the shared viewHolder field, and then
 * fills it. displayTags and createView add tag views to that holder, so they rely on getView
 * having set it for the same row first. setDataChange swaps the whole backing list and redraws.
 */
package com.telvatra.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.common.utils.AppUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.telvatra.app.R;
import com.telvatra.app.bean.WarehouseBean;
import com.telvatra.app.util.ImageURL;

import java.util.List;

public class WareHousePropertySecondLevelAdapter extends BaseAdapter {
    private Context mContext;
    private List<WarehouseBean> mList;
    /**
     * Holder of the row being bound; getView overwrites it on every call before the tag helpers
     * read it.
     */
    private ViewHolder viewHolder;
    private DisplayImageOptions options;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private String  type;
    public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

    public WareHousePropertySecondLevelAdapter(Context context, List<WarehouseBean> mList) {
        this.mContext = context;
        this.mList = mList;
		// Built once and reused for every thumbnail: placeholder while loading and on error,
		// in-memory caching, and RGB_565 bitmaps at two bytes per pixel instead of four.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.mipmap.icon_default_pic) // resource or drawable
				.showImageOnFail(R.mipmap.icon_default_pic) // resource or drawable
				.cacheInMemory(Boolean.TRUE)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * Replaces the list reference rather than copying it, so later changes to the passed list show
     * up on the next redraw.
     */
    public void setDataChange(List<WarehouseBean> list){
        this.mList = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than listing identity.
        return position;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row looks up its child views once and keeps them in its tag, so recycled rows
        // skip the findViewById calls.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_item_ware, null);
            viewHolder.mimg_imgpath = (ImageView) convertView.findViewById(R.id.mimg_imgpath);
            viewHolder.mimg_isTop = (ImageView) convertView.findViewById(R.id.mimg_isTop);
            viewHolder.mtxt_title = (TextView) convertView.findViewById(R.id.mtxt_title);
            viewHolder.mtxt_money = (TextView) convertView.findViewById(R.id.mtext_momey);
            viewHolder.mtxt_shop_type = (TextView) convertView.findViewById(R.id.mtxt_shop_type);
            viewHolder.mtxt_area = (TextView) convertView.findViewById(R.id.mtxt_area);
            viewHolder.mtxt_zone = (TextView) convertView.findViewById(R.id.mtxt_zone);
            viewHolder.layout_tag = (LinearLayout) convertView.findViewById(R.id.ll_ware_tags);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        WarehouseBean mWareBean = mList.get(position);
        String type = mWareBean.getRental();
        // a recycled row may have hidden the icon before
        viewHolder.mimg_isTop.setVisibility(View.VISIBLE);
        // Rental code picks the badge: "1" gives zu, "2" gives shou, "3" gives home_zhuan, and any
        // other value hides it.
        if(type.equals("1")){
            viewHolder.mimg_isTop.setImageResource(R.mipmap.zu);
        }else if(type.equals("2")){
            viewHolder.mimg_isTop.setImageResource(R.mipmap.shou);
        }else if(type.equals("3")){
            viewHolder.mimg_isTop.setImageResource(R.mipmap.home_zhuan);
        }else{
            viewHolder.mimg_isTop.setVisibility(View.GONE);
        }
        viewHolder.mtxt_title.setText(mWareBean.getTitle());
        viewHolder.mtxt_area.setText( mWareBean.getArea()+"㎡");
        viewHolder.mtxt_money.setText(mWareBean.getTotalPrice()+mWareBean.getTotalSymbol());
        viewHolder.mtxt_zone.setText(mWareBean.getCzoneName());
        viewHolder.mtxt_shop_type.setText(mWareBean.getWarehouseCtgyName());
        String flagDsp = mWareBean.getFlagDsp();
        String[] flowDsps = null;
        // Tags arrive as one comma-separated string; an empty or null value leaves flowDsps null,
        // which shows no tags.
        if(!TextUtils.isEmpty(flagDsp)){
            flowDsps = flagDsp.split(",");
        }
        // The tag limit grows with screen density: up to mdpi (160) shows 2, below xhdpi (320)
        // shows 3, anything denser shows 4. For example, "a,b,c,d,e" at 240 dpi shows a, b and c.
        int screenDensity = mContext.getResources().getDisplayMetrics().densityDpi;
        if(screenDensity<=DisplayMetrics.DENSITY_MEDIUM){
            displayTags(flowDsps,2);
        }else if(screenDensity<DisplayMetrics.DENSITY_XHIGH){
            displayTags(flowDsps,3);
        }else{
            displayTags(flowDsps,4);
        }
        // Cancelling first keeps a load still running for this recycled view's previous listing
        // from replacing the default picture.
        if (TextUtils.isEmpty(mWareBean.getPicPath())){
            imageLoader.cancelDisplayTask(viewHolder.mimg_imgpath);
            viewHolder.mimg_imgpath.setImageResource(R.mipmap.icon_default_pic);
        }else {
            // Requests an image sized to 100 by 75 dp in pixels for this screen.
            String convertUrl = ImageURL.convertUrl(mWareBean.getPicPath(),AppUtil.dp2px(mContext,100),AppUtil.dp2px(mContext,75));
            imageLoader.displayImage(convertUrl, viewHolder.mimg_imgpath, options);
        }
        return convertView;
    }

    /**
     * Shows the first min(count, strings.length) tags in order; a null or empty array leaves the
     * row without tags.
     */
    private void displayTags(String[] strings,int count) {
        // Clearing first is needed because a recycled row still holds the previous listing's tag
        // views.
        viewHolder.layout_tag.removeAllViews();
        if(null!=strings && strings.length>0){
            if(strings.length>=count){
                for (int i=0;i<count;i++){
                    createView(strings[i],type);
                }
            }else{
                for (int i=0;i<strings.length;i++){
                    createView(strings[i],type);
                }
            }
        }
    }

    /**
     * Each tag gets a fixed width of 50 dp, fills the tag row's height, and has a 6 dp gap on its
     * right.
     */
    private void createView(String tag,String type) {
        View tagView = LayoutInflater.from(mContext).inflate(R.layout.item_homeacc_tags,null);
        TextView tvTag = (TextView) tagView.findViewById(R.id.tv_tags);
        tvTag.setText(tag);
        tagView.setBackgroundResource(R.drawable.home_waretag);
        tvTag.setTextColor(mContext.getResources().getColor(R.color.homeWare_theme_color));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(AppUtil.dp2px(mContext, 50),
                LinearLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins(0,0,AppUtil.dp2px(mContext,6),0);
        tagView.setLayoutParams(lp);
        viewHolder.layout_tag.addView(tagView);
    }

    /**
     * Row views found once at inflation and reused through the row's tag.
     */
    class ViewHolder {
        private ImageView mimg_imgpath;//广告牌图片
        private ImageView mimg_isTop;//是否是置顶，租，或转让
        private TextView mtxt_title;//题目标题
        private TextView mtxt_money;//金额
        private TextView mtxt_shop_type;//类别
        private TextView mtxt_area;//面积
        private TextView mtxt_zone;
        private TextView tv_shop_tag1;
        private TextView tv_shop_tag2;
        private TextView tv_shop_tag3;
        private TextView tv_shop_tag4;
        private LinearLayout layout_tag;
    }
}
