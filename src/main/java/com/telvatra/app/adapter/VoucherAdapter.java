/*
 * Lists shopping vouchers in a RecyclerView that can end with a load-more footer row. Once the
 * list holds at least Constant.PER_PAGE_COUNT vouchers, getItemCount adds one row and
 * getItemViewType marks that last row as the footer; the footer's icons follow the loading flag.
 * NormalViewHolder.update binds voucher rows: it greys used vouchers, shows a selection mark in
 * pay mode and picks a cash or discount layout by coupon type. Taps go through getLayoutPosition
 * to the registered OnItemClickListener. The caller sets loading through setLoading and asks
 * canLoadMore before fetching the next page.
 */
package com.telvatra.app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallevo.enums.CouponType;
import com.telvatra.app.Constant;
import com.telvatra.app.R;
import com.telvatra.app.bean.CouponResult;
import com.telvatra.app.util.StringUtil;
import com.telvatra.app.view.OnItemClickListener;

import java.util.List;

/**
 * 购物券适配器
 *
 */
public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.ViewHolder> {
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_LOAD_MORE = 1;
    private Context context;
    private LayoutInflater inflater;
    private List<CouponResult.CouponBean> CouponBeans;
    /**
     * True while the next page is being fetched; it drives the footer icons and blocks
     * canLoadMore.
     */
    private boolean loading = false;
    private OnItemClickListener clickListener;
    /**
     * Pay mode: when true, rows use the coupon type name as title and show a check mark on
     * selectItem only.
     */
    private boolean isUsedPay = Boolean.FALSE;
    /**
     * Position of the chosen voucher in pay mode; -1 marks none.
     */
    private int selectItem = -1;

    public VoucherAdapter(Context context, List<CouponResult.CouponBean> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.CouponBeans = data;

    }

    //设置加载更多状态
    public void setLoading(boolean b) {
        // Only stores the flag. The footer shows the change when it is next bound, for example
        // after a notify call.
        this.loading = b;
    }

    /**
     * 刷新后是否可加载更多
     */
    public boolean canLoadMore() {
        // Loading more is offered only when the list has reached a full page and no load is
        // running, so a short page ends paging.
        return CouponBeans.size() >= Constant.PER_PAGE_COUNT && !loading;
    }

    public boolean isUsedPay() {
        return isUsedPay;
    }

    public void setUsedPay(boolean usedPay) {
        isUsedPay = usedPay;
    }

    public void setItemClickListen(OnItemClickListener listen) {
        this.clickListener = listen;
    }

    @Override
    public int getItemCount() {
        // For example, with a page size of 10, 12 vouchers give 13 rows with the footer at
        // position 12, while 7 vouchers give 7 rows and no footer.
        return CouponBeans.size() >= Constant.PER_PAGE_COUNT ? CouponBeans.size() + 1 : CouponBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Agrees with getItemCount: the footer exists exactly when the list size reaches a page,
        // and then it sits at the last position, so voucher positions never reach the footer
        // index.
        return CouponBeans.size() >= Constant.PER_PAGE_COUNT && position == getItemCount() - 1 ? TYPE_LOAD_MORE : TYPE_NORMAL;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        switch (viewType) {
            case TYPE_LOAD_MORE:
                holder = new LoadMoreViewHolder(inflater.inflate(R.layout.activity_item_load_more, parent, false));
                break;
            default:
                holder = new NormalViewHolder(inflater.inflate(R.layout.item_voucher_listview, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Dispatches to the holder subclass chosen by view type, so footer and voucher rows bind
        // differently without a type check here.
        holder.update(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        protected ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The base binding does nothing; the footer and voucher holders override it.
         */
        protected void update(int position) {
        }
    }

    public class LoadMoreViewHolder extends ViewHolder {
        protected View iconLoading;
        protected View iconFinish;

        protected LoadMoreViewHolder(View itemView) {
            super(itemView);
            iconFinish = itemView.findViewById(R.id.item_load_more_icon_finish);
            iconLoading = itemView.findViewById(R.id.item_load_more_icon_loading);
        }

        @Override
        protected void update(int position) {
            // Exactly one of the two icons is visible: the loading icon while loading, the finish
            // icon otherwise.
            iconLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
            iconFinish.setVisibility(!loading ? View.VISIBLE : View.GONE);
        }
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

    /**
     * Binds one voucher row; its views and their original colours are looked up once, in the
     * constructor.
     */
    public class NormalViewHolder extends ViewHolder implements View.OnClickListener {
        protected TextView tvTitle;
        protected TextView tvEndDate;
        protected TextView tvDescription;
        protected TextView tvLine;
        protected RelativeLayout rlBg;
        protected RelativeLayout rlCash;
        protected TextView tvCashUinit;
        protected TextView tvCash;
        protected TextView tvDiscountFistnum;
        protected TextView tvDiscountSecondnum;
        protected RelativeLayout rlDiscount;
        private final TextView tvLimitDesc;
        private ImageView ivChoose;
        /**
         * These colours and the line background are captured from the inflated layout so that a
         * recycled holder that showed a greyed, used voucher can be restored for an unused one.
         */
        private final ColorStateList titleColors;
        private final ColorStateList endDateColors;
        private final ColorStateList descriptionColors;
        private final ColorStateList cashUinitColors;
        private final ColorStateList cashColors;
        private final ColorStateList discountFistnumColors;
        private final ColorStateList discountSecondnumColors;
        private final Drawable.ConstantState lineBgState;

        protected NormalViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tvTitle = (TextView) itemView.findViewById(R.id.item_voucher_tv_title);
            tvEndDate = (TextView) itemView.findViewById(R.id.item_voucher_tv_endDate);
            tvDescription = (TextView) itemView.findViewById(R.id.item_voucher_tv_description);
            tvLimitDesc = (TextView) itemView.findViewById(R.id.item_voucher_tv_limitDesc);
            tvLine = (TextView) itemView.findViewById(R.id.item_voucher_tv_line);
            rlBg = (RelativeLayout) itemView.findViewById(R.id.item_voucher_rl_bg);
            rlCash = (RelativeLayout) itemView.findViewById(R.id.item_voucher_rl_cash);
            tvCashUinit = (TextView) itemView.findViewById(R.id.item_voucher_tv_cash_uinit);
            tvCash = (TextView) itemView.findViewById(R.id.item_voucher_tv_cash);
            tvDiscountFistnum = (TextView) itemView.findViewById(R.id.item_voucher_tv_discount_fistnum);
            tvDiscountSecondnum = (TextView) itemView.findViewById(R.id.item_voucher_tv_discount_secondnum);
            rlDiscount = (RelativeLayout) itemView.findViewById(R.id.item_voucher_rl_discount);
            ivChoose = (ImageView) itemView.findViewById(R.id.item_voucher_iv_choose);
            titleColors = tvTitle.getTextColors();
            endDateColors = tvEndDate.getTextColors();
            descriptionColors = tvDescription.getTextColors();
            cashUinitColors = tvCashUinit.getTextColors();
            cashColors = tvCash.getTextColors();
            discountFistnumColors = tvDiscountFistnum.getTextColors();
            discountSecondnumColors = tvDiscountSecondnum.getTextColors();
            // A ConstantState lets each rebind create a fresh drawable from the layout's original
            // line background. It is null when the layout has no background.
            lineBgState = tvLine.getBackground() != null ? tvLine.getBackground().getConstantState() : null;
        }

        @Override
        protected void update(int position) {
            if (CouponBeans != null) {
                CouponResult.CouponBean coupon = CouponBeans.get(position);
                // 支付时选择购物券，显示选中标记
                if (isUsedPay) {
                    ivChoose.setVisibility(View.VISIBLE);
                    // After the line above, only the selected position keeps the mark visible.
                    if (position == selectItem) {
                        ivChoose.setVisibility(View.VISIBLE);

                    } else {
                        ivChoose.setVisibility(View.GONE);
                    }
                    tvTitle.setText(coupon.getCouponTypeName());

                } else {
                    ivChoose.setVisibility(View.GONE);
                    tvTitle.setText(coupon.getTitle());
                }
                tvLimitDesc.setText(coupon.getLimitDesc());
                // Any non-empty isUsed value counts as used, and then every text and the divider
                // line turn to the auxiliary colour.
                if (!TextUtils.isEmpty(coupon.getIsUsed())) {
                    tvTitle.setTextColor(context.getResources().getColor(R.color.aider_text_color));
                    tvEndDate.setTextColor(context.getResources().getColor(R.color.aider_text_color));
                    tvDescription.setTextColor(context.getResources().getColor(R.color.aider_text_color));
                    tvLine.setBackgroundColor(context.getResources().getColor(R.color.aider_text_color));
                    tvCashUinit.setTextColor(context.getResources().getColor(R.color.aider_text_color));
                    tvCash.setTextColor(context.getResources().getColor(R.color.aider_text_color));
                    tvDiscountFistnum.setTextColor(context.getResources().getColor(R.color.aider_text_color));
                    tvDiscountSecondnum.setTextColor(context.getResources().getColor(R.color.aider_text_color));


                } else {
                    tvTitle.setTextColor(titleColors);
                    tvEndDate.setTextColor(endDateColors);
                    tvDescription.setTextColor(descriptionColors);
                    // newDrawable gives this view its own drawable instance rather than one shared
                    // across rows.
                    tvLine.setBackgroundDrawable(lineBgState != null ? lineBgState.newDrawable() : null);
                    tvCashUinit.setTextColor(cashUinitColors);
                    tvCash.setTextColor(cashColors);
                    tvDiscountFistnum.setTextColor(discountFistnumColors);
                    tvDiscountSecondnum.setTextColor(discountSecondnumColors);
                }
                rlBg.setBackgroundResource(R.mipmap.ic_voucher_wuye);
                // Shows the validity period as the start date, 至, then the end date.
                tvEndDate.setText(coupon.getStartDate() + "至" + coupon.getEndDate());
                // An isFirst value of "1" appends the note limiting the voucher to a first order.
                if ("1".equals(coupon.getIsFirst())) {
                    tvDescription.setText(coupon.getDesc() + ",限首单使用");
                } else {
                    tvDescription.setText(coupon.getDesc());
                }
                if (CouponType.COUPON_CASH.getValue().equals(coupon.getCouponType())) {
                    rlCash.setVisibility(View.VISIBLE);
                    tvCash.setText(coupon.getCouponValue());
                    rlDiscount.setVisibility(View.GONE);
                } else if (CouponType.COUPON_DISCOUNT.getValue().equals(coupon.getCouponType())) {
                    rlCash.setVisibility(View.GONE);
                    rlDiscount.setVisibility(View.VISIBLE);
                    // When splitDot returns parts such as "8" and "5", the large text shows 8 and
                    // the small text .5折. With fewer than two parts, both discount texts are left
                    // as they were.
                    String[] discountStrs = StringUtil.splitDot(coupon.getDiscount());
                    if (discountStrs != null && discountStrs.length > 1) {
                        tvDiscountFistnum.setText(discountStrs[0]);
                        tvDiscountSecondnum.setText("." + discountStrs[1] + "折");
                    }
                } else {
                    // Coupon types other than cash and discount use the cash layout with the
                    // coupon value.
                    rlCash.setVisibility(View.VISIBLE);
                    tvCash.setText(coupon.getCouponValue());
                    rlDiscount.setVisibility(View.GONE);
                }
            }

        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // getLayoutPosition reflects the row as currently laid out. NO_POSITION occurs
                // while the item is being removed or the data refreshed, and such taps are
                // dropped. Only voucher rows register this listener, so footer taps are never
                // reported.
                int position = getLayoutPosition();
                if (position != RecyclerView.NO_POSITION) {
                    clickListener.onItemClick(itemView, position);
                }
            }
        }
    }
}
