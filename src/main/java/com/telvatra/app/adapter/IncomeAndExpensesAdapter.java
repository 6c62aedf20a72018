/*
 * Binds income and expense records to a RecyclerView and adds one load-more footer row after the
 * data once the list holds at least Constant.PER_PAGE_COUNT items. getItemCount and
 * getItemViewType must agree on that threshold. onCreateViewHolder picks the holder class by view
 * type, and onBindViewHolder calls update on the shared base holder so each subclass fills its own
 * row. The loading flag drives the footer icons and canLoadMore.
 */
package com.telvatra.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvatra.app.Constant;
import com.telvatra.app.R;
import com.telvatra.app.bean.IncomeAndExpensesBean;

import java.util.List;

/**
 * 收支明细列表：类型、金额、余额、时间；满一页时末尾多一行加载更多
 */
public class IncomeAndExpensesAdapter extends RecyclerView.Adapter<IncomeAndExpensesAdapter.ViewHolder> {

	private static final int TYPE_NORMAL = 0;
	private static final int TYPE_LOAD_MORE = 1;
	private LayoutInflater inflater;
	private List<IncomeAndExpensesBean> data;
	/**
	 * canLoadMore returns false while this is set.
	 */
	private boolean loading = false;

	public IncomeAndExpensesAdapter(Context context, List<IncomeAndExpensesBean> data) {
		this.inflater = LayoutInflater.from(context);
		this.data = data;
	}

	/**
	 * No notify call here, so the footer icons switch only when the footer is next bound.
	 */
	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	/**
	 * False when fewer than PER_PAGE_COUNT items are held, the same case in which getItemCount
	 * adds no footer.
	 */
	public boolean canLoadMore() {
		return data.size() >= Constant.PER_PAGE_COUNT && !loading;
	}

	@Override
	public int getItemCount() {
		// With n items and n >= PER_PAGE_COUNT the count is n + 1 and position n is the footer.
		// Below the threshold it is n with no footer, and empty data gives 0.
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
			holder = new LoadMoreViewHolder(inflater.inflate(R.layout.activity_item_load_more, parent, false));
			break;
		default:
			holder = new NormalViewHolder(inflater.inflate(R.layout.item_income_and_expenses, parent, false));
			break;
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// Dispatches to the subclass update; the footer's update ignores position.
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

	public class NormalViewHolder extends ViewHolder {
		private TextView tvOperateType;// 收支类型
		private TextView tvPayAmount;// 金额
		private TextView tvAccountBalance;// 余额
		private TextView tvCreateTime;// 时间

		protected NormalViewHolder(View itemView) {
			super(itemView);
			tvOperateType = (TextView) itemView.findViewById(R.id.item_incomeandexpenses_tv_type);
			tvPayAmount = (TextView) itemView.findViewById(R.id.item_incomeandexpenses_tv_amount);
			tvAccountBalance = (TextView) itemView.findViewById(R.id.item_incomeandexpenses_tv_balance);
			tvCreateTime = (TextView) itemView.findViewById(R.id.item_incomeandexpenses_tv_time);
		}

		@Override
		protected void update(int position) {
			// position is always below data.size() here, because the only position equal to
			// data.size() is the footer, which gets the load-more holder.
			IncomeAndExpensesBean bean = data.get(position);
			tvOperateType.setText(bean.getOperateTypeStr());
			tvPayAmount.setText(bean.getPayAmountStr());
			tvAccountBalance.setText("余额：" + bean.getAccountBalance());
			tvCreateTime.setText(bean.getCreateTimeStr());
		}
	}
}
