/*
 * Binds bound bank cards to a RecyclerView and adds one load-more footer row once data reaches
 * PER_PAGE_COUNT; the footer shows a loading or finish icon according to the loading flag. Each
 * card row shows a logo chosen by exact bank name, the bank name and the tail of the account
 * number. Its unbind button sends the card's bind id to one DeleteDialog shared by all rows. The
 * dialog is started with whatever Handler setHandler last stored, which is null until setHandler
 * is called. Row taps reach the View.OnClickListener with the row position stored in the view's
 * tag.
 */
package com.telvatra.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvatra.app.Constant;
import com.telvatra.app.R;
import com.telvatra.app.bean.BankCardListBean;
import com.telvatra.app.view.DeleteDialog;

import java.util.List;

public class BankCardListAdpater extends RecyclerView.Adapter<BankCardListAdpater.ViewHolder> {

	private Context context;
	private LayoutInflater inflater;
	private List<BankCardListBean> data;

	private static final int TYPE_NORMAL = 0;

	private static final int TYPE_LOAD_MORE = 1;
	private boolean loading = false;

	private View.OnClickListener clickListener;

	/**
	 * Created once in the constructor and reused for every row, so each unbind tap overwrites the
	 * id it will send.
	 */
	private DeleteDialog deleteDialog;//删除银行卡对话框
	/**
	 * Passed to the dialog on each unbind tap.
	 */
	private Handler handler;


	public BankCardListAdpater(Context context, List<BankCardListBean> data) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.data = data;
		deleteDialog =new DeleteDialog(context);
	}


	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	
	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public boolean canLoadMore() {
		// True only when at least a full page is loaded and no fetch is in progress.
		return data.size() >= Constant.PER_PAGE_COUNT && !loading;
	}

	public void setItemClickListen(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public int getItemCount() {
		// With a page size of 10, 10 cards give 11 rows with the last one as the footer, while 9
		// cards give 9 rows.
		return data.size() >= Constant.PER_PAGE_COUNT ? data.size() + 1 : data.size();
	}

	@Override
	public int getItemViewType(int position) {
		return data.size() >= Constant.PER_PAGE_COUNT && position == getItemCount() - 1 ? TYPE_LOAD_MORE
				: TYPE_NORMAL;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ViewHolder holder;
		switch (viewType) {
		case TYPE_LOAD_MORE:
			holder = new LoadMoreViewHolder(inflater.inflate(
					R.layout.activity_item_load_more, parent, false));
			break;
		default:
			holder = new NormalViewHolder(inflater.inflate(
					R.layout.item_bankcard_listview, parent, false));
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

		protected void update(int position) {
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

		protected void update(int position) {
			iconLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
			iconFinish.setVisibility(loading ? View.GONE : View.VISIBLE);
		}
	}

	public class NormalViewHolder extends ViewHolder implements View.OnClickListener {

		private ImageView logoIv;//银行logo
		
		private TextView bankNameTv;//银行名字
		private TextView bankAccountNumberTv;//绑定银行卡号
		
		private Button btUnbind;//解绑银行卡

		protected NormalViewHolder(View itemView) {
			super(itemView);
			itemView.setOnClickListener(this);
			
			logoIv=(ImageView) itemView.findViewById(R.id.item_bankcard_listview_bankLogo);
			bankNameTv=(TextView) itemView.findViewById(R.id.item_bankcard_listview_bankName);
			bankAccountNumberTv=(TextView) itemView.findViewById(R.id.item_bankcard_listview_cardNumber);
			btUnbind =(Button) itemView.findViewById(R.id.item_bankcard_listview_bt_unbind);
			
		}

		@Override
		protected void update(int position) {
			final BankCardListBean bean = data.get(position);
			if (bean != null) {
				
				setBankLogo(logoIv,bean.getBankName());
				bankNameTv.setText(bean.getBankName());
				String accountNumber=bean.getBankAccountNumber();
				// The account number must not be null here. Longer numbers show only the last 4
				// characters, for example "1234567890" gives "尾号 7890储蓄卡". Numbers of 4 characters
				// or fewer are shown whole.
				if (accountNumber.length()>4){
					accountNumber=accountNumber.substring(accountNumber.length()-4, accountNumber.length());
				}
				bankAccountNumberTv.setText("尾号 "+accountNumber+"储蓄卡");
				
				//解绑银行卡
				btUnbind.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						deleteDialog.setSendMeg(bean.getBankBindId());
						deleteDialog.startProgressDialog(handler, "您是否要解绑该银行卡");
					}
				});
			}
		}

		@Override
		public void onClick(View arg0) {
			if (clickListener != null) {
				// View.OnClickListener has no position argument, so the position travels in the
				// clicked view's tag for the listener to read back.
				arg0.setTag(getPosition());
				clickListener.onClick(arg0);
			}
		}
	}
	
	/**
	 * 设置银行logo
	 * 汉口银行/中国建设银行/中国农业银行/中国工商银行/招商银行/浦发银行/广发银行/中国银行/交通银行/华夏银行
	 * @param bankName 银行名字
	 */
	private void setBankLogo(ImageView iv,String bankName){
		// Names must match exactly. Any other name clears the image.
		if("汉口银行".equals(bankName)){
			iv.setImageResource(R.mipmap.ic_bank_hankou);
		} else if("中国建设银行".equals(bankName)){
			iv.setImageResource(R.mipmap.ic_bank_jianshe);
		} else if("中国农业银行".equals(bankName)){
			iv.setImageResource(R.mipmap.ic_bank_nongye);
		} else if("中国工商银行".equals(bankName)){
			iv.setImageResource(R.mipmap.ic_bank_gongshang);
		} else if("招商银行".equals(bankName)){
			iv.setImageResource(R.mipmap.ic_bank_zhaoshang);
		} else if("浦发银行".equals(bankName)){
			iv.setImageResource(R.mipmap.ic_bank_pufa);
		} else if("广发银行".equals(bankName)){
			iv.setImageResource(R.mipmap.ic_bank_guangfa);
		} else if("中国银行".equals(bankName)){
			iv.setImageResource(R.mipmap.ic_bank_zhongguo);
		} else if("交通银行".equals(bankName)){
			iv.setImageResource(R.mipmap.ic_bank_jiaotong);
		} else if("华夏银行".equals(bankName)){
			iv.setImageResource(R.mipmap.ic_bank_huaxia);
		} else {
			// Clearing here keeps a recycled row from showing the previous card's logo.
			iv.setImageDrawable(null);
		}
	}
	
}
